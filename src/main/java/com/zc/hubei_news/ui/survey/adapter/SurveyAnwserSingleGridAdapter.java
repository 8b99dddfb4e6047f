/*
 * Backs a single-choice survey question laid out as a grid of picture options, each with a letter,
 * a title and an image. Options are appended with setLists, and the host passes the chosen option
 * id to notiaSelect, which stores it and redraws. For a submitted answer, getView instead
 * highlights the option whose id text equals the key value from setAnswerKey, so setAnswerKey must
 * come before drawing submitted rows.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ImageLoaderInterface lets getView use its imageLoader and options fields
 * unqualified.
 */
public class SurveyAnwserSingleGridAdapter extends BaseAdapter implements ImageLoaderInterface {
    private Context context;
    private List<Content> lists;
    private String style;
    private Content.SelfKeyBean selfKey;
    public final String TAG = SurveyAnwserSingleGridAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Holds an option id, not a list position, and stays -1 until notiaSelect is called.
     */
    private int selectIdPos = -1;
    private Resources resource;

    public SurveyAnwserSingleGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = context.getResources();
    }

    /**
     * Appends rather than replaces; a null argument only ensures the backing list exists.
     */
    public void setLists(List<Content> lists) {
        if (this.lists == null) {
            this.lists = new ArrayList<Content>();
        }
        if (lists == null) {
            return;
        }

        this.lists.addAll(lists);
    }


    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists == null ? null : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the option id.
        return lists == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View viewItem = null;
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // reuse the holder, so each branch below resets every colour and background.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewItem = inflater.inflate(R.layout.questionsurvey_item_answer_single_pictrue, null);
            viewHolder.title = (TextView) viewItem.findViewById(R.id.tv_ques_single);
            viewHolder.linearBgTitle = (LinearLayout) viewItem.findViewById(R.id.linear_bg_que_title);
            viewHolder.tvChars = (TextView) viewItem.findViewById(R.id.tv_ques_single_chars);
            viewHolder.riImage = (RatioImageView) viewItem.findViewById(R.id.image_ques);
            viewHolder.relImage = (RelativeLayout) viewItem.findViewById(R.id.rel_que_image);
            viewItem.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewItem = convertView;
        }
        Content list = lists.get(position);
        viewHolder.title.setText(list.getTitle());
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.tvChars.setText(list.getQuestChar());
        if (list.isSubmittedAnswer()) {  // 似乎表示是否是‘已提交回答’
            // The whole key value must equal the id text, so only a key holding one id can match:
            // id 3 matches "3" but not "3,5". TextUtils.equals tolerates a null value, but selfKey
            // itself must be set.
            if (TextUtils.equals(selfKey.getValue(), list.getId() + "")) {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.linearBgTitle.setBackgroundResource(R.color.color_anwser_item_bg_blue);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            } else {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.linearBgTitle.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        } else {
            // After notiaSelect(12), only the option with id 12 turns white on blue. Every other
            // row is reset to grey, which recycled rows rely on.
            if (selectIdPos == list.getId()) {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.linearBgTitle.setBackgroundResource(R.color.color_anwser_item_bg_blue);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            } else {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.linearBgTitle.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        }
        // The image is loaded for every row whatever its selection state.
        imageLoader.displayImage(list.getDataPath(), viewHolder.riImage, options);
        return viewItem;
    }

    public void setAnswerKey(Content.SelfKeyBean selfKey) {
        this.selfKey = selfKey;
    }

    /**
     * Does not notify, so the caller must refresh the grid after clearing.
     */
    public void clearList() {
        if (lists != null)
            lists.clear();
    }

    /**
     * getView compares pos with option ids, so the caller passes the chosen option's id;
     * notifyDataSetChanged then redraws every visible row.
     */
    public void notiaSelect(int pos) {
        selectIdPos = pos;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView title;
        private LinearLayout linearBgTitle;
        private RelativeLayout relImage;
        private RatioImageView riImage;
        private TextView tvChars;
    }
}

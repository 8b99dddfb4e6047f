/*
 * Backs a single-choice survey question shown as a text list, where each row has an option letter
 * and a title on a background that turns blue when chosen. The host appends options with setLists,
 * then reports the chosen option id through notiaSelect, which stores it and redraws the list.
 * Rows of a submitted answer are coloured by comparing each id with the stored answer key instead.
 * No picture is loaded here; the picture container only receives a background.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class SurveyAnwserSingleListAdapter extends BaseAdapter {
    private Context context;
    private List<Content> lists;
    private String style;
    private Content.SelfKeyBean selfKey;
    public final String TAG = SurveyAnwserSingleListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Holds the chosen option id rather than a position, and stays -1 until notiaSelect runs.
     */
    private int selectIdPos = -1;
    private Resources resource;

    public SurveyAnwserSingleListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = context.getResources();
    }

    /**
     * Appends to any options already held; call clearList first to replace them.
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

    public void setAnswerKey(Content.SelfKeyBean selfKey){
        this.selfKey = selfKey;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View viewItem = null;
        // Views are inflated and looked up only for a new row; a recycled row reuses its tagged
        // holder, so both branches below must set every colour.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewItem = inflater.inflate(R.layout.questionsurvey_item_answer_single, null);
            viewHolder.title = (TextView) viewItem.findViewById(R.id.tv_ques_single);
            viewHolder.tvChars = (TextView) viewItem.findViewById(R.id.tv_ques_single_chars);
            viewHolder.relView = (TableRow) viewItem.findViewById(R.id.rel_view);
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
        if (list.isSubmittedAnswer()) {
            // A submitted answer is found by exact equality of the id text and the key value, as
            // in the grid adapter. setAnswerKey must be called first.
            if (selfKey.getValue().equals(list.getId()+"")){
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.relView.setBackgroundResource(R.color.color_anwser_item_bg_blue);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            }else{
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.relView.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        } else {
            // With selectIdPos 12, only the row whose option id is 12 gets white text on blue, and
            // all other rows are reset to grey.
            if (selectIdPos == list.getId()) {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.relView.setBackgroundResource(R.color.color_anwser_item_bg_blue);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            } else {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.relView.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        }
        // Unlike the grid and checkbox adapters, no image is requested for the row.
        return viewItem;
    }

    /**
     * Does not notify the list, so the caller refreshes afterwards.
     */
    public void clearList() {
        if (lists != null)
            lists.clear();
    }

    /**
     * pos must be an option id, because getView compares it with getId, not with the row position.
     */
    public void notiaSelect(int pos) {
        selectIdPos = pos;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView title;
        private RelativeLayout relImage;
        private RatioImageView riImage;
        private TableRow relView;
        private TextView tvChars;
    }
}

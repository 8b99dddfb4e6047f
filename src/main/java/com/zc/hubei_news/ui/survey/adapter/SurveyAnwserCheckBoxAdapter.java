/*
 * Backs a multiple-choice survey question in which each option row shows its letter, its title and
 * an optional picture, and is highlighted when chosen. Options are appended through setLists. The
 * host marks choices with setItemChecked, keyed by option id, and calls notiaSelect to redraw. For
 * an answer already submitted, getView ignores the checked state and highlights the ids found in
 * the key set through setAnswerKey. getSelectedStrIdItem joins the checked ids into a
 * comma-separated string, so setLists must have run before it or before any row is drawn.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SurveyAnwserCheckBoxAdapter extends BaseAdapter {
    private Context context;
    private List<Content> lists;
    private String style;
    private Content.SelfKeyBean selfKey;
    public final String TAG = SurveyAnwserCheckBoxAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private int selectIdPos = -1;
    private Resources resource;
    private boolean isSupportPic;

    public SurveyAnwserCheckBoxAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resource = context.getResources();
    }

    /**
     * Appends rather than replaces, so callers call clearList first to swap in a new set. A null
     * argument still creates the empty backing list, which lets getSelectedItem run afterwards.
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

    public void setAnswerKey(Content.SelfKeyBean selfKey) {
        this.selfKey = selfKey;
    }

    public void setSupportPic(boolean supportPic) {
        isSupportPic = supportPic;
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
        // The row id is the position itself, not the option id.
        return lists == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View viewItem = null;
        // Rows are recycled: a view is inflated and its child views cached in a ViewHolder tag
        // only when convertView is null, otherwise the cached holder is reused, so every branch
        // below must set all colours and backgrounds again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            viewItem = inflater.inflate(R.layout.questionsurvey_item_answer_single, null);
            viewHolder.title = (TextView) viewItem.findViewById(R.id.tv_ques_single);
            viewHolder.tvChars = (TextView) viewItem.findViewById(R.id.tv_ques_single_chars);
            viewHolder.relView = (TableRow) viewItem.findViewById(R.id.rel_view);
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
        // Submitted options take their highlight from the stored answer key; unsubmitted ones take
        // it from the ids checked in mSelectedPositions.
        if (list.isSubmittedAnswer()) {
            // The option id is looked up as a whole number inside the key value. For example, id 3
            // is found in "3,31" but not in "31".
            if (Pattern.compile("(^|\\D)" + list.getId() + "(\\D|$)").matcher(selfKey.getValue()).find()) {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.relView.setBackgroundResource(R.drawable.survey_bg_theme_white_line);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            } else {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.relView.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        } else {
            // getSelectedItem rescans the whole option list on each call, so this test costs one
            // pass per drawn row.
            if (getSelectedItem().contains(list.getId())) {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.white));
                viewHolder.title.setTextColor(resource.getColor(R.color.white));
                viewHolder.relView.setBackgroundResource(R.drawable.survey_bg_theme_white_line);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_bule);
            } else {
                viewHolder.tvChars.setTextColor(resource.getColor(R.color.color_anwser_item_bg_blue));
                viewHolder.title.setTextColor(resource.getColor(R.color.title_color));
                viewHolder.relView.setBackgroundResource(R.drawable.common_bg_noshape_grey);
                viewHolder.relImage.setBackgroundResource(R.drawable.common_bg_noshape_grey);
            }
        }
        // This only shows or hides the picture area; the image below is requested for every row
        // either way.
        viewHolder.relImage.setVisibility(isSupportPic ? View.VISIBLE : View.GONE);
        ImageLoaderInterface.imageLoader.displayImage(list.getDataPath(), viewHolder.riImage, ImageLoaderInterface.options);
        return viewItem;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view after clearing or
     * refilling.
     */
    public void clearList() {
        if (lists != null)
            lists.clear();
    }

    /**
     * Redraws all visible rows so that each highlight matches the ids currently checked.
     */
    public void notiaSelect(int pos) {
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView title;
        private RelativeLayout relImage;
        private RatioImageView riImage;
        private TableRow relView;
        private TextView tvChars;
    }

    //------------------------Checkbox select
    // we use a SparseBooleanArray for remember the selection of items
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    // ------------------------------------------------------------------
    // Set/Update List item selected state
    public void setItemChecked(int _position, boolean _checked) {
        // getSelectedItem looks entries up by option id, so _position must be an option id for the
        // row to show as checked. Storing false keeps the key, but the option then reads as
        // unchecked.
        this.mSelectedPositions.put(_position, _checked);

    };

    /**
     * Returns the current state for the Item at the Position
     *
     * @param _position
     * @return true if the Item is checkd or false if not
     */
    public boolean isItemChecked(int _position) {
        if (this.mSelectedPositions == null) {
            return false;
        }
        // A key that was never set reads as false, the SparseBooleanArray default.
        return this.mSelectedPositions.get(_position);
    }
    // private field for selectable
    private boolean mIsSelectable = false;

    /**
     * Check if ListView is selectable. Default: false
     *
     * @return true if ListView is selectable, otherwise false
     */
    private boolean isSelectable() {
        return this.mIsSelectable;
    }

    /**
     * Change the Selectable mode from the Adapter. Default: false
     *
     * @param mIsSelectable
     */
    public void setSelectable(boolean mIsSelectable) {
        this.mIsSelectable = mIsSelectable;
    }

    /**
     * clear the selected items
     *
     * @param _values
     */
    public void updateDataSet(ArrayList<String> _values) {
        // Replaces the selection with an empty array, so every option reads as unchecked until
        // setItemChecked is called again.
        this.mSelectedPositions = new SparseBooleanArray();

    }

    // return the selected Items as List
    public ArrayList<Integer> getSelectedItem() {
        // Walks the options in list order, so ids come back in display order rather than the order
        // they were checked, and only ids of options in lists can appear.
        ArrayList<Integer> list = new ArrayList<Integer>();


        for (int i = 0; i < lists.size(); i++) {
            if (this.isItemChecked(lists.get(i).getId())) {
                list.add(lists.get(i).getId());
            }
        }
        return list;
    }

    public String getSelectedStrIdItem() {
        if (getSelectedItem() == null) {
            return "";
        }
        StringBuilder idsBuilder = new StringBuilder();
        for (Integer id : getSelectedItem()) {
            idsBuilder.append(String.valueOf(id)).append(",");
        }
        // For checked ids 3 and 7 the builder holds "3,7," and the trailing comma is dropped to
        // give "3,7". With nothing checked it stays empty and "" is returned. A single id always
        // gives at least two characters, so this test only skips the empty case.
        if (idsBuilder.length() > 1) {

            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
        }
        return idsBuilder.toString();
    }
}

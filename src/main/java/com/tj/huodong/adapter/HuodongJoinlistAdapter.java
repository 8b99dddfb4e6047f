/*
 * Shows the entries of a voting activity, either as picture works (item type 2) or as contestant
 * portraits (item type 1). Each row has a serial number, a title and a vote count. The type is
 * fixed in the constructor and picks both the row layout in onCreateViewHolder and the image
 * source in onBindViewHolder. The list arrives through setApplyFormList, which numbers the entries
 * first; addItemActVote and removeItemActVote can later grow or shrink it. A tap on a row reports
 * the position, and a tap on the like button reports the entry itself, each through its own
 * listener.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.PicObj;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private OnItemClickZanListener onItemClickZanListener;


    private Context context;
    /**
     * Only the values 1 and 2 are handled when rows are created and bound.
     */
    private int itemType;//2热门参赛作品 1常规参赛选手
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();
    private boolean isMultiselect = false;// 默认不是多选的
    private boolean isVote = true;// 默认是投票
    /**
     * Can be replaced with setSelectedItemIdsSet. After that, setIfNoCleanEdite clears the set the
     * caller passed in.
     */
    private HashSet<Integer> selectedItemIdsSet = new HashSet<>();

    private boolean ifNoCleanEdite = false;

    private String voteApplyFormIds;

    private CompoundButton.OnCheckedChangeListener onClickSelect;
    private View.OnTouchListener onTouchCheckbox;

    public HuodongJoinlistAdapter(Context context, int type) {
        this.context = context;
        this.itemType = type;
        inflater = LayoutInflater.from(context);
    }

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    public void setSelectedItemIdsSet(HashSet<Integer> selectedItemIdsSet) {
        this.selectedItemIdsSet = selectedItemIdsSet;
    }

    /**
     * Passing true empties the selected ids and redraws every row. Passing false only stores the
     * flag.
     */
    public void setIfNoCleanEdite(boolean cleanEdite) {
        this.ifNoCleanEdite = cleanEdite;
        if (cleanEdite) {
            if (selectedItemIdsSet != null) {
                selectedItemIdsSet.clear();
            }
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickZanListener(OnItemClickZanListener onItemClickZanListener) {
        this.onItemClickZanListener = onItemClickZanListener;
    }

    public interface OnItemClickZanListener {
        void onItemClick(ApplyFormListItem applyFormlistitem);
    }

    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }


    public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox) {
        this.onTouchCheckbox = onTouchCheckbox;
    }

    public ApplyFormListItem getItem(int pos) {
        // Returns null instead of throwing for any position outside the list, such as -1 or
        // size().
        if (pos >= 0 && pos < applyFormList.size()) {
            return applyFormList.get(pos);
        }
        return null;
    }

    /**
     * Before storing the list, this sets each entry's app position to its 1-based index, so three
     * entries get 1, 2 and 3. The entries are changed in place and the RecyclerView is not
     * notified.
     */
    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {

        if (applyFormList != null && applyFormList.size() > 0) {
            for (int i = 0; i < applyFormList.size(); i++) {
                applyFormList.get(i).setNumberAPP_POS(i + 1);
            }
        }
        this.applyFormList = applyFormList;
    }

    public void removeApplyFormList() {
        // Clears in place the same list object that setApplyFormList stored, so the caller's list
        // is emptied too. The RecyclerView is not notified.
        if (this.applyFormList != null && this.applyFormList.size() > 0) {
            this.applyFormList.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The item type decides the row layout, and onBindViewHolder uses the same type to choose
        // the image source.
        if (2 == itemType) {
            view = inflater.inflate(R.layout.huodong_item_joinlist_hot, null);
        } else if (1 == itemType) {
            view = inflater.inflate(R.layout.huodong_item_joinlist_person, null);
        }

        MyViewHolder holder = new MyViewHolder(view, itemType);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Holders are not recycled, so the handlers set below stay with the entry they were bound
        // to.
        holder.setIsRecyclable(false);
        ApplyFormListItem applyFormListItem = getItem(position);
        if (applyFormListItem != null) {

            // Final copy that the like button's handler captures.
            final ApplyFormListItem applyFormlistitem = applyFormListItem;
            //此处可改为判断itemView类型
            String joinlistImage = "";
            String title = applyFormListItem.getApplyFormTitle();
            // 加“票数”后缀
            String toupiao = applyFormListItem.getSupportCount() + "票";
            if (2 == itemType) {
                List<PicObj> pictures = applyFormListItem.getPictures();
                if (pictures != null && pictures.size() > 0) {
                    // Only the first picture is shown. With no pictures, the image is loaded from
                    // an empty url.
                    joinlistImage = pictures.get(0).getUrl();
                }
            } else if (1 == itemType) {
                joinlistImage = applyFormListItem.getApplyFormProfile();
            }

            GlideUtils.loadImage(holder.joinlist_image, joinlistImage, "options");
            // For example, serial number 5 is shown as "5号".
            holder.tvjoinlist_num.setText(applyFormListItem.getSerialNumber() + "号");
            holder.tvjoinlist_title.setText(title);
            holder.tv_toupiao_num.setText(toupiao);

            // The like listener is optional; a tap does nothing until setOnItemClickZanListener
            // has been called.
            holder.tvzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickZanListener != null) {
                        onItemClickZanListener.onItemClick(applyFormlistitem);
                    }
                }
            });

            // Passes the bind-time position, which the listener can turn back into an entry with
            // getItem.
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }


            });
        }

    }

    // 时间格式化
    private String getCustom(String str, String num) {

        if (str.contains("天")) {
            return num;
        }
        if (str.contains("时")) {
            return str.substring(0, str.indexOf('时') + 1) + "前";
        }

        if (str.contains("钟")) {
            return str.substring(0, str.indexOf('钟') + 1) + "前";
        }

        if (str.contains("秒")) {
            return str.substring(0, str.indexOf('秒') + 1) + "前";
        }

        return null;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (applyFormList != null) {
            return applyFormList.size();
        }
        return 0;
    }

    // 加入新的作品
    public void addItemActVote(ApplyFormListItem applyFormListItem) {
        // Creates the list when it is null so that the first added entry has a place to go.
        if (applyFormList == null) {
            applyFormList = new ArrayList<>();
        }
        // contains uses the entry's equals, so an entry equal to one already in the list is
        // skipped and no refresh happens. An added entry gets no app position number.
        if (!applyFormList.contains(applyFormListItem)) {
            applyFormList.add(applyFormListItem);
            notifyDataSetChanged();
        }

    }

    // 移除对应的作品
    public void removeItemActVote(ApplyFormListItem applyFormListItem) {
        // Entries are matched by applyFormId rather than by equals, and the RecyclerView is not
        // notified here.
        if (applyFormList != null) {
            for (int i = 0; i < applyFormList.size(); i ++) {
                if (applyFormList.get(i).getApplyFormId() == applyFormListItem.getApplyFormId()) {
                    applyFormList.remove(applyFormList.get(i));
                }
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView joinlist_image;
        TextView tvjoinlist_title;
        TextView tvjoinlist_num;
        TextView tvzan;
        TextView tv_toupiao_num;

        /**
         * viewType is accepted, but the same five ids are looked up for both layouts, so both
         * layouts have to define them.
         */
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            joinlist_image = (ImageView) itemView.findViewById(R.id.joinlist_image);
            tvjoinlist_title = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_title);
            tvjoinlist_num = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_num);
            tvzan = (TextView) itemView.findViewById(R.id.item_huodong_joinlist_zan);
            tv_toupiao_num = (TextView) itemView.findViewById(R.id.tv_toupiao_num);
        }
    }


}

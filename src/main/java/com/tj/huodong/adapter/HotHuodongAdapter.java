/*
 * Shows event list items in one of four row layouts chosen by the style string, and opens an event
 * when a row is tapped. Call setStyle before the list first creates its rows, because
 * onCreateViewHolder maps StyleType.typeTheme(style) to a layout and holder class once per holder.
 * onBindViewHolder then fills whichever holder it receives by checking its class. It also attaches
 * a tap handler that either opens an external link or passes the event to the app provider as
 * content. On the widescreen layout, the share button reports its position to the listener set
 * with setOnShareClickListener.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class HotHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int testPos = 0;
    private LayoutInflater layoutInflater;
    private Context context;
    private boolean isFromUsercenter = false;
    /**
     * Starts empty, so getItemCount is 0 until a list is supplied. The two-argument constructor
     * and setActivityList keep the caller's list object itself, so removeDataList empties it for
     * the caller as well.
     */
    private List<HuodongListItem> activityList = new ArrayList<HuodongListItem>();
    private String style = "";
    private MyOnItemClickListener onShareClickListener;

    public HotHuodongAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public HotHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setOnShareClickListener(MyOnItemClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        // Replaces the list without notifying the RecyclerView, so the caller has to refresh it.
        this.activityList = activityList;
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            testPos = 0;
        } else {
            testPos = 1;
        }

        return testPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        // Theme code 111 picks the widescreen layout and 112 the simple layout, as the inline
        // notes say. 110 picks the user event layout and 116 the card layout.
        if (StyleType.typeTheme(style) == 111) {
            //宽屏样式
            holder = new MyViewHolderNorm(layoutInflater.inflate(R.layout.huodong_item_widescreen, viewGroup, false));
        } else if (StyleType.typeTheme(style) == 112) {
            //简洁版式
            holder = new MyViewHolderMinimal(layoutInflater.inflate(R.layout.huodong_item_simple_layout, viewGroup, false));
        } else if (StyleType.typeTheme(style) == 110) {
            holder = new HuoDongViewHolder(layoutInflater.inflate(R.layout.item_userhuodong, viewGroup, false), false);
        } else if (StyleType.typeTheme(style) == 116) {
            View view = layoutInflater.inflate(R.layout.mine_active_item, viewGroup, false);
            holder = new HuoDongWithCardViewHolder(view);
        }
        return holder;
    }

    public HuodongListItem getItem(int pos) {
        if (activityList != null) {
            return activityList.get(pos);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The handler looks the item up again when tapped, using the position captured at bind
        // time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HuodongListItem huodongListItem = activityList.get(position);

                if (huodongListItem != null) {
                    // Only a value of exactly 1 opens the external link with its picture, name and
                    // description. Any other value opens the event by its id.
                    if (huodongListItem.getWhetherToLink() == 1){
                        // 是超链接
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,
                                huodongListItem.getExternalLinkURL(), huodongListItem.getPictureUrl(),
                                huodongListItem.getActivityName(), huodongListItem.getDescription());
                    }else {
                        // 不是超链接
                        BaseContent baseContent = new BaseContent(
                                huodongListItem.getId(), 0, TypeContent.ACTIVITY.value(), TypeFlag.NORMAL.getmFromFlag());
                        // The event id is wrapped as activity-type content with the normal origin
                        // flag and 0 as the second field. The app provider then decides how to
                        // open it.
                        TJAppProviderImplWrap.getInstance().handleOpenContent(context, baseContent);
                    }
                }
            }
        });
        if (viewHolder != null) {

            // Holders are kept out of the recycle pool, so each one stays tied to the position
            // that its tap and share handlers captured.
            viewHolder.setIsRecyclable(false);
        }
        // getItem returns null only when the list reference itself is null.
        HuodongListItem item = getItem(position);
        if (item != null) {
            if (viewHolder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder)viewHolder).setData(item, context);
            } else if (viewHolder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm)viewHolder).setData(item, context);
                ((MyViewHolderNorm)viewHolder).tv_share.setOnClickListener(new View.OnClickListener() {
                    // The listener receives the bind-time position, which the caller can turn back
                    // into an item with getItem.
                    @Override
                    public void onClick(View v) {
                        // 转发start
                        onShareClickListener.onItemClick(v, position);
                        // 转发end
                    }
                });
            } else if (viewHolder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal)viewHolder).setData(item, context);
            } else if (viewHolder instanceof HuoDongWithCardViewHolder) {
                ((HuoDongWithCardViewHolder)viewHolder).setData(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (activityList != null) {
            return activityList.size();
        }
        return 0;
    }

    public  void removeDataList() {
        // Clears the list in place without notifying the RecyclerView, so the caller must refresh
        // it afterwards.
        if (activityList != null) {
            activityList.clear();
        }
    }
}

/*
 * Binds the top row of the follow page from a MediaTopFollowBean into
 * tjmedia_follow_top_list_layout: a login prompt, a title, "more" links and a horizontal list of
 * subscribed channels. convert sets visibilities from the bean's flags and its subscription list,
 * builds a fresh adapter when the list is non-empty, and registers this binder as click listener
 * on the login and "more" views. onClick routes those taps to the login/more listener. Taps on
 * list items go to the media-detail listener with the item's id.
 */
package com.tj.tjmediasub.bean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaSubFollowHListAdapter;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaMoreLoginListener;

public class MediaFollowTopBinder extends QuickItemBinder<MediaTopFollowBean> implements View.OnClickListener {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;
    /**
     * Replaced on each bind with a non-empty list; the item callback reads this field rather than
     * a local, so positions resolve against whichever adapter was created last.
     */
    private MediaSubFollowHListAdapter listAdapter;

    public MediaFollowTopBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaMoreLoginListener clickMediaMoreLoginListener) {
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaMoreLoginListener = clickMediaMoreLoginListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_follow_top_list_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaTopFollowBean data) {
        RelativeLayout rel_show_login = holder.getView(R.id.rel_show_login);
        TextView tv_login = holder.getView(R.id.tv_login);
        RelativeLayout rel_more = holder.getView(R.id.rel_more);
        TextView tv_more = holder.getView(R.id.tv_more);
        TextView mediaColumnName = holder.getView(R.id.media_column_name);
        TextView tv_more_sub = holder.getView(R.id.tv_more_sub);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        // A new horizontal layout manager is attached on every bind, replacing any earlier one on
        // a recycled RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // With a null bean, visibilities and title keep whatever the recycled view last showed;
        // only the click listeners below are still set.
        if (data != null) {
            if (data.isShowFollowLogin()) {
                rel_show_login.setVisibility(View.VISIBLE);
            } else {
                rel_show_login.setVisibility(View.GONE);
            }

            // The sub-list "more" link needs a non-empty list and the show-more flag; e.g. 3
            // subscriptions with isShowFollowMore false hide it, while the list and rel_more still
            // show.
            if (data.getMySubList() != null && data.getMySubList().size() > 0 && data.isShowFollowMore()) {
                tv_more_sub.setVisibility(View.VISIBLE);
            } else {
                tv_more_sub.setVisibility(View.GONE);
            }

            if (data.getMySubList() != null && data.getMySubList().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            if (data.getMySubList() != null && data.getMySubList().size() > 0) {
                rel_more.setVisibility(View.VISIBLE);
            } else {
                rel_more.setVisibility(View.GONE);
            }


            mediaColumnName.setText(data.getTitle());

            // A null or empty list creates no adapter; the RecyclerView was hidden above and keeps
            // any adapter it had before.
            if (data.getMySubList() != null && data.getMySubList().size() > 0) {
                listAdapter = new MediaSubFollowHListAdapter(getContext(), data.getMySubList());
                recyclerView.setAdapter(listAdapter);
                listAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        if (listAdapter != null) {
                            if (clickMediaDetailListener != null) {
                                // pos comes from the horizontal list's click; a null item is
                                // skipped rather than forwarded.
                                MediaROrSubFreChannelBean.ListBean listBean = listAdapter.getItem(pos);
                                if (listBean != null) {
                                    clickMediaDetailListener.onItemClickMediaDetail(listBean.getId());
                                }
                            }
                        }
                    }
                });
            }
        }

        tv_login.setOnClickListener(this);
        // Tag 1 sends tv_more taps in onClick to the my-subscription "more" callback.
        tv_more.setTag(1);
        tv_more.setOnClickListener(this);
        tv_more_sub.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login) {
            if (clickMediaMoreLoginListener != null) {
                clickMediaMoreLoginListener.onItemClickLogin();
            }
        } else if (v.getId() == R.id.tv_more) {
            // The tag is unboxed, so tv_more must carry an Integer tag; 1 selects
            // onItemClickMediaMySubMore, any other value onItemClickMediaMore.
            if ((Integer) v.getTag() == 1) {
                if (clickMediaMoreLoginListener != null) {
                    clickMediaMoreLoginListener.onItemClickMediaMySubMore();
                }
            } else {
                if (clickMediaMoreLoginListener != null) {
                    clickMediaMoreLoginListener.onItemClickMediaMore();
                }
            }
        } else if (v.getId() == R.id.tv_more_sub) {
            if (clickMediaMoreLoginListener != null) {
                clickMediaMoreLoginListener.onItemClickMediaMore();
            }
        }
    }
}

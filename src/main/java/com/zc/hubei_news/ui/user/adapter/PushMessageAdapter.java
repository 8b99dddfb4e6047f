/*
 * Renders pushed messages from HotBean.ListBean items in the hot_item layout, showing push time,
 * title and subtitle. On a tap, the item at the bound position is copied into a new Content and
 * handed to OpenHandler.openContent when its content type is nonzero. A tap on a type 0 item does
 * nothing and shows no message. The list is held by reference and read again at click time.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * 热点消息适配器
 */
public class PushMessageAdapter extends RecyclerView.Adapter<PushMessageAdapter.ViewHolder> {

    private Context context;
    private List<HotBean.ListBean> contents;
    //是否跳转到网页
    private boolean isIntoWeb = false;
    //是否跳转到内部
    private boolean isIntoInner = false;
    private Content content = new Content();

    public PushMessageAdapter(Context context, List<HotBean.ListBean> contents) {
        this.context = context;
        this.contents = contents;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_time.setText(contents.get(position).getContentPushTime());
        String contentPushTitle = contents.get(position).getContentPushTitle();
        String contentPushSubTitle = contents.get(position).getContentPushSubTitle();
        holder.tv_title.setText("" + contentPushTitle);
        holder.tv_content.setText("" + contentPushSubTitle);
        final HotBean.ListBean listBean = contents.get(position);
        // These write into the shared content field on every bind, so it ends up holding the ids
        // of whichever row was bound last; the click handler below builds its own Content instead.
        content.setContentId(contents.get(position).getContentId());
        content.setContentType(contents.get(position).getContentType());
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards on the item captured at bind time, while the lines below read the list
                // again by the captured position.
                if (listBean == null) {
                    return;
                }
                // If the list was changed after this row was bound and no rebind happened, this
                // reads whatever item now sits at that index.
                HotBean.ListBean item = contents.get(position);
                Content content = new Content();
                content.setContentId(item.getContentId());
                content.setContentType(item.getContentType());
                content.setSpecialType(item.getSpecialType());
                content.setType(item.getContentType());
                content.setId(item.getId());
                // Content type 0 falls through silently.
                if (item.getContentType() != 0) {
                    isIntoWeb=true;
                    isIntoInner=true;
                    OpenHandler.openContent(context, content);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so onBindViewHolder is never reached with it.
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}

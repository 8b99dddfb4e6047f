/*
 * Shows a list of pushed hot items, each row giving the push time, title and subtitle from a
 * HotBean.ListBean. The adapter keeps the context and list it was built with and reads them on
 * every bind. Tapping a row turns its item into a Content and passes it to
 * OpenHandler.openContent, or shows a toast when the content type is 0.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

/**
 * 热点消息适配器
 */
public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and, on a tap, to open content or show the toast.
     */
    private Context context;
    private List<HotBean.ListBean> contents;
    //是否跳转到网页
    private boolean isIntoWeb = false;
    //是否跳转到内部
    private boolean isIntoInner = false;

    /**
     * The list is kept by reference, so changes made to it later are seen once a change
     * notification makes RecyclerView rebind.
     */
    public HotAdapter(Context context, List<HotBean.ListBean> contents) {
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
        HotBean.ListBean listBean = contents.get(position);
        // A new listener is set on each bind, so a recycled row always opens the item it was last
        // bound to, captured in listBean.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean == null) {
                    return;
                }
                Content content = new Content();
                content.setContentId(listBean.getContentId());
                content.setContentType(listBean.getContentType());
                content.setSpecialType(listBean.getSpecialType());
                // Type is filled from the content type as well, so both fields carry the same
                // value.
                content.setType(listBean.getContentType());
                content.setId(listBean.getId());
                // Only a nonzero content type is opened; 0 ends in a short toast saying this
                // version cannot show that kind of content.
                if (listBean.getContentType() != 0) {
                    isIntoWeb = true;
                    isIntoInner = true;
                    OpenHandler.openContent(context, content);
                } else {
                    Toast.makeText(context, "当前版本不支持此类型的内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time;// 推送时间
        private TextView tv_title;//标题
        private TextView tv_content;//内容
        private LinearLayout ll_parent;//点击

        public ViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}

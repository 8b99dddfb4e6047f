/*
 * Shows the user's sent comments. Each row has the commenter's avatar, nickname and relative time,
 * an optional quoted parent comment, the comment body rendered as HTML with remote images, and the
 * title of the article it was left on. The adapter registers itself as click listener of every row
 * it creates, and bind stores the row's position in the item view's tag. onClick then forwards the
 * view and that position to the OnClickListion given to setOnClickItemListion. The HTML is parsed
 * through imgGetter on a new thread per bind, and the result reaches the row only if the row still
 * holds the same html.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SendCommentBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 评论列表适配器
 */
public class SendCommentAdapter extends RecyclerView.Adapter<SendCommentAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<SendCommentBean.DataBean.JsonArrayBean> contents;


    /**
     * 实现各种布局的点击监听
     *
     * @param onClickListion
     */
    public void setOnClickItemListion(OnClickListion onClickListion) {
        // Must be called before any row is tapped, since onClick calls this listener without a
        // null check.
        this.onClickListion = onClickListion;
    }

    private OnClickListion onClickListion;

    public SendCommentAdapter(Context context, List<SendCommentBean.DataBean.JsonArrayBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.send_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Registered once per created holder rather than per bind; which item was tapped comes
        // from the position tag set in onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SendCommentBean.DataBean.JsonArrayBean item = contents.get(position);
        // 获得当前对应的自评论
        SendCommentBean.DataBean.JsonArrayBean.SelfCommentJsonBean selfCommentJson = item.getSelfCommentJson();
        if (selfCommentJson != null) {
            //获得头像
            String avatar = selfCommentJson.getUrl();
            // An empty or null url clears any Glide load on the view rather than leaving a
            // recycled avatar in place.
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.loaderCircleHead(context, avatar, holder.iv_head);
            } else {
                Glide.with(context).clear(holder.iv_head);
            }
            //显示评论者昵称
            holder.tv_name.setText(selfCommentJson.getSelfNickName());
            String time = getTimeStateNew(selfCommentJson.getCreationTime() + "");
            holder.tv_time.setText(time);
        } else {
            // A recycled row keeps nothing of the item it showed before.
            Glide.with(context).clear(holder.iv_head);
            holder.tv_name.setText(null);
            holder.tv_time.setText(null);
        }
        // 获得主评论
        SendCommentBean.DataBean.JsonArrayBean.ParentCommentJsonBean parentCommentJson = item.getParentCommentJson();
        // The quoted block is shown only when there is a parent comment with a nickname, and
        // otherwise is hidden with GONE so it takes no space.
        if (parentCommentJson != null && parentCommentJson.getParentNickName() != null) {
            holder.ll_layout.setVisibility(View.VISIBLE);
            holder.tv_comment_name.setText(parentCommentJson.getParentNickName() + ":");
            holder.tv_comment_conent.setText(parentCommentJson.getParentComment());
        } else {
            holder.ll_layout.setVisibility(View.GONE);
        }
        // 获得原文对象
        SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJson = item.getContentJson();
        if (contentJson != null) {

            //设置可滚动，并设置点击超链接可跳转
            holder.tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This call replaces the scrolling method set just above. LinkMovementMethod is itself
            // a ScrollingMovementMethod, so the text still scrolls and its links become tappable.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //html格式输出
            String html = selfCommentJson != null ? selfCommentJson.getSelfComment() : "";
            // The image getter fetches over the network, so the html is read off the main thread.
            // The tag keeps the html the row was bound to last, so a row bound again meanwhile
            // gets only the text of its latest item.
            holder.tv_content.setText(null);
            holder.tv_content.setTag(html);
            // A new thread is started on each bind that has content, and bind does not wait for
            // it.
            new Thread(() -> {
                Spanned text = Html.fromHtml(html, imgGetter, null);
                // post hands the parsed text back to the UI thread, the only thread allowed to
                // touch the TextView.
                holder.tv_content.post(() -> {
                    // The check compares references, so only the exact string object stored by the
                    // latest bind passes and an older thread's result is dropped.
                    if (holder.tv_content.getTag() == html) {
                        holder.tv_content.setText(text);
                    }
                });
            }).start();
            //标题
            holder.tv_title.setText(contentJson.getContentTitle());
        } else {
            // With the tag cleared, a parse still running for this row with a non-null html no
            // longer matches, and its text is not shown.
            holder.tv_content.setTag(null);
            holder.tv_content.setText(null);
            holder.tv_title.setText(null);
        }
        // 传递当前position
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Only item views carry this adapter as listener, and each gets an Integer tag in bind
            // before it is shown, so the cast unboxes that position.
            onClickListion.setOnClickListion(v, (int) v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_head;//头像
        private TextView tv_name;//用户名
        private TextView tv_time;// 时间
        private TextView tv_content;//内容
        private TextView tv_title;//标题
        private ImageView iv_img;
        private TextView tv_comment_name;
        private TextView tv_comment_conent;
        private LinearLayout ll_layout;
        private LinearLayout ll_parent;//布局


        public ViewHolder(View itemView) {
            super(itemView);

            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_conent = (TextView) itemView.findViewById(R.id.tv_comment_conent);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Same steps as ReplyListAdapter.getTimeStateNew. Values from 1000000000 up to, but not
     * including, 1000000000000 are scaled from seconds to milliseconds, and 1 to 2 whole days show
     * as days ago. Times three or more days old are formatted with hour and minute as yyyy-MM-dd
     * HH:mm.
     */
    public static String getTimeStateNew(String timeStamp) {
        //如果是秒要转成毫秒
        if (Long.valueOf(timeStamp)/ Long.valueOf("1000000000000")<1&& Long.valueOf(timeStamp)/ Long.valueOf("1000000000")>=1){
            timeStamp = timeStamp + "000";
        }

        // 获得两个时间的毫秒时间差异
        Timestamp time = new Timestamp(Long.valueOf(timeStamp));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long diff = now.getTime() - time.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        if (day < 3) {
            if (day <= 2 && day >= 1) {
                return day + "天前";
            } else {
                long hour = (diff / (60 * 60 * 1000));
                if (hour >= 1) {
                    return hour + "小时前";
                } else {
                    long minute = diff / (60 * 1000);
                    if (minute >= 1) {
                        return minute + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            }
        } else {
            return format.format(time);
        }
    }

    /**
     * Receives the tapped item view and the position stored in its tag.
     */
    public interface OnClickListion {
        void setOnClickListion(View view, int position);
    }


    /**
     * Called by Html.fromHtml for each img tag on the bind's background thread, so the blocking
     * network read in openStream stays off the UI thread.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            LogUtil.i("RG", "source---?>>>" + source);
            try {
                url = new URL(source);
                LogUtil.i("RG", "url---?>>>" + url);
                // Any exception from parsing the URL or opening and reading the stream is caught,
                // and the getter returns null for that image.
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A drawable draws nothing until it has bounds; the intrinsic size shows the image at
            // its own pixel size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            LogUtil.i("RG", "url---?>>>" + url);
            return drawable;
        }
    };
}

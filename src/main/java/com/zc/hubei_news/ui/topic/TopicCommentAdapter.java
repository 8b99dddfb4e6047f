/*
 * Binds topic comments to list rows, one row per entry, each showing avatar, member name, creation
 * time and text. It reads the list passed to its constructor directly, so the owner changes that
 * list and then calls a notify method to refresh the rows.
 */
package com.zc.hubei_news.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The caller's list, kept as given; it must not be null, since getItemCount reads its size.
     */
    private List<TopicCommentData.DataBean.CommentListBean> data;
    public TopicCommentAdapter(Context context, List<TopicCommentData.DataBean.CommentListBean> data){

        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_topic_comment, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicCommentData.DataBean.CommentListBean commentListBean = data.get(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        String comment = commentListBean.getComment();
        String createdTime = commentListBean.getCreatedTime();
        String memberName = commentListBean.getMemberName();
        String headImg = commentListBean.getMemberImg();
        GlideUtils.loaderCircleHead(context, headImg,viewHolder.mIvItemUserAvatar);
        viewHolder.mTvItemUsername.setText(memberName);
        viewHolder.mTvItemTime.setText(createdTime);
        viewHolder.mTvItemComment.setText(comment);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    /**
     * Each row's views are looked up once when the row is created, so binding only sets their
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlRoot;
        private ImageView mIvItemUserAvatar;
        private JTextView mTvItemUsername;
        private JTextView mTvItemTime;
        private JTextView mTvItemComment;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            mIvItemUserAvatar = (ImageView) itemView.findViewById(R.id.iv_item_user_avatar);
            mTvItemUsername = (JTextView) itemView.findViewById(R.id.tv_item_username);
            mTvItemTime = (JTextView) itemView.findViewById(R.id.tv_item_time);
            mTvItemComment = (JTextView) itemView.findViewById(R.id.tv_item_comment);
        }
    }
}

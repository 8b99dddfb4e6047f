/*
 * Shows the comments on one 爆料 entry, whose id arrives in the "baoliao_id" extra, and opens the
 * comment publisher from the bottom bar. loadData fetches the whole list with listDiscloseComment,
 * replaces the contents of the shared comments list and refreshes CommentAdapter, which reads from
 * that same list. The activity implements OnPublishedListener, so a CommentPublishDialog created
 * with this activity as its context calls onCommentPublished, and the list is fetched again.
 */
package com.zc.hubei_news.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料评论列表，底部写评论。
 */
public class CommentActivity extends BaseActivityByDust implements CommentPublishDialog.OnPublishedListener {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layoutNoData;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.tv_write_comment)
    private TextView tvWriteComment;

    /**
     * Becomes 0 when the extra is missing, and requests are then sent with id 0.
     */
    private int baoliaoId;
    /**
     * Owned by the activity and read directly by the adapter; only loadData's onNext changes it,
     * and notifyDataSetChanged always follows the change.
     */
    private final List<Comment> comments = new ArrayList<>();
    private final CommentAdapter adapter = new CommentAdapter();

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEventAndData() {
        baoliaoId = getIntent().getIntExtra("baoliao_id", 0);
        tvTitle.setText("评论");
        tvBack.setOnClickListener(v -> finish());
        tvWriteComment.setOnClickListener(v -> OpenHandler.openBaoCommentPublish(this, baoliaoId));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onCommentPublished() {
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The whole list is requested in one call; no page parameters are sent.
        map.put("id", baoliaoId);
        getComPositeDisposable().add(BaseModel.instance().listDiscloseComment(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The loading cover is hidden on both success and error.
                        loadingLayout.setVisibility(View.GONE);
                        List<Comment> list = JsonParser.getComments(s);
                        // Calling clear and then addAll keeps the list instance the adapter reads.
                        // A null parse result leaves the list empty, and the no-data layout is
                        // shown.
                        comments.clear();
                        if (list != null) {
                            comments.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        layoutNoData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        // A failed load shows the no-data layout but does not clear the comments
                        // already listed.
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * The adapter is an inner class so that it can read the activity's comments list; it keeps no
     * data of its own.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baoliao_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // position stays below comments.size(), because getItemCount returns that size.
            Comment comment = comments.get(position);
            holder.name.setText(comment.getMemberName());
            holder.time.setText(comment.getCreateTime());
            holder.text.setText(comment.getText());
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            TextView time;
            TextView text;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_comment_name);
                time = itemView.findViewById(R.id.tv_comment_time);
                text = itemView.findViewById(R.id.tv_comment_text);
            }
        }
    }
}

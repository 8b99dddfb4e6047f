/*
 * Plays a channel's live stream and lists its one-day schedule and its comments. The channel id
 * and an optional Channel come from the intent. Three requests are then sent, all keyed on the
 * same channelId, and each answer updates its own part of the screen. The schedule and the
 * comments are flattened into two-string rows, each list shown by its own RowAdapter. Publishing a
 * comment calls onCommentPublished, which reloads only the comments. The player is paused in
 * onPause and released in onDestroy.
 */
package com.zc.hubei_news.ui.television.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.comment.CommentPublishDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电视/广播频道：播放频道直播流，显示今日节目单和评论。
 */
public class TVDetailActivity extends BaseActivityByDust implements CommentPublishDialog.OnPublishedListener {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.video_player)
    private StandardGSYVideoPlayer videoPlayer;
    @ViewInject(R.id.tv_play_name)
    private TextView tvPlayName;
    @ViewInject(R.id.schedule_recycler_view)
    private RecyclerView scheduleRecyclerView;
    @ViewInject(R.id.comment_recycler_view)
    private RecyclerView commentRecyclerView;
    @ViewInject(R.id.tv_comment_count)
    private TextView tvCommentCount;
    @ViewInject(R.id.tv_write_comment)
    private TextView tvWriteComment;

    /**
     * From the "channel_id" extra, 0 when absent; sent as "channelId" in all three requests.
     */
    private int channelId;
    /**
     * Null when the intent carried no Channel; loadChannel then fills it from the server answer.
     */
    private Channel channel;
    /**
     * Each entry is {caption, text}. The adapters hold these same list objects, so clearing,
     * refilling and calling notifyDataSetChanged is how the lists update.
     */
    private final List<String[]> scheduleRows = new ArrayList<>();
    private final List<String[]> commentRows = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        channelId = getIntent().getIntExtra("channel_id", 0);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel != null) {
            tvTitle.setText(channel.getChannel_name());
        }
        tvBack.setOnClickListener(v -> finish());
        // The channel field is read when the view is clicked, not now, so a Channel filled in
        // later by loadChannel is the one passed.
        tvWriteComment.setOnClickListener(v -> OpenHandler.openTVCommentPublish(this, channel));
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scheduleRecyclerView.setAdapter(new RowAdapter(scheduleRows));
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.setAdapter(new RowAdapter(commentRows));
        loadChannel();
        loadSchedule();
        loadComments();
    }

    private Map<String, Object> channelParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        return map;
    }

    private void loadChannel() {
        getComPositeDisposable().add(BaseModel.instance().getChannelInfo(channelParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Channel info = JsonParser.getChannelInfo(s);
                        // A Channel passed in the intent is kept; the answer fills the field only
                        // when none was passed.
                        if (channel == null) {
                            channel = info;
                        }
                        tvTitle.setText(info.getChannel_name());
                        tvPlayName.setText("正在播放：" + info.getPlay_name());
                        // Total from the channel info; loadComments also sets this label, to the
                        // number of rows it loaded, and whichever answer arrives last decides the
                        // text shown.
                        tvCommentCount.setText("评论（" + info.getCommentCount() + "）");
                        // Stream choice: the first stream's URL is taken, then any stream flagged
                        // default replaces it, so the last default wins. For example, [A,
                        // B(default), C] gives B, and [A, B] with no default gives A.
                        String url = null;
                        if (info.getBitStreams() != null) {
                            for (Stream stream : info.getBitStreams()) {
                                if (url == null || stream.isdefault()) {
                                    url = stream.getPlayUrl();
                                }
                            }
                        }
                        // With no streams the player is neither set up nor started.
                        if (url != null) {
                            videoPlayer.setUp(url, false, info.getChannel_name());
                            videoPlayer.startPlayLogic();
                        }
                    }
                }));
    }

    private void loadSchedule() {
        getComPositeDisposable().add(BaseModel.instance().getOneDayScheduleByChannelid(channelParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Program> programs = JsonParser.getOneDayScheduleByChannelid(s);
                        // Cleared before refilling so a repeated load replaces the rows; a null
                        // list leaves the schedule empty.
                        scheduleRows.clear();
                        if (programs != null) {
                            for (Program program : programs) {
                                scheduleRows.add(new String[]{program.getStartTime(), program.getName()});
                            }
                        }
                        scheduleRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }));
    }

    private void loadComments() {
        getComPositeDisposable().add(BaseModel.instance().listChannelComment(channelParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Comment> comments = JsonParser.getTVComments(s);
                        commentRows.clear();
                        if (comments != null) {
                            for (Comment comment : comments) {
                                // Caption is the member name and creation time joined by two
                                // spaces; the text is the comment body.
                                commentRows.add(new String[]{comment.getMemberName() + "  " + comment.getCreateTime(), comment.getText()});
                            }
                        }
                        // Shows the count of loaded comments, replacing the total set by
                        // loadChannel.
                        tvCommentCount.setText("评论（" + commentRows.size() + "）");
                        commentRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onCommentPublished() {
        // Only the comment list and its count are refreshed after a new comment.
        loadComments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Player released before super.onDestroy.
        videoPlayer.release();
        super.onDestroy();
    }

    /**
     * Two-line rows: a small caption (time, or author and time) over the text.
     */
    static class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
        /**
         * The caller's list itself, not a copy; the activity mutates it and then notifies.
         */
        private final List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_row, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Each row must hold at least two strings: index 0 is the caption, index 1 the text.
            holder.caption.setText(rows.get(position)[0]);
            holder.text.setText(rows.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView caption;
            TextView text;

            Holder(View itemView) {
                super(itemView);
                caption = itemView.findViewById(R.id.tv_row_caption);
                text = itemView.findViewById(R.id.tv_row_text);
            }
        }
    }
}

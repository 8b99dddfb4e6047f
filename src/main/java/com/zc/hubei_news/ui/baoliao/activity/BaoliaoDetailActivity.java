/*
 * Shows one tip-off by its id. initEventAndData reads the BID extra, wires the back and comment
 * buttons and starts loadData. loadData requests the detail, parses it with JsonParser.getProgram
 * and passes the result to show. show fills the text views, builds the picture grid, reveals the
 * video row only when videos exist and enables copying the share link. The loading overlay is
 * hidden on both success and failure, and a parse that yields null leaves the views as laid out.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料详情（旧版）：标题、正文、标签、地址、图片与视频、编辑回复、分享链接和评论数。
 */
public class BaoliaoDetailActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_baoliao_title)
    private TextView tvBaoliaoTitle;
    @ViewInject(R.id.tv_baoliao_user)
    private TextView tvUser;
    @ViewInject(R.id.tv_baoliao_message)
    private TextView tvMessage;
    @ViewInject(R.id.tv_baoliao_tags)
    private TextView tvTags;
    @ViewInject(R.id.tv_baoliao_address)
    private TextView tvAddress;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.iv_video)
    private ImageView ivVideo;
    @ViewInject(R.id.tv_video)
    private TextView tvVideo;
    @ViewInject(R.id.tv_baoliao_reply)
    private TextView tvReply;
    @ViewInject(R.id.tv_share)
    private TextView tvShare;
    @ViewInject(R.id.tv_comment)
    private TextView tvComment;
    @ViewInject(R.id.tv_write_comment)
    private TextView tvWriteComment;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    /**
     * Tip-off id from the BID extra, 0 when the extra is absent; it is used for the request and
     * for both comment screens.
     */
    private int bid;

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_detail;
    }

    @Override
    protected void initEventAndData() {
        bid = getIntent().getIntExtra("BID", 0);
        tvTitle.setText("爆料详情");
        tvBack.setOnClickListener(v -> finish());
        tvComment.setOnClickListener(v -> OpenHandler.openBaoliaoCommentActivity(this, bid));
        tvWriteComment.setOnClickListener(v -> OpenHandler.openBaoCommentPublish(this, bid));
        // Three columns here match the span count passed to PhotoAdapter in show, which sizes its
        // square cells from that number.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", bid);
        getComPositeDisposable().add(BaseModel.instance().getDiscloseMaterialDetail(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The overlay is hidden before parsing, so it disappears even when the
                        // response parses to null.
                        loadingLayout.setVisibility(View.GONE);
                        BaoliaoContent content = JsonParser.getProgram(s);
                        if (content != null) {
                            show(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        ToastUtils.showToast("爆料加载失败");
                    }
                }));
    }

    private void show(BaoliaoContent content) {
        tvBaoliaoTitle.setText(content.getTitle());
        // Nickname and time share one line, joined by two spaces.
        tvUser.setText(content.getUsernickname() + "  " + content.getTime());
        tvMessage.setText(content.getMessage());
        // Tags and address get their label only when non-empty; otherwise the view is set to an
        // empty string.
        tvTags.setText(TextUtils.isEmpty(content.getTags()) ? "" : "标签：" + content.getTags());
        tvAddress.setText(TextUtils.isEmpty(content.getAddress()) ? "" : "地址：" + content.getAddress());
        // Visibility follows whether a reply exists, but the text is set either way, so a hidden
        // view still holds the prefix.
        tvReply.setVisibility(TextUtils.isEmpty(content.getReply()) ? View.GONE : View.VISIBLE);
        tvReply.setText("编辑回复：" + content.getReply());
        tvComment.setText("评论（" + content.getCommentTotal() + "）");

        // imgUrls mirrors pictures in the same order, so a grid position indexes straight into the
        // URL list given to the image viewer.
        final ArrayList<String> imgUrls = new ArrayList<>();
        List<PictureBean> pictures = new ArrayList<>();
        if (content.getImgUrlList() != null) {
            for (String url : content.getImgUrlList()) {
                PictureBean bean = new PictureBean();
                bean.setPicUrl(url);
                pictures.add(bean);
                imgUrls.add(url);
            }
        }
        PhotoAdapter adapter = new PhotoAdapter(this, pictures, 3);
        // Example: tapping the third cell opens the viewer at index 2 of imgUrls.
        adapter.setmOnItemClickListener((view, position) -> OpenHandler.openImagesActivity(this, imgUrls, position));
        mRecyclerView.setAdapter(adapter);

        // A null video list counts as zero, which hides both video views.
        int videoCount = content.getVideoList() == null ? 0 : content.getVideoList().size();
        ivVideo.setVisibility(videoCount > 0 ? View.VISIBLE : View.GONE);
        tvVideo.setVisibility(videoCount > 0 ? View.VISIBLE : View.GONE);
        if (videoCount > 0) {
            GlideUtils.loaderImage(this, content.getVideoScreenshot(), ivVideo);
            // Only the first video's URL is shown, after the count; for example, two videos give
            // "视频 2 段：" followed by the first URL.
            tvVideo.setText("视频 " + videoCount + " 段：" + content.getVideoList().get(0).getVideoUrl());
        }

        // Captured as final for the click lambda; when the link is empty the button is hidden, but
        // its listener is still set.
        final String shareUrl = content.getShareUrl();
        tvShare.setVisibility(TextUtils.isEmpty(shareUrl) ? View.GONE : View.VISIBLE);
        tvShare.setText("复制分享链接");
        tvShare.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label "share" is only a description; the copied text is the share URL.
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareUrl));
            ToastUtils.showToast("链接已复制");
        });
    }
}

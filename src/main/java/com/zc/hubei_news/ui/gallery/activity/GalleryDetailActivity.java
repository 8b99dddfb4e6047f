/*
 * Shows one photo-gallery article. The content id and source flag come from the launching intent,
 * `requestData` fetches the article, and the response fills the title, description, counters and
 * the like, collect and comment controls. It also refills the image list that
 * `GalleryDetailViewPagerAdapter` shares with this activity. Swiping pages updates the caption and
 * index, tapping a photo shows or hides the overlay, and overscrolling past the last page opens
 * related galleries. Tracking events cover page time, likes and shares; share results come back
 * through a broadcast receiver that is registered at start-up and unregistered in `onDestroy`.
 * Helpers also write bitmaps into the device media store.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.EdgeEffect;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集详情
 */

public class GalleryDetailActivity extends BaseActivityByDust {

    /**
     * Intent keys read by `initIntent`. A missing content id defaults to 0, and `requestData` then
     * returns before sending any request.
     */
    public static final String EXTRA_CONTENTID = "contentId";
    public static final String EXTRA_COUNTID = "countID";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public final static String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    @ViewInject(R.id.gallery_detail_share_btn)
    private ImageView gallery_detail_share_btn;

    /**
     * Set by `initIntent`. `fromFlag` is also sent to the server, stored on the loaded content,
     * passed to the collect handler and recorded as the history type id.
     */
    private int id;
    private int countId;
    private int fromFlag;
    /**
     * Raw response of the last content request, kept so `onComplete` can read the points value
     * from it after `onNext` has run.
     */
    private String json;

    private static final String TAG = GalleryDetailActivity.class.getSimpleName();

    @ViewInject(R.id.gallery_detail_img_index)
    private TextView picIndexText;
    @ViewInject(R.id.gallery_detail_collect_btn)
    private ImageView favoriteBtn;
    @ViewInject(R.id.gallery_detail_img_nums)
    private TextView picAllNumText;
    @ViewInject(R.id.gallery_detail_img_description)
    private TextView introduceView;
    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;
    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.gallery_detail_imag_content_layout)
    private LinearLayout contentLayout;
    @ViewInject(R.id.gallery_detail_bottom_layout)
    private RelativeLayout bottomlayout;
    @ViewInject(R.id.gallery_detail_img_detail_title)
    private TextView titleTextView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;

    @ViewInject(R.id.gallery_detail_praise_btn)
    private ImageView gallery_detail_praise_btn;
    @ViewInject(R.id.praise_number)
    private TextView praise_number;

    @ViewInject(R.id.comment_count)
    private TextView commentNumText;
    @ViewInject(R.id.re_comment)
    private RelativeLayout re_comment;
    @ViewInject(R.id.to_comment_tv)
    private TextView btn_comment_publish;
    @ViewInject(R.id.re_praise)
    private RelativeLayout re_praise;
    @ViewInject(R.id.kg_head)
    private LinearLayout kg_head;

    private GalleryDetailViewPagerAdapter adapter;
    /**
     * Stays null until the first response parses. Click handlers and tracking helpers check for
     * null before using it.
     */
    private Content content;
    /**
     * Non-null exactly while the receiver is registered. `registerShareResultReceiver` checks it
     * to avoid registering twice.
     */
    private TJShareResultReceiver shareResultReceiver;
    private IntentFilter shareResultFilter;

    private boolean isSpecialContent = false;
    /**
     * The ViewPager's private right overscroll glow, read by reflection in `init`. If the lookup
     * fails it stays null, and related galleries are then never opened.
     */
    private EdgeEffect rightEdge;
    /**
     * Starts true and is overwritten by the `isSupportRelatedAtlas` flag in the response's
     * `templateStyle` object.
     */
    private boolean isSupportRelative = true;

    @Override
    public void setStatusBarColor(Activity activity) {
        // Only on Lollipop and above. The translucent flag must be cleared and the
        // draws-system-bar-backgrounds flag set, or `setStatusBarColor` has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = activity.getResources().getColor(R.color.black);
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }

    /**
     * When the activity is reused with a new intent, the id fields are overwritten and data is
     * reloaded. The previous article stays on screen until the new response replaces it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end tracking is skipped when the built `article_id` is empty or "0", so it is only
        // reported for an identified article. `onResume` begins the page timer without this check.
        Map<String, String> props = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(props.get("article_id"))
                || "0".equals(props.get("article_id"))) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", props);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before `super.onDestroy` runs.
        unregisterShareResultReceiver();
        super.onDestroy();
    }

    // 处理图集逻辑
    @Override
    protected void initEventAndData() {
        // Order matters: `init` creates the adapter that the response handler refreshes, and
        // `initIntent` must set `id` before `requestData` reads it.
        init();
        initIntent(getIntent());
        requestData();
        setStatusBarColor(this);
        registerShareResultReceiver();
    }

    /**
     * Binds the pager to an adapter backed by `mImageList`. Later responses refill that same list
     * in place and then call `notifyDataSetChanged`.
     */
    public void init() {
        ViewUtils.setDrawableThemeColor(context, commentNumText, 2, 0);
        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewPager.addOnPageChangeListener(new OnPageChangeListeners());
        adapter = new GalleryDetailViewPagerAdapter(context, mImageList, new OnViewPagerListener());
        viewPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive, so nearby photos are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        try {
            // `getDeclaredField` on the runtime class finds the field only when the pager is
            // exactly a `ViewPager`. A lookup failure throws and is caught below, which leaves
            // `rightEdge` null.
            Field mRightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mRightEdgeField != null) {
                mRightEdgeField.setAccessible(true);
                rightEdge = (EdgeEffect) mRightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Event(R.id.gallery_detail_back_btn)
    private void onClickBack(View v){
        finish();
    }

    /**
     * One click handler serves six views. Every click is ignored until `content` has loaded.
     */
    @Event(value = {R.id.gallery_detail_collect_btn,R.id.gallery_detail_share_btn,R.id.re_comment,R.id.to_comment_tv,R.id.re_praise,R.id.btn_bottom_share}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if(content==null){
            return;
        }
        switch (v.getId()){
            case R.id.gallery_detail_collect_btn:
                if (null == content) {
                    return;
                }
                // Copies the requested id onto the content so the collect request targets the
                // article that was opened.
                content.setContentId(id);
                // The callback booleans report success. Only on success do the model and icon
                // change, to 1 on add and 0 on cancel.
                CollectHelper.collecteHandler(getComPositeDisposable(),
                        content,
                        fromFlag,
                        new CollectCallback() {
                            @Override
                            public void onAdd(boolean aBoolean) {
                                if (aBoolean) {
                                    content.setIsCollect(1);
                                    initCollectState(1);
                                }
                            }

                            @Override
                            public void oncancel(boolean aBoolean) {
                                if (aBoolean) {
                                    content.setIsCollect(0);
                                    initCollectState(0);
                                }
                            }
                        });
                break;
            // Both share buttons record a click and open the share dialog. The share result
            // arrives later by broadcast and goes to `trackArticleDetailShareResult`.
            case R.id.btn_bottom_share:
                trackArticleDetailShareClick();
                OpenHandler.openShareDialog(context, content, 0);

                break;
            case R.id.gallery_detail_share_btn:
                trackArticleDetailShareClick();
                OpenHandler.openShareDialog(context, content, 0);
                break;

            case R.id.re_comment : // 评论详情
                OpenHandler.openCommentActivity(context,content);
                break;
            case R.id.to_comment_tv: // 发布评论
                if(content == null) return;
                OpenHandler.openCommentPublish(this,content, false);
                break;
            // Runs the same `TopHandler.easyTop` call used after loading, with the praise icon,
            // the count view and the two tracking callbacks.
            case R.id.re_praise:
                TopHandler.easyTop(
                        getComPositeDisposable(),
                        context,
                        content.toTop(),
                        gallery_detail_praise_btn,
                        praise_number,
                        null,
                        getLikeClickCallback(),
                        getLikeResultCallback()
                );
                break;
        }
    }

    /**
     * Each call returns a new Runnable that reads `content` when it runs, so it tracks the article
     * loaded at that moment.
     */
    private Runnable getLikeClickCallback() {
        return () -> {
            Map<String, String> props = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            props.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance()
                    .trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(props));
        };
    }

    private TopHandler.LikeResultCallback getLikeResultCallback() {
        // A true result is tracked as a like and false as a cancelled like, both under the same
        // click event name.
        return (aBoolean, aString) -> {
            Map<String, String> props = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            props.put("button_name", "点赞");
            props.put("button_status", aBoolean ? "点赞" : "取消点赞");
            TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(props));
        };
    }

    // ---- 点击、结果埋点 ----
    private void trackArticleDetailShareClick() {
        // No event is sent when content is missing or its `article_id` property is empty or "0".
        if (content == null) {
            return;
        }
        Map<String, String> props = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(props.get("article_id"))
                || "0".equals(props.get("article_id"))) {
            return;
        }
        props.put("button_name", "转发");
        TJQuickTrackingManager.getInstance()
                .trackClickEvent("article_details_clk", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(props));
    }

    /**
     * Called by `TJShareResultReceiver` through a method reference. `success` selects the status
     * text, and the channel is added only when it is non-empty.
     */
    private void trackArticleDetailShareResult(boolean success, String channel) {
        if (content == null) {
            return;
        }
        Map<String, String> props = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (TextUtils.isEmpty(props.get("article_id"))
                || "0".equals(props.get("article_id"))) {
            return;
        }
        props.put("button_name", "转发");
        props.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(channel)) {
            props.put("share_channel_name", channel);
        }
        TJQuickTrackingManager.getInstance()
                .trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(props));
    }

    /**
     * Returns early if already registered. Listens for two share result actions, one for success
     * and one for failure.
     */
    private void registerShareResultReceiver() {
        if (shareResultReceiver != null) {
            return;
        }
        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");
        shareResultReceiver = new TJShareResultReceiver(this::trackArticleDetailShareResult);
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    /**
     * Any exception from unregistering is swallowed. The field is then cleared so a later
     * registration can run again.
     */
    private void unregisterShareResultReceiver() {
        if (shareResultReceiver != null) {
            try {
                unregisterReceiver(shareResultReceiver);
            } catch (Exception ignored) {
            }
            shareResultReceiver = null;
        }
    }

    /**
     * Index of the selected page, set by `onPageSelected` and starting at 0. `getImageBitmap` uses
     * it to pick the image URL.
     */
    int currentPosition = 0;

    private void getImageBitmap() {

        // Returns without loading when no content has arrived or the image list is empty.
        if (content == null) {
            return;
        }
        if (content.getImages().size() < 1) {
            return;
        }
        String imgUrl = this.content.getImages().get(currentPosition).getImgUrl();
        showDialog("加载中。。。");
        final RequestOptions options = new RequestOptions();
        options.dontAnimate();
        // On success the listener closes the loading dialog and writes the bitmap to the album.
        // Returning false lets Glide go on with its normal target handling.
        Glide.with(this).asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                dismissDialog();
                addBitmapToAlbum(GalleryDetailActivity.this.context, resource);
                return false;
            }
        });
    }

    /**
     * A `BitmapDrawable` returns its own bitmap. A nine-patch is drawn at its intrinsic size onto
     * a new bitmap, using ARGB_8888 when not opaque and RGB_565 otherwise. Any other drawable
     * gives null.
     */
    Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
                                    : Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * A value of 1 shows the collected icon; any other value, including 0, shows the uncollected
     * one.
     */
    private void initCollectState(int isCollect) {
        if (isCollect == 1) {
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);

        } else {
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }


    /**
     * The same list instance is handed to the adapter in `init`. Each response clears it and adds
     * the new images.
     */
    List<Image> mImageList = new ArrayList<>();

    /**
     * Tapping a photo toggles the title, caption, bottom bar, back and share buttons together. The
     * current visibility of `contentLayout` decides which way, and both branches paint the header
     * black.
     */
    class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                gallery_detail_share_btn.setVisibility(View.GONE);
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                gallery_detail_share_btn.setVisibility(View.VISIBLE);
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));
            }

        }
    }


    /**
     * Returns immediately when the id is not positive. Otherwise it shows the loading layout,
     * builds the parameters when the stream is subscribed, fetches the gallery through `flatMap`
     * and tracks the subscription in the composite disposable. For example, with fromFlag 1 and
     * countId 7 the map holds contentId, fromFlag, cId 7 and deviceId, plus memberId when logged
     * in.
     */
    private void requestData() {
        try {
            if (id <= 0) {
                return;
            }
            loading.setVisibility(View.VISIBLE);
            // 获取用户对象
            final User user = User.getInstance();
            getComPositeDisposable()
                    .add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentId", id);
                        map.put("fromFlag", fromFlag);
                        // `cId` is sent only when fromFlag is 1 and a count id was supplied.
                        if (fromFlag == 1 && countId != 0) {
                            map.put("cId", countId);
                        }
                        if (user != null && user.isLogined()) {
                            map.put("memberId", user.getUserId());
                        }
                        map.put("deviceId", DeviceUtils.getAndroidID());
                        e.onNext(map);
                        e.onComplete();
                    })
                            .flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().getAtlasContentById(params))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String response) {
                                    // The raw response is stored even when empty, because
                                    // `onComplete` always reads it.
                                    json = response;
                                    if (!TextUtils.isEmpty(response)) {
                                        try {
                                            JSONObject jsonObject = JsonParser.filterData(response);
                                            // If `templateStyle` is missing, `getJSONObject`
                                            // throws `JSONException`. That is caught below and
                                            // skips all content setup and the adapter refresh for
                                            // this response.
                                            String jsonInfo = jsonObject.getJSONObject("templateStyle").toString();
                                            if (!TextUtils.isEmpty(jsonInfo)) {
                                                isSupportRelative = jsonObject.getJSONObject("templateStyle").getBoolean("isSupportRelatedAtlas");
                                            }
                                            content = JsonParser.getAtlasContentById(response);

                                            if (content != null) {

                                                String time = content.getContentCreationTime();
                                                // Reports a view of the article. The time sent is
                                                // the creation time, falling back to the publish
                                                // time when it is empty.
                                                BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(time) ? content.getPublishTime() : time, content.getRealId(),
                                                        content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), "");
                                                content.setIsSpecialContent(fromFlag);
                                                titleTextView.setText(content.getTitle());
                                                // 是否允许评论
                                                if (content.isAllowComment()) {
                                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                                    re_comment.setVisibility(View.VISIBLE);
                                                } else {
                                                    btn_comment_publish.setVisibility(View.GONE);
                                                    re_comment.setVisibility(View.GONE);
                                                }
                                                // 设置评论数目
                                                int commentNum = content.getCommentCount();
                                                // A count of 0 hides the badge instead of showing
                                                // "0".
                                                if (commentNum == 0) {
                                                    commentNumText.setVisibility(View.GONE);
                                                } else {
                                                    commentNumText.setText(String.valueOf(commentNum));
                                                    commentNumText.setVisibility(View.VISIBLE);
                                                }

                                                int likesSupport = content.getLikesSupport();
                                                // The like area is shown only when `likesSupport` is
                                                // 1. The count text is set even while it is hidden.
                                                re_praise.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
                                                praise_number.setText(content.getTopCount() + "");
                                                TopHandler.easyTop(
                                                        getComPositeDisposable(),
                                                        context,
                                                        content.toTop(),
                                                        gallery_detail_praise_btn,
                                                        praise_number,
                                                        null,
                                                        getLikeClickCallback(),
                                                        getLikeResultCallback()
                                                );

                                                // Shows the first image's HTML caption, prefixed by
                                                // two spaces, and the index. For example, 5 images
                                                // give "1" and "/5"; an empty list only shows a
                                                // toast.
                                                if (content.getImages() != null && content.getImages().size() > 0) {
                                                    introduceView.setText("  " + Html.fromHtml(content.getImages().get(0).getDesc()));
                                                    picIndexText.setText("1");
                                                    picAllNumText.setText("/" + content.getImages().size());
                                                } else {
                                                    showToast("该图集内没有图片");
                                                }
                                                if (content.isAllowComment()) {
                                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                                } else {
                                                    btn_comment_publish.setVisibility(View.INVISIBLE);
                                                }
                                                addHistory(content);
                                                int isCollect = content.getIsCollect();
                                                initCollectState(isCollect);
                                            }
                                            // The shared list is replaced only when the response
                                            // has an image list, so a null list keeps the previous
                                            // images. The adapter is refreshed either way.
                                            List<Image> images = content != null ? content.getImages() : null;
                                            if (images != null) {
                                                mImageList.clear();
                                                mImageList.addAll(images);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                // The loading layout is hidden only in `onComplete`; `onError`
                                // here only defers to the superclass. The toast shows the points
                                // parsed from the saved response.
                                @Override
                                public void onComplete() {
                                    loading.setVisibility(View.GONE);
                                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                                }
                            }));
        } catch (Throwable throwable) {
            // Catches only errors thrown while building and subscribing the stream, not errors
            // raised later in its callbacks.
            throwable.printStackTrace();
        }
    }

    /**
     * Passes straight through to `addHistoryRecord`.
     */
    private void addHistory(Content content2) {
        addHistoryRecord(content2);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, named by the current millisecond time, into a
     * folder under external storage. It then copies the file into MediaStore and broadcasts a scan
     * request. A failure in the first step is only printed, and the insert is still attempted.
     */
    private void saveLoad(Bitmap finalBitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "HuBeiNew");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, "图集图片");
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
            Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
        }
        return;
    }


    /**
     * 添加图片到相册
     *
     * @param context 上下文
     * @param bmp     图片
     * @return 是否添加成功
     */
    private boolean addBitmapToAlbum(Context context, Bitmap bmp) {
        // Inserts the bitmap with an empty title and description. A null URI means the insert
        // failed, and the method returns false.
        String uriStr = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "", "");
        if (uriStr == null)
            return false;
        // Looks up the file path of the new media row and returns false when no path can be found.
        String path = getFilePathByContentResolver(context, Uri.parse(uriStr));
        if (path == null)
            return false;
        // make a new picture file
        ContentResolver cr = context.getContentResolver();
        // Inserts a further media row pointing at that same path, with the current time as date
        // taken, an image/png type and orientation 0. It then asks the scanner to index the file.
        ContentValues cv = new ContentValues(4);
        cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        cv.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        cv.put(MediaStore.Images.ImageColumns.DATA, path);
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        // notify system to the modify of  files
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        Toast.makeText(this, "图片保存成功！", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Returns null for a null URI and throws `IllegalArgumentException` when the query returns no
     * cursor. A path is read only when exactly one row comes back; otherwise the result is null.
     * The cursor is closed in every case.
     */
    private String getFilePathByContentResolver(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, null,
                null, null, null);
        String filePath = null;
        if (null == c) {
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }
        try {
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                filePath = c.getString(
                        c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            }
        } finally {
            c.close();
        }
        return filePath;
    }

    class OnPageChangeListeners extends SimplePageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            try {

                Image image = adapter.getItem(position);
                introduceView.setText("  " + Html.fromHtml(image.getDesc()));
                picIndexText.setText((position + 1) + "");
                picAllNumText.setText("/" + adapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            try {
                // On any scroll-state change while the right glow is still animating, meaning a
                // drag past the last page, and when related atlases are supported, it opens
                // `GalleryRelatedActivity` with the article's related contents. Failures such as a
                // null `content` are caught.
                L.i(TAG, "onPageScrollStateChanged  state " + arg0);
                if (rightEdge != null && !rightEdge.isFinished() && isSupportRelative) {
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    intent.putExtra("related_contents", (ArrayList) content.getRelatedContents());
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a history entry with source type 2, the `fromFlag` as type id and an empty video URL.
     * The device brand is added only when phone-state permission is granted, and the user id is -1
     * when logged out. The entry is sent as JSON under the `data` key.
     */
    private void addHistoryRecord(Content content) {
        AddHistoryParams addHistoryParams = new AddHistoryParams();
        addHistoryParams.setContentType(content.getContentType());
        addHistoryParams.setContentID(content.getContentId());
        addHistoryParams.setImageUrl(content.getImgUrl());
        addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
        addHistoryParams.setSourceType(2);
        addHistoryParams.setTitle(content.getTitle());
        addHistoryParams.setTypeId(fromFlag);
        addHistoryParams.setVideoUrl("");
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            addHistoryParams.setDeviceType(DeviceUtils.getBrand());
        }
        User user = User.getInstance();
        addHistoryParams.setUserId(user.isLogined() ? user.getUserId() : -1);

        Map<String, Object> map = new HashMap<>();
        map.put("data", JSON.toJSONString(addHistoryParams));

        // Both the result and any error of the history call are only logged.
        getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(
                map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        Log.d("BaseApi ", "Success : 添加历史访问成功！");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.d("BaseApi ", "Error : 添加历史访问失败！");
                    }
                })
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_detail;
    }
}

/*
 * Loads a short video by id and shows it in one of two fragments. newInstance packs the ids and
 * flags into Intent extras, and initEventAndData reads them and requests the video content from
 * the server. The parsed content is shown as ShortVideoSmallFragment when pointState is 0, and as
 * ShortVideoFullFragment otherwise. Page tracking begins in onResume and ends in onPause, and
 * global video playback is released on the back button and on destroy.
 */
package com.zc.hubei_news.ui.video.shortdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoSmallDetailActivity extends JBaseActivity {

    public static final String TAG = ShortVideoSmallDetailActivity.class.getSimpleName();

    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNT_ID = "countID";

    private WrapToolbar mWrapToolbar;
    private LinearLayout llTop;
    private Content content;
    /**
     * Filled from the Intent extras by initContent. A missing extra becomes 0, and a content_id of
     * 0 stops getContent from sending a request.
     */
    private int fromFlag, content_id, pointState, countId;

    public static void newInstance(Context context, int countId, int id, int fromFlag, int pointState) {
        Intent intent = new Intent(context, ShortVideoSmallDetailActivity.class);
        intent.putExtra(EXTRA_COUNT_ID, countId);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(INTENT_KEY_FROM_FLAG, fromFlag);
        intent.putExtra(INTENT_KEY_FROM_BOOLEAN, pointState);
        context.startActivity(intent);
    }

    /**
     * Each extra defaults to 0 when it is absent.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are refreshed here. getContent is not called again, so the shown
        // fragment keeps its earlier content.
        initContent(intent);
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // The activity finishes first, then every video held by the static manager is
                // released.
                finish();
                GSYVideoManager.releaseAllVideos();
            }
        });
        initContent(getIntent());
        getContent();
    }

    private void getContent() {
        try {

            // No request is sent without a positive content id, so the container stays empty.
            if (content_id <= 0) {
                return;
            }

            User user = User.getInstance();
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentId", content_id);
                        map.put("fromFlag", fromFlag);
                        // The cId parameter is sent only for fromFlag 1 with a non-zero countId.
                        // memberId is added whenever a User instance exists, whether or not the
                        // user is logged in.
                        if (fromFlag == 1 && countId != 0) {
                            map.put("cId", countId);
                        }
                        if (user != null) {
                            map.put("memberId", user.getUserId());
                        }
                        map.put("deviceId", DeviceUtils.getAndroidID());
                        emitter.onNext(map);
                        emitter.onComplete();
                    })
                            .flatMap(map -> BaseModel.instance().getVideoContentById(map))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String objJson) {
                                    // When parsing yields null, no fragment is added. The same
                                    // fromFlag value is stored both as the origin flag and as the
                                    // special-content flag.
                                    content = JsonParser.getVideoContentById(objJson);
                                    if (content != null) {
                                        content.setFromFlag(fromFlag);
                                        content.setIsSpecialContent(fromFlag);
                                        // Like type "99" is set here, but ShortVideoFullFragment
                                        // replaces it with "101" before building its like request.
                                        content.setLikeType("99");
                                        // A pointState of 0 picks the small layout. Any other
                                        // value, such as 1, picks the full-screen one.
                                        if (pointState == 0) {
                                            getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.fl_container, ShortVideoSmallFragment.newInstance(content)).commit();
                                        } else {
                                            getSupportFragmentManager().beginTransaction()
                                                    .replace(R.id.fl_container, ShortVideoFullFragment.newInstance(content)).commit();

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are passed to the base subscriber only. The screen
                                    // shows no fragment.
                                    super.onError(e);
                                }
                            })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initStatusBar() {
        // The light status-bar font assumes a dark header, and llTop is padded as the title bar.
        ImmersionBar.with(this)
                .titleBar(llTop)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_small_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Map<String, String> properties = buildTrackingProperties();
        // The page end is reported only when there is a usable article id. For content without
        // one, the begin from onResume has no matching end.
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
    }

    private Map<String, String> buildTrackingProperties() {
        // Reads from the loaded content, which stays null until the request succeeds.
        return TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }


}

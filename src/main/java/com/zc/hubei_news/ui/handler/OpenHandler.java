/*
 * Routes taps on content items, columns, ads and menu entries to a matching screen, dialog or web
 * page, mostly by filling an Intent with ids and flags and starting it from the given Context.
 * openContent is the central switch: it records a click count, then picks a target by
 * Content.Type. For video, lottery and ad items it first fetches details from the server through
 * an RxJava chain and only then decides which screen to open. Those requests, the click-count
 * calls and the share and comment dialogs all receive one static CompositeDisposable, and each
 * network observer here removes itself from it on its result or error. The comment-publishing
 * entry points first pass through openUserVoteZan, which stops at the login screen or a
 * phone-binding dialog unless the user is logged in and has a phone number.
 */
package com.zc.hubei_news.ui.handler;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.cling.screen.ui.VideoScreenActivity;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.answer.AnswerDetialActivity;
import com.zc.hubei_news.ui.answer.ProfessorDetialActivity;
import com.zc.hubei_news.ui.audio.AudioDetailActivity;
import com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoHomeActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.comment.CommentActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.CommentPublishDialog;
import com.zc.hubei_news.ui.comment.HtmlCommentActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentReplyActivity;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.integral.activity.IntegralMainActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.player.VideoAutoPlayActivity;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;
import com.zc.hubei_news.ui.search.activity.SearchMediaMoreActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.shake.ShakeActivity;
import com.zc.hubei_news.ui.shake.ShakeListActivity;
import com.zc.hubei_news.ui.shake.WebShakeActivity;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;
import com.zc.hubei_news.ui.share.ShareDialogCardFragment;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.special.NewSpecialActivity;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialFlyCardActivity;
import com.zc.hubei_news.ui.special.SpecialTabActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyListActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.topic.TopicActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoDetailActivity;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;
import com.zc.hubei_news.ui.video.shortdetail.ShortVideoSmallDetailActivity;
import com.zc.hubei_news.ui.vote.VoteDetailActivity;
import com.zc.hubei_news.ui.vote.VoteListActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.web.WebActivity;
import com.zc.hubei_news.ui.web.WebBean;
import com.zc.hubei_news.ui.web.WebBoxActivity;
import com.zc.hubei_news.ui.web.WebLinkActivity;
import com.zc.hubei_news.ui.weibo.SinaWeiboActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuMainActivity;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容处理类
 */
public class OpenHandler {

    /**
     * Log tag built from the simple class name; the web-opening methods and openWebBox log their
     * arguments under it.
     */
    public static final String TAG = OpenHandler.class.getSimpleName();
    /**
     * One static container holds the requests started here until they finish and is also handed to the dialogs
     * below, so their subscriptions share its lifetime.
     */
    private static CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Type of the last content openContent dispatched, starting as NEWS from the static block
     * below. It is written only when the content has a non-null type, and it is written even when
     * that branch only shows a toast or opens nothing because whetherToLink is neither 0 nor 1.
     */
    public static Content.Type lastType;

    static {
        lastType = Content.Type.NEWS;
    }


    public static void openContent(final Context context, final Content content) {
        // Video players are released before the null check, so a call with a null context or
        // content still stops playback even though nothing opens.
        GSYVideoADManager.releaseAllVideos();
        if (context == null || content == null) {
            return;
        }
        // A click is recorded before dispatching, whatever the type turns out to be. The time
        // argument is the content creation time, or the publish time when the creation time is
        // empty. The request joins the shared disposable container.
        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(content.getContentCreationTime()) ? content.getPublishTime() : content.getContentCreationTime(),
                content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(),
                content.getEditorId(), content.getPublishDetailedTime());//点击数添加

        // Content with a null type is counted but not opened, and lastType keeps its previous
        // value.
        if (content.getType() != null) {
            if (content.getType() == Content.Type.NEWS) {
                openNewsDetailActivity(context, content);
            } else if (content.getType() == Content.Type.GALLERY) {
                openGalleryActivity(context, content);
            } else if (content.getType() == Content.Type.VIDEO) {
                // Video items are not opened directly: the video detail is fetched first so the
                // detail screen can be told the video's orientation. The params carry contentId
                // and fromFlag, cId only when the item comes from a special (FromFlag.SPECIAL) and
                // has a nonzero real id, memberId only for a logged-in user, and the Android id as
                // deviceId.
                disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentId", content.getContentId());
                    params.put("fromFlag", content.getFromFlag());
                    if(FromFlag.SPECIAL == content.getFromFlag() && content.getRealId()!=0){
                        params.put("cId", content.getRealId());
                    }
                    User user = User.getInstance();
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                    }
                    params.put("deviceId", DeviceUtils.getAndroidID());
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap(map -> {
                            // The single params map emitted above becomes the server request, and
                            // handleOtherObservableResult is applied to its response before the
                            // observer below sees the string.
                            return BaseModel.instance().getVideoContentById(map);
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // The observer removes itself from the shared container as soon as
                                // the response arrives, so finished requests do not pile up in the
                                // static field; onError does the same.
                                disposable.delete(this);
                                ShortVideoBean shortVideoDetail = JsonParser.getShortVideoDetail(s);

                                // 竖屏视频用竖版详情，其余默认横版
                                if (shortVideoDetail != null) {
                                    ShortVideoBean.PlayInfoBean playInfoBean = shortVideoDetail.getPlayInfo();
                                    if (playInfoBean != null) {
                                        // The last argument to newInstance is 1 only when the
                                        // parsed detail has play info whose height exceeds its
                                        // width. For example 720 wide by 1280 high gives 1, while
                                        // 1280 by 720, a square frame, missing play info or a null
                                        // parse all give 0, so every path still opens the screen.
                                        if(playInfoBean.getVideoHeight()>playInfoBean.getVideoWidth()){
                                            ShortVideoSmallDetailActivity.newInstance(context,content.getRealId(),content.getId(),content.getFromFlag(),1);
                                        }else{
                                            ShortVideoSmallDetailActivity.newInstance(context,content.getRealId(),content.getId(),content.getFromFlag(),0);
                                        }
                                    }else{
                                        ShortVideoSmallDetailActivity.newInstance(context,content.getRealId(),content.getId(),content.getFromFlag(),0);
                                    }

                                }else{
                                    ShortVideoSmallDetailActivity.newInstance(context,content.getRealId(),content.getId(),content.getFromFlag(),0);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure no screen opens; the observer leaves the container
                                // and then defers to the base class's onError.
                                disposable.delete(this);
                                super.onError(e);
                            }
                        }));
            } else if (content.getType() == Content.Type.SPECIAL) {//专题
                // specialType 2 opens the column details screen with the plain id. Any other value
                // goes through openSpecialActivity, which records a second click under content
                // type 7 on top of the one counted above.
                if (content.getSpecialType() == 2) {
                    opeSpecialColumnDetailsActivity(context, content.getId());
                } else {
                    openSpecialActivity(context, content);
                }
            } else if (content.getType() == Content.Type.VOTE) {//投票
                // whetherToLink 0 opens the in-app vote screen and 1 opens the external link
                // through the activity module. Any other value opens nothing, although lastType is
                // still updated below.
                if (content.getWhetherToLink() == 0) {//跳转内部
                    openVoteDetailActivity(context, content.getId(), content.getCountID());
                } else if (content.getWhetherToLink() == 1) {//跳转外部
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), content.getTitle(), content.getDescription());
                }
            } else if (content.getType() == Content.Type.AD) {//广告
                // Ads are resolved by id on the server first; openAd returns early for id 0.
                openAd(context, content.getId());
            } else if (content.getType() == Content.Type.SURVEY) {//询问
                // Surveys follow the same whetherToLink rule as votes, with the in-app branch
                // choosing the survey id in openSurveyDetailActivity.
                if (content.getWhetherToLink() == 0) {//跳转内部
                    openSurveyDetailActivity(context, content);
                } else if (content.getWhetherToLink() == 1) {//跳转外部
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), content.getTitle(), content.getDescription());
                }
            } else if (content.getType() == Content.Type.AUDIO) {
                openAudioDetailActivity(context, content, -1);
            } else if (content.getType() == Content.Type.EXPLICIKLINK) {
                openWebLink(context, content, content.isSpecialContent());
            } else if (content.getType() == Content.Type.LIVEROOM) {
                // The theme_style value -1 is forwarded unchanged as an extra to the live room
                // screen.
                openLiveRoomActivity(context, content, -1);
            } else if (content.getType() == Content.Type.ACTIVITY) {
                // whetherToLink 0 opens the activity module's detail screen with id, contentId and
                // title. 1 goes through openHuodongDetailActivity, which records another click
                // with content type 1 before opening the external link.
                if (content.getWhetherToLink() == 0) {//跳转内部
                    TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getContentId(), content.getTitle());
                } else if (content.getWhetherToLink() == 1) {//跳转外部
                    openHuodongDetailActivity(context, content);
                }
            } else if (content.getType() == Content.Type.LOTTERY) {
                // Lottery items require login; openByIdShakeActivity fetches the raffle and
                // chooses between the native and the web shake screen from its form.
                openByIdShakeActivity(context, content);
            } else if (content.getType() == Content.Type.BAO_LIAO) { //爆料
                // The item id is used, falling back to contentId when the id is 0. The number is
                // turned into a string here and parsed back by openBaoliaoNewDetailActivity; for
                // example id 0 with contentId 57 opens item 57.
                int baoLiaoId = content.getId();
                openBaoliaoNewDetailActivity(context,baoLiaoId == 0 ? content.getContentId() + "" : baoLiaoId + "");
            } else if (content.getType() == Content.Type.TOPIC_OF_CONVERSATION) { //话题聊聊
                openTopicDetailActivity(context,content);
            } else {
                // Unsupported types only show a toast with the type label and the id.
                ToastUtils.showToast("暂不支持打开[" + content.getType().label() + "]类型 id:" + content.getId() + "");
            }
            lastType = content.getType();
        }

    }

    /**
     * Pushed content skips the type switch: a null context or content returns silently, otherwise
     * the whole content and the raw extras string go to VideoTransActivity.
     */
    public static void openPushContent(final Context context, final Content content, String extras) {
        if (context == null || content == null) {
            return;
        }
        openVideoTrans(context,content,extras);
    }

    /**
     * 打开话题详情
     * @param context
     * @param content
     */
    public static void openTopicDetailActivity(Context context, Content content) {
        // The real id goes under id and contentId under cId. CLEAR_TOP with NEW_TASK makes Android
        // reuse a topic screen already in the task, closing those above it, and lets a
        // non-Activity context start it.
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("id",content.getRealId());
        intent.putExtra("cId",content.getContentId());
        intent.putExtra("from_flag",content.getFromFlag());
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openNewsDetailActivity(Context context, Content content) {
        // Same intent as openMediaNewsDetailActivity except that from_flag here carries
        // isSpecialContent() instead of getFromFlag().
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag",  content.isSpecialContent());
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openMediaNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void opeSpecialColumnDetailsActivity(Context context, int id) {
        // The id is sent under the upper-case key ID; only NEW_TASK is set, so no existing
        // instance is cleared.
        Intent intent = new Intent(context, SpecialColumnDetailsActivity.class);
        intent.putExtra("ID", id);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 专题tab
     */
    public static void openSpecialActivity(Context context, Content content) {
        Intent intent;
        // indexMode picks the screen: 1 (list) uses NewSpecialActivity when classfyStyleMode is 2
        // and SpecialTabActivity otherwise, 2 (carousel) uses SpecialFlyCardActivity, and any
        // other value also falls back to SpecialTabActivity. Every branch passes the same
        // specialId, specialType and content_id extras with NEW_TASK.
        int type = content.getIndexMode();
        int specialType = content.getSpecialType();
        int classfyStyleMode = content.getClassfyStyleMode();//样式2新版
        if (type == 1) {//列表样式
            if (classfyStyleMode == 2) {
                intent = new Intent(context, NewSpecialActivity.class);
            } else {
                intent = new Intent(context, SpecialTabActivity.class);
            }
            intent.putExtra("specialId", content.getRealId());
            intent.putExtra("specialType", specialType);
            intent.putExtra("content_id", content.getContentId());
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        } else if (type == 2) {//轮播样式
            intent = new Intent(context, SpecialFlyCardActivity.class);
            intent.putExtra("specialId", content.getRealId());
            intent.putExtra("specialType", specialType);
            intent.putExtra("content_id", content.getContentId());
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, SpecialTabActivity.class);
            intent.putExtra("specialId", content.getRealId());
            intent.putExtra("specialType", specialType);
            intent.putExtra("content_id", content.getContentId());
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        }
        // channelId is added after the branch, so every variant carries it.
        intent.putExtra("channelId", content.getChannelId());
        // Counted with content type 7, using the raw creation time without the publish-time
        // fallback that openContent applies.
        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(), content.getContentCreationTime(),
                content.getRealId(), content.getTitle(), 7, content.getEditor(),
                content.getEditorId(), content.getPublishDetailedTime());//点击数添加
        context.startActivity(intent);
    }

    public static void openVideoTrans(final Context context,final Content content,String extras){
        // The whole Content is put into the intent, which compiles only because Content is
        // Parcelable or Serializable; extras is passed through as given.
        Intent intent = new Intent(context, VideoTransActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", content);
        intent.putExtra("extras",extras);
        context.startActivity(intent);
    }

    /**
     * 打开视频详情
     *
     * @param context
     * @param content
     * @param from_flag
     */
    public static void openVideoDetailActivity(final Context context, final Content content, final int from_flag) {

        // Opens the up-down video detail screen with the id, the real id as countID and the
        // content's fromFlag.
        Intent intent = new Intent(context, NewsVideoDetailUpDownActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        context.startActivity(intent);
    }

    public static void openAudioDetailActivity(final Context context, final Content content, final int from_flag) {
        // countID here comes from getCountID rather than getRealId, and fromFlag travels under the
        // key is_special_content.
        Intent intent = new Intent(context, AudioDetailVerticalActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("is_special_content", content.getFromFlag());
        context.startActivity(intent);
    }

    public static void openLiveDetailActivity(final Context context, Channel channel) {
        // Sends both the numeric channel id and the whole Channel object.
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.putExtra("channel_id", channel.getChannel_id());
        intent.putExtra("channel", channel);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 展示直播内容
     *
     * @param context
     * @param content
     * @param theme_style
     */
    public static void openLiveRoomActivity(final Context context, final Content content, final int theme_style) {
        Intent intent = new Intent(context, LiveRoomTemplateActivity.class);
        // roomId falls back to contentId when the id is 0, for example id 0 and contentId 312 give
        // roomId 312. Count id, title, theme, status and the whole content go along as extras.
        intent.putExtra("roomId", content.getId() == 0 ? content.getContentId() : content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", theme_style);
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private static void openGalleryActivity(final Context context, final Content content) {
        // Gallery uses the key contentId for the id, where news uses cid; the real id is sent as
        // countID.
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("contentId", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 我参与的
     *
     * @param context
     * @param flag
     */
    public static void openFindItemActivity(Context context, Integer flag) {
        // flag must not be null, since it is unboxed in this comparison. 0 returns early, which
        // the switch's default case would also do.
        if (flag == 0) {
            return;
        }
        // 2 opens the user's activity list, 3 the shake list, 4 the points screen, 8 the vote list
        // and 9 the survey list. 5 and 6 only show a coming-soon toast and any other value does
        // nothing. Only case 3 sets NEW_TASK; the other starts add no flags, which Android expects
        // from an Activity context.
        switch (flag) {
            case 2:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 3:
                Intent intent = new Intent(context, ShakeListActivity.class);
                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 4:
                Intent intent4 = new Intent(context, IntegralMainActivity.class);
                context.startActivity(intent4);
                break;
            case 5:
                ToastUtils.showToast("敬请期待");
                break;
            case 6:
                ToastUtils.showToast("敬请期待");
                break;
            case 8:
                Intent intent8 = new Intent(context, VoteListActivity.class);
                context.startActivity(intent8);
                break;
            case 9:
                Intent intent9 = new Intent(context, SurveyListActivity.class);
                context.startActivity(intent9);
                break;
            default:
                break;

        }
    }

    /**
     * 打开图片详情
     *
     * @param context
     * @param img_urls
     * @param position
     */
    public static void openImagesActivity(Context context, ArrayList<String> img_urls, int position) {
        // A null or empty list opens nothing. A position at or past the end is reset to 0, e.g.
        // position 5 with 3 urls shows the first image; a negative position is passed on
        // unchanged.
        if (img_urls == null || img_urls.size() == 0) {
            return;
        }
        if (position >= img_urls.size()) {
            position = 0;
        }

        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("img_urls_array", img_urls);
        intent.putExtra("current_img_position", position);
        context.startActivity(intent);
    }

    /**
     * 点击摇一摇
     */
    public static void openMyShakeActivity(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, MyLotteryRecordActivity.class);
        // ActivityUtils starts the intent without the passed context, which is used only to build
        // it.
        ActivityUtils.startActivity(intent);
    }

    /**
     * 根据id查询摇一摇
     * @param context
     * @param content
     */
    public static void openByIdShakeActivity(final Context context, final Content content) {
        if (content == null) {
            return;
        }
        // Login is checked with the static User.isAlreadyLogined before any request; the lambda
        // below checks the user instance again when adding memberId.
        if (User.isAlreadyLogined()) {
            disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                User user = User.getInstance();
                Map<String, Object> params = new HashMap<>();
                // The real id is sent as id, the count id as cId only when it is nonzero, and
                // memberId only for a logged-in user.
                params.put("id", content.getRealId());
                if(content.getCountId()!=0){
                    params.put("cId",content.getCountId());
                }
                if (user != null && user.isLogined()) {
                    params.put("memberId", user.getUserId());
                }
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap(mapObservable -> BaseModel.instance().findOneDrawRaffleById(mapObservable))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            disposable.delete(this);
                            // The parsed item drives the target: raffleForm 0 or 1 opens the
                            // native ShakeActivity with title and details, while every other form
                            // opens WebShakeActivity and passes the form itself along.
                            Content item = JsonParser.getDrawRaffleItem(s);
                            int raffleform = item.getRaffleForm();
                            if (raffleform == 1 || raffleform == 0) {
                                Intent intent = new Intent(context, ShakeActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("title", item.getTitle());
                                intent.putExtra("countID", item.getCountID());
                                intent.putExtra("detail", item.getDetails());
                                intent.putExtra("lotteyr_type", item.getLottery_type());
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, WebShakeActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("countID", item.getCountID());
                                intent.putExtra("raffleform", raffleform);
                                intent.putExtra("lotteyr_type", item.getLottery_type());
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            disposable.delete(this);
                            super.onError(e);
                        }
                    }));
        } else {
            // Without login a toast is shown and the login screen opened. From an Activity it is
            // started for result with request code 10021 so that Activity gets onActivityResult;
            // from another context it starts plainly.
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10021);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 打开评论列表 原生频道评论列表
     *
     * @param context
     * @param content
     */
    public static void openCommentActivity(Context context, Content content) {
        // Null content opens nothing; the whole content is handed to the native comment list
        // screen.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, HtmlCommentActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    /**
     * 原生评论回复页面
     * @param context
     * @param content
     * @param id  评论id 父评论id
     */
    public static void openHtmlCommentReplyActivity(Context context, Content content,String id ) {
        // id is the parent comment id as a string, sent with the whole content.
        Intent intent = new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    public static void openAnswerDetialActivity(Context context, int id) {
        Intent intent = new Intent(context, AnswerDetialActivity.class);
        intent.putExtra("answerId", id);
        context.startActivity(intent);
    }


    public static void openBaoliaoCommentActivity(Context context, int id) {
        // The generic CommentActivity is reused with isBaoliao set to true and the id under
        // baoliao_id.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao", true);
        intent.putExtra("baoliao_id", id);
        context.startActivity(intent);
    }

    /**
     * 打开评论输入
     *
     * @param context
     * @param content
     */
    public static void openCommentPublish(Context context, Content content,boolean isJingcai) {
        // When openUserVoteZan returns false it has already opened login or the phone-binding
        // dialog, so this method just returns.
        if (!openUserVoteZan(context))
            return;

        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        // isJingcai travels under the emojo key.
        intent.putExtra("emojo", isJingcai);
        context.startActivity(intent);
    }


    public static void openNewBaoliaoDetailActivity(Context context, int id) {
        // Same login and phone gate as the comment entry points, unlike
        // openBaoliaoNewDetailActivity, which opens the same screen ungated and with NEW_TASK.
        if (!openUserVoteZan(context))
            return;
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", id);
        context.startActivity(intent);
    }


    /**
     * 打开评论回复输入
     *
     * @param context
     * @param content
     */
    public static void openCommentToReply(Context context, Content content, String parentId,boolean isJingcai) {
        if (!openUserVoteZan(context))
            return;

        // Reply mode: parentId names the comment being answered and isAddComment is true.
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", parentId);
        intent.putExtra("emojo", isJingcai);
        intent.putExtra("isAddComment", true);
        context.startActivity(intent);
    }

    /**
     * 打开评论输入
     *
     * @param context
     * @param content
     */
    public static void openCommentPublish(Context context, Content content, String leftcount, int channel_id, int comment_left) {
        if (!openUserVoteZan(context))
            return;

        // Values go under keys that differ from the parameter names: leftcount under parentId,
        // channel_id under type and comment_left under guestSpeechId, with isAddComment true.
        Intent intent = new Intent(context, CommentEditTextActivity.class);

        intent.putExtra("content", content);
        intent.putExtra("parentId", leftcount);
        intent.putExtra("type", channel_id);
        intent.putExtra("guestSpeechId", comment_left);
        intent.putExtra("isAddComment", true);
        context.startActivity(intent);

    }

    /**
     * 打开爆料评论输入
     *
     * @param context
     * @param baoliao_id
     */
    public static void openBaoCommentPublish(final Context context, int baoliao_id) {
        if (!openUserVoteZan(context))
            return;
        // The comment dialog receives the shared static disposable, so its requests live in the
        // same container as the rest of this class; setBaoliao switches it to the baoliao mode for
        // the given id.
        CommentPublishDialog hfdialog = new CommentPublishDialog(context, disposable);
        hfdialog.setBaoliao_id(baoliao_id);
        hfdialog.setBaoliao();
        hfdialog.show();
    }

    /**
     * 打开电视评论输入
     *
     * @param context
     * @param channel
     */
    public static void openTVCommentPublish(final Context context, Channel channel) {
        if (!openUserVoteZan(context))
            return;
        // Same dialog in channel mode, with the Channel attached and setIsChanel(true).
        CommentPublishDialog hfdialog = new CommentPublishDialog(context, disposable);
        hfdialog.setChannel(channel);
        hfdialog.setIsChanel(true);
        hfdialog.show();
    }

    /**
     * 领取奖励弹框提示
     * @param context
     * @param onClickPositiveListener
     */
    public static void openObtainRaffleDialog(final Context context, ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener){
        // Only a positive-button listener is set; the overload below also takes a close listener.
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.show();
    }


    public static void openObtainRaffleDialog(final Context context, ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener, ObtainRaffleDialog.OnClickCloseListener onClickCloseListener){
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickCloseListener(onClickCloseListener);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.show();
    }

    /**
     * 报名之后获取的抽奖提示框
     * @param context
     * @param message
     * @param onCancelListener
     * @param onClickPositiveListener
     * @param onClickCloseListener
     */
    public static void openObtainRaffleDialogFromHuodongSignup(final Context context,String message,DialogInterface.OnCancelListener onCancelListener ,ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener, ObtainRaffleDialog.OnClickCloseListener onClickCloseListener){
        // Both button listeners, a cancel listener and a custom message are set before the dialog
        // is shown.
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.setOnClickCloseListener(onClickCloseListener);
        obtainRaffleDialog.setOnCancelListener(onCancelListener);
        obtainRaffleDialog.setMessage(message);
        obtainRaffleDialog.show();
    }

    //投票详情
    public static void openVoteDetailActivity(Context context, int id, int countID) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("countID", countID);
        context.startActivity(intent);
    }

    //投票详情
    public static void openBindVoteDetailActivity(Context context, int id, int countID) {
        // Puts the second argument under raffleId rather than countID, unlike
        // openVoteDetailActivity.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", countID);
        context.startActivity(intent);
    }

    /**
     * Also uses raffleId and additionally marks the screen with isFromHD set to true.
     */
    public static void openVoteDetailActivityFromHuodong(Context context, int id, int countID) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("raffleId", countID);
        intent.putExtra("isFromHD", true);
        context.startActivity(intent);
    }

    private static void openAd(final Context context, int adId) {
        // Ad id 0 opens nothing and makes no request.
        if (adId == 0) {
            return;
        }
        loadData(adId, context);
    }


    public static void loadData(int fieldId, final Context context) {
        // Fetches ad info by id, adding memberId for a logged-in user, then opens the ad according
        // to its type.
        disposable.add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("adId", fieldId);
            if (user != null && user.isLogined()) {
                params.put("memberId", user.getUserId());
            }
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(mapObservable -> BaseModel.instance().getPlAdInfo(mapObservable))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        disposable.delete(this);
                        try {
                            User user = User.getInstance();
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject2 = JsonParser.filterData(s);
                                // The same response is parsed twice, once filtered into a JSON
                                // object for resultContent and once into an Ad. A view is then
                                // counted with content type 8 and empty channel and time fields,
                                // before checking whether anything can open.
                                Ad ad = JsonParser.getPlAdInfo(s);
                                String resultContent = jsonObject2.getString("resultContent");
                                //广告浏览次数统计接口
                                BaseApi.clickPlayCount(disposable, "", "", "", ad.getId()
                                        , ad.getTitle(), 8, ad.getEditor(),
                                        ad.getEditorId(), "");

                                // Nothing opens when resultContent is empty. Any exception while
                                // parsing or opening is caught, printed and reported with a toast.
                                if (!TextUtils.isEmpty(resultContent)) {
                                    // Link ads open WebActivity with the ad link as intent data,
                                    // INNER_LINK ads recurse into openContent with the embedded
                                    // content, and every other type shows the title and ad text in
                                    // WebBoxActivity.
                                    if (ad.getType() == Ad.Type.Link) {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.setData(Uri.parse(ad.getLink()));
                                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else if (ad.getType() == Ad.Type.INNER_LINK) {
                                        // openContent records its own click count for the inner
                                        // content, in addition to the ad count above.
                                        OpenHandler.openContent(context, ad.getContent());
                                    } else {
                                        OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("没有可供打开的链接");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.delete(this);
                        super.onError(e);
                    }
                }));

    }

    public static void openUserLoginActivity(Context context) {
        // Same login launch as in openByIdShakeActivity: for result with request code 10021 from
        // an Activity, a plain start otherwise.
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10021);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openWebBox(Context context, String title, String body) {
        LogUtil.i(TAG, "openWebBox title:" + title + " richText:" + body);
        // Shows rich text rather than a URL; title and body go under WebBoxActivity's own extra
        // keys.
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, body);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVideoPlayer(Context context, String title, String uri) {
        // An empty or null uri shows a toast instead. Otherwise the uri is sent both as a string
        // extra and as the intent data.
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }


    public static void openWebLink(Context context, Content content, int isSpecialContent) {
        if (content == null) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        LogUtil.i(TAG, "openWebLink Id:" + content.getId());
        LogUtil.i(TAG, "openWebLink fromFlag:" + isSpecialContent);
        LogUtil.i(TAG, "openWebLink ContentId:" + content.getContentId());
        Intent intent = new Intent(context, WebLinkActivity.class);
        // A nonzero isSpecialContent also adds the count id under EXTRA_cId. Both branches send
        // contentId as EXTRA_ID, and the flag itself is always passed as EXTRA_fromFlag.
        if (isSpecialContent != 0) {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
            intent.putExtra(WebLinkActivity.EXTRA_cId, content.getCountID());
        } else {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
        }
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, isSpecialContent);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    public static void openWeb(Activity activity, String url) {
        // Request code -1 makes the three-argument openWeb start the page plainly, with no result.
        openWeb(activity, url, -1);
    }

    public static boolean openWeb(Activity activity, WebBean webBean) {
        // Returns false without opening when the activity or bean is null, or with a toast when
        // the bean has no url. Otherwise the whole bean goes under WEB_BEAN and the method returns
        // true.
        if (activity == null)
            return false;
        if (webBean == null)
            return false;
        if (TextUtils.isEmpty(webBean.getUrl())) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_BEAN", webBean);
        activity.startActivity(intent);
        return true;
    }


    public static void openWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        // Printing a fresh Exception writes the caller's stack trace to the log on every call
        // without throwing.
        new Exception().printStackTrace();
        LogUtil.i(TAG, "openWeb url:" + url);
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        // isLinkShare, shareTitle and shareContent are sent as extras and the url as intent data.
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static boolean openWebView(Activity activity, String url, int requestCode, int isLinkShare, String shareTitle, String shareContent) {
        new Exception().printStackTrace();
        LogUtil.i(TAG, "openWeb url:" + url);
        if (activity == null)
            return false;
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        // A request code of 0 or more starts the page for result; a negative code starts it
        // plainly. True is returned once it has been started.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    public static boolean openWeb(Activity activity, String url, int requestCode) {
        new Exception().printStackTrace();
        LogUtil.i(TAG, "openWeb url:" + url);
        if (activity == null)
            return false;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.setData(Uri.parse(url));
        // Same request-code rule as openWebView: 0 or more uses startActivityForResult.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }


    public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener onTextSizeSetupChangeListener) {
        TextSizeSetupDialog textSizeSetupDialog = new TextSizeSetupDialog(context);
        textSizeSetupDialog.setOnTextSizeSetupChangeListener(onTextSizeSetupChangeListener);
        // The window is anchored to the bottom before show. After show its decor padding is
        // removed and it is stretched to full width with wrap-content height.
        Window window = textSizeSetupDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        textSizeSetupDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private static void trackArticleDetailShareIfNeeded(Context context, Content content) {
    }

    public static void openShareDialog(Context context, Shareable shareable, int shareType) {
        // For Content, an empty subtitle is filled from the summary, or from the description when
        // the summary is empty too, and written back onto the caller's object. For example empty
        // subtitle, summary A and description B give A; with the summary also empty they give B.
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            trackArticleDetailShareIfNeeded(context, content);
            String summary = content.getSummary();
            String des = content.getDescription();
            String subtitle = content.getSubtitle();
            if (StringUtil.isEmpty(subtitle)) {
                subtitle = StringUtil.isEmpty(summary) ? des : summary;
            }
            ((Content) shareable).setSubtitle(subtitle);
        }

        // The share dialog receives the shared disposable and the share type, then gets the same
        // bottom, full-width layout as the text-size dialog.
        NewShareDialogFragment shareDialog = new NewShareDialogFragment(disposable, context, shareable, shareType);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }



    public static void openShareCardDialog(Context context, Shareable shareable, int shareType) {
        // Unlike openShareDialog, the subtitle is always replaced by the summary, even when a
        // subtitle exists or the summary is empty.
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            trackArticleDetailShareIfNeeded(context, content);
            ((Content) shareable).setSubtitle(content.getSummary());
        }
        ShareDialogCardFragment shareDialog = new ShareDialogCardFragment(disposable, context, shareable, shareType);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    public static void openShareActivity(Context context, Shareable shareable, int shareType) {
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            trackArticleDetailShareIfNeeded(context, content);
        }
        // No subtitle change here, and ShareDialogFragment receives no share type.
        ShareDialogFragment shareDialog = new ShareDialogFragment(disposable, context, shareable);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private static boolean isArticleDetailContext(Context context) {
        // True when the context is an instance of one of the listed detail screens.
        return context instanceof NewsDetailTemplateActivity ||
                context instanceof GalleryDetailActivity ||
                context instanceof AudioDetailActivity ||
                context instanceof AudioDetailVerticalActivity ||
                context instanceof VideoDetailActivity ||
                context instanceof NewsVideoDetailUpDownActivity ||
                context instanceof ShortVideoDetailActivity ||
                context instanceof SpecialColumnDetailsActivity ||
                context instanceof NewSpecialActivity ||
                context instanceof SpecialTabActivity ||
                context instanceof SpecialFlyCardActivity ||
                context instanceof HuodongDetailActivity ||
                context instanceof ShortVideoSmallDetailActivity ||
                context instanceof SurveyDetailActivity;
    }

    public static void openHuodongDetailActivity(Context context, Content content) {
        // Records the click with content type 1, then opens the external link through the activity
        // module with image, title and description.
        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(),
                content.getContentCreationTime(), content.getRealId(), content.getTitle(), 1, content.getEditor(),
                content.getEditorId(), content.getPublishDetailedTime());
        String externalLinkURL = content.getExternalLinkURL();
        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, externalLinkURL, content.getImgUrl(), content.getTitle(), content.getDescription());
    }


    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent baoliao) {
        Intent intent = new Intent(context, BaoliaoDetailActivity.class);
        // Only the item id is passed, under BID.
        intent.putExtra("BID", baoliao.getId());
        context.startActivity(intent);
    }

    public static void openBaoliaoNewDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        // id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise; "57" becomes 57.
        intent.putExtra("BID", Integer.valueOf(id));
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBaoliaoHomeDialog(Context context) {
        // BaoliaoHomeActivity is used here as a dialog: it is shown first, then its window is
        // widened to full width with wrap-content height.
        BaoliaoHomeActivity baoliaoHomeActivity = new BaoliaoHomeActivity(context);
        baoliaoHomeActivity.show();
        Window window = baoliaoHomeActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public static void openSurveyDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        // Uses the id, or contentId when the id is 0, under the single key id.
        intent.putExtra("id", content.getId() == 0 ? content.getContentId() : content.getId());
        context.startActivity(intent);
    }

    /**
     * 打开复合栏目
     * @param context
     * @param content
     */
    public static void openMultipleColumn(Context context, Column content) {
        // A null column opens nothing; the whole column is passed to the list screen.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, MultipleColumnListActivity.class);
        intent.putExtra("column", content);
        context.startActivity(intent);
    }

    /**
     * 内容栏目
     * @param context
     * @param content
     */
    public static void openMultipleContent(final Context context, final Column content) {
        // Same as openMultipleColumn but targets the content list screen.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, MultipleContentListActivity.class);
        intent.putExtra("column", content);
        context.startActivity(intent);
    }
    
    public static void openHomeColumn(Context mContext, Column column) {
        
        Intent intent = null;
        // The column id selects the action. Ids 1 to 4, 7, 19 and 22 post a MainTabEvent carrying
        // that same id on the default EventBus; 6 opens the activity list; 13, 18 and 20 fetch a
        // web url by types 2, 1 and 3; 23 to 25 open fixed web pages; the rest build an intent
        // started at the end. Ids such as 12, 16 and 21 do nothing.
        switch (column.getId()) {
            case 1://关注
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            case 2://资讯
                EventBus.getDefault().post(new MainTabEvent(2));
                break;
            case 3://视频
                EventBus.getDefault().post(new MainTabEvent(3));
                break;
            case 4://直播
                EventBus.getDefault().post(new MainTabEvent(4));
                break;
            case 5://爆料
                intent = new Intent(mContext, NewBaoliaoMainListActivity.class);
                break;
            case 6://我参与的
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(mContext);
                break;
            case 7://广播电台
                EventBus.getDefault().post(new MainTabEvent(7));
                break;
            case 8://有声悦读
                intent = new Intent(mContext, YueDuMainActivity.class);
                break;
            case 9://车主缴费
                intent = new Intent(mContext,PaymentMainActivity.class);
                break;
            case 10://天气
                intent = new Intent(mContext, WeatherActivity.class);
                // The weather screen gets a fixed city code.
                intent.putExtra("cityCode", "CHJS110400");
                break;
            case 11://大美江津
                intent = new Intent(mContext, SinaWeiboActivity.class);
                // SinaWeiboActivity is shared with case 14, told apart by type 4 here and 3 there.
                intent.putExtra("type", 4);
                break;
            case 13://全部专题
                getWebUrl(mContext, 2);
                break;
            case 14://微政务
                intent = new Intent(mContext, SinaWeiboActivity.class);
                intent.putExtra("type", 3);
                break;
            case 15://便民
                intent = new Intent(mContext, BianMinMainActivity.class);
                break;
            case 17://积分
                intent = new Intent(mContext, IntegralMainActivity.class);
                break;
            case 18://互动
                getWebUrl(mContext, 1);
                break;
            case 19://专栏
                EventBus.getDefault().post(new MainTabEvent(19));
                break;
            case 20://问答
                getWebUrl(mContext,3);
                break;
            case 22://安全视频
                EventBus.getDefault().post(new MainTabEvent(22));
                break;
            // These cases and the getWebUrl ones cast the context to Activity, so callers must
            // pass an Activity for ids 13, 18, 20 and 23 to 25.
            case 23:
                openWeb((Activity) mContext, "http://www.jjrygh.com/RES/jsp/res/androidQuery.do");
                break;
            case 24://资金圈
                openWeb((Activity) mContext, "https://php1.wanglibao.com/bbs");
                break;
            case 25://滴滴智约
                openWeb((Activity) mContext, "http://didizhiyuan.jjmzbm.com/mobile/");
                break;
            case 26://行路通
                intent = new Intent(mContext, BusMainActivity.class);
                break;
            default:
                break;
        }
        // Only branches that built an intent start one here; the event, module and web branches
        // have already acted.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    public static void openUserLoginIfNeed(Context mContext) {
        // Opens login only when the user is not logged in; nothing happens otherwise.
        if (!User.getInstance().isLogined()) {
            Intent intent = new Intent(mContext, UserLoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    public static void getWebUrl(Context context, int type) {
        // Asks CisApi for an external url of the given type. The response is parsed as JSON and
        // its url field opened in WebActivity; an empty url shows a toast, and parse errors are
        // only printed. The context is cast to Activity inside the callback.
        CisApi.getOtherUrl(type, new CallBack<String>(){
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    String htmlUrl = jsonObject.getString("url");
                    if(!TextUtils.isEmpty(htmlUrl)){
                        openWeb((Activity) context, htmlUrl);
                    }else{
                        ToastUtils.showToast("暂无外链地址");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openAutoVideoPlayer(Context context, String title, String uri, int width, int height) {

        // Same empty-uri toast as openVideoPlayer; the frame width and height travel as
        // video_width and video_height.
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoAutoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        intent.putExtra("video_width", width);
        intent.putExtra("video_height", height);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public static boolean openUserVoteZan(Context mContext){
        // Returns true only for a logged-in user with a non-empty phone. Otherwise it opens the
        // login screen with a toast, or shows BindPhoneDialog for a logged-in user without a
        // phone, and returns false so callers stop.
        User user = User.getInstance();
        if(!user.isLogined()){
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(mContext, UserLoginActivity.class);
            mContext.startActivity(intent);
            return false;
        }
        if (TextUtils.isEmpty(user.getPhone())) {
            new BindPhoneDialog(mContext).show();
            return false;
        }
        return true;
    }

    public static void openMediaDetail(Context context, int id) {
        // Passes the media id under id with NEW_TASK.
        Intent intent = new Intent(context, TjMediaDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSearchSubMediaMoreActivity(Context context,String name){
        // The search name goes under name with NEW_TASK.
        Intent intent = new Intent(context, SearchMediaMoreActivity.class);
        intent.putExtra("name", name);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCategoryDownMediaListActivity(Context context,String categoryName,String categoryId){
        // Both category name and id are strings, sent under category_name and category_Id with no
        // flags.
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("category_Id", categoryId);
        context.startActivity(intent);
    }

    public static void openProfessorDetail(Context context, int channelId) {
        // channelId identifies the screen's subject here and is the only extra.
        Intent intent = new Intent(context, ProfessorDetialActivity.class);
        intent.putExtra("channelId", channelId);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPoliticsDetailsActivity(Context context, int id) {
        // The id is sent under contentId.
        Intent intent = new Intent(context, PoliticsDetailsActivity.class);
        intent.putExtra("contentId", id);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSearchResultActivity(Context context, String keyword) {
        // The keyword goes under key_word with NEW_TASK.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word", keyword);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openVideoScreenActivity(Context context) {
        // Starts the screen with no extras, only NEW_TASK.
        Intent intent = new Intent(context, VideoScreenActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean openWebTitle(Activity activity, String url, boolean showTitle) {
        // Same null and empty-url checks as openWeb, plus the showTitle extra; it never starts for
        // result.
        if (activity == null)
            return false;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("showTitle", showTitle);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        return true;
    }


}

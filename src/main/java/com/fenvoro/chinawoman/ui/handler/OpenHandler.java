/*
 * Routes taps on content, columns, ads and links to the matching screen or dialog through static
 * helpers that share no state beyond the log tag. The main path is openContent, which branches on
 * the content type. Video, special, audio and live-room items go through getDetailPageTemplate,
 * which fetches a template style from the server and turns it into a layout number; an empty style
 * or a network error falls back to openDefaultDetail with style 0. Ads are fetched by id in
 * loadData and may loop back into openContent. Comment publishing first passes the login and phone
 * check in openUserVoteZan, and several web helpers cast the context to Activity.
 */
package com.fenvoro.chinawoman.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Ad;
import com.fenvoro.chinawoman.bean.ApplyFormListItem;
import com.fenvoro.chinawoman.bean.Channel;
import com.fenvoro.chinawoman.bean.Column;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Content.Type;
import com.fenvoro.chinawoman.bean.Shareable;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.cisapi.CisApi;
import com.fenvoro.chinawoman.event.MainTabEvent;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.styletype.StyleType;
import com.fenvoro.chinawoman.styletype.TemplateStyle;
import com.fenvoro.chinawoman.ui.audio.AudioDetailActivity;
import com.fenvoro.chinawoman.ui.audio.AudioDetailVerticalActivity;
import com.fenvoro.chinawoman.ui.baoliao.activity.BaoliaoDetailActivity;
import com.fenvoro.chinawoman.ui.baoliao.activity.BaoliaoHomeActivity;
import com.fenvoro.chinawoman.ui.baoliao.activity.BaoliaoMainListActivity;
import com.fenvoro.chinawoman.ui.baoliao.bean.BaoliaoContent;
import com.fenvoro.chinawoman.ui.bianmin.activity.BianMinMainActivity;
import com.fenvoro.chinawoman.ui.bus.BusMainActivity;
import com.fenvoro.chinawoman.ui.capture.activity.CaptureActivity;
import com.fenvoro.chinawoman.ui.comment.CommentActivity;
import com.fenvoro.chinawoman.ui.comment.CommentEditTextActivity;
import com.fenvoro.chinawoman.ui.comment.CommentPublishDialog;
import com.fenvoro.chinawoman.ui.comment.HtmlCommentActivity;
import com.fenvoro.chinawoman.ui.composite.MultipleColumnListActivity;
import com.fenvoro.chinawoman.ui.composite.MultipleContentListActivity;
import com.fenvoro.chinawoman.ui.dialog.BindPhoneDialog;
import com.fenvoro.chinawoman.ui.dialog.ObtainRaffleDialog;
import com.fenvoro.chinawoman.ui.flashsale.FlashSaleAvtivity;
import com.fenvoro.chinawoman.ui.flashsale.FlashSaleDetailActivity;
import com.fenvoro.chinawoman.ui.flashsale.FlashSaleStoreDetailActivity;
import com.fenvoro.chinawoman.ui.flashsale.bean.FlashSaleContent;
import com.fenvoro.chinawoman.ui.gallery.activity.GalleryDetailActivity;
import com.fenvoro.chinawoman.ui.gallery.activity.ImagesActivity;
import com.fenvoro.chinawoman.ui.huodong.HuodongDetailActivity;
import com.fenvoro.chinawoman.ui.huodong.HuodongJoinItemDetailActivity;
import com.fenvoro.chinawoman.ui.huodong.HuodongJoinlistTempActivity;
import com.fenvoro.chinawoman.ui.integral.activity.IntegralMainActivity;
import com.fenvoro.chinawoman.ui.liveroom.LiveRoomActivity;
import com.fenvoro.chinawoman.ui.liveroom.LiveRoomTemplateActivity;
import com.fenvoro.chinawoman.ui.media.MediaDetailActivity;
import com.fenvoro.chinawoman.ui.news.NewsDetailTemplateActivity;
import com.fenvoro.chinawoman.ui.o2o.EcBusinessHomeActivity;
import com.fenvoro.chinawoman.ui.o2o.activity.EcBusinessDetailActivity;
import com.fenvoro.chinawoman.ui.o2o.activity.TuanDetailActivity;
import com.fenvoro.chinawoman.ui.payment.activity.PaymentMainActivity;
import com.fenvoro.chinawoman.ui.player.VideoAutoPlayActivity;
import com.fenvoro.chinawoman.ui.player.VideoPlayerActivity;
import com.fenvoro.chinawoman.ui.rentbike.activity.RentBikeActivity;
import com.fenvoro.chinawoman.ui.setting.TextSizeSetupDialog;
import com.fenvoro.chinawoman.ui.shake.ShakeActivity;
import com.fenvoro.chinawoman.ui.shake.ShakeListActivity;
import com.fenvoro.chinawoman.ui.shake.WebShakeActivity;
import com.fenvoro.chinawoman.ui.share.ShareActivity;
import com.fenvoro.chinawoman.ui.special.SpecialActivity;
import com.fenvoro.chinawoman.ui.special.SpecialTabActivity;
import com.fenvoro.chinawoman.ui.survey.SurveyDetailActivity;
import com.fenvoro.chinawoman.ui.survey.SurveyListActivity;
import com.fenvoro.chinawoman.ui.television.activity.TVDetailActivity;
import com.fenvoro.chinawoman.ui.user.UserHuodongActivity;
import com.fenvoro.chinawoman.ui.user.UserLoginActivity;
import com.fenvoro.chinawoman.ui.video.activity.VideoDetailActivity;
import com.fenvoro.chinawoman.ui.video.activity.VideoDetailUpDownActivity;
import com.fenvoro.chinawoman.ui.video.activity.VideoTransActivity;
import com.fenvoro.chinawoman.ui.vote.VoteDetailActivity;
import com.fenvoro.chinawoman.ui.vote.VoteListActivity;
import com.fenvoro.chinawoman.ui.weather.activity.WeatherActivity;
import com.fenvoro.chinawoman.ui.web.WebActivity;
import com.fenvoro.chinawoman.ui.web.WebBoxActivity;
import com.fenvoro.chinawoman.ui.web.WebLinkActivity;
import com.fenvoro.chinawoman.ui.weibo.SinaWeiboActivity;
import com.fenvoro.chinawoman.ui.yuedu.activity.YueDuMainActivity;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.utils.L;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.youzan.sdk.Callback;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OpenHandler {

	/**
	 * Log tag used by the openContent, openWebBox, openWebLink and openWeb log lines.
	 */
	public static final String TAG = OpenHandler.class.getSimpleName();

	/**
	 * Entry point for opening any Content; a null context or null content does nothing at all, not
	 * even the play count below.
	 */
	public static void openContent(Context context, Content content) {
		if (context != null && content != null) {
			L.i(TAG, "openContent " + content.getType().label() + " id:" + content.getId());
			if (content.getType() == Content.Type.NEWS) {
				openNewsDetailActivity(context, content);
			} else if (content.getType() == Content.Type.GALLERY) {
				openGalleryActivity(context, content);
			} else if (content.getType() == Content.Type.VIDEO) {
				// Video, special, audio and live-room items need a server-chosen layout, so they
				// take the asynchronous template path and no screen opens until the template
				// request answers.
				getDetailPageTemplate(context, content);
			} else if (content.getType() == Content.Type.SPECIAL) {
				getDetailPageTemplate(context, content);
			} else if (content.getType() == Content.Type.VOTE) {
				OpenHandler.openVoteDetailActivity(context, content.getId(), content.getCountID());
			} else if (content.getType() == Type.AD) {
				openAd(context, content.getId());
			} else if (content.getType() == Content.Type.SURVEY) {
				openSurveyDetailActivity(context, content);
			} else if (content.getType() == Content.Type.AUDIO) {
				getDetailPageTemplate(context, content);
			} else if (content.getType() == Content.Type.EXPLICIKLINK) {
				// Passes fromFlag 0, so openWebLink puts the content id, not the plain id, into
				// the web link screen's id extra.
				openWebLink(context, content, 0);
			} else if (content.getType() == Content.Type.LIVEROOM) {
				getDetailPageTemplate(context, content);
			}  else if (content.getType() == Content.Type.ACTIVITY) {
				openHuodongDetailActivity(context, content);
			} else if (content.getType() == Content.Type.LOTTERY) {
				openByIdShakeActivity(context, content);
			} else{
				ToastUtils.showToast("暂不支持打开[" + content.getType().label() + "]类型 id:" + content.getId());
			}
			// Runs after every branch, including the unsupported-type toast, so each call with
			// non-null arguments records one play for the content's real id and content type.
			Api.addPlayDataByContent(content.getRealId(),content.getContentType());
		}
	}

	/**
	 * Pushed content skips the type dispatch: every item goes to VideoTransActivity together with
	 * the raw extras string from the push.
	 */
	public static void openPushContent(Context context, Content content, String extras) {
		if (context != null && content != null) {
			openVideoTrans(context, content, extras);
		}
	}
	private static void openNewsDetailActivity(Context context, Content content) {
		Intent intent =new Intent(context, NewsDetailTemplateActivity.class);
		intent.putExtra("content", content);
		// Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a non-Activity
		// context, such as the application context; helpers that set it can be called from one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * theme_style 2 picks the tabbed special screen and any other value picks the plain one;
	 * openDefaultDetail passes 0 and so always gets the plain screen.
	 */
	private static void openSpecialActivity(Context context, int specialId, int theme_style) {
		Intent intent;
		if (theme_style == 2) {
			intent = new Intent(context, SpecialTabActivity.class);
		} else {
			intent = new Intent(context, SpecialActivity.class);
		}
		intent.putExtra("specialId", specialId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Looks up the detail template for the content's type value and opens the variant it names.
	 * Only video, special, audio and live-room items arrive here from openContent.
	 */
	public static void getDetailPageTemplate(final Context context, final Content content) {
		if (content != null) {
			final Type type = content.getType();
			Api.getDetailPageTemplate(type.value(), new CallBack<String>() {

				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);
					// getTemplateTheme's result is used without a null check; an empty style
					// string means no template is set and the default layout is used.
					if (!TextUtils.isEmpty(templateStyle.getStyle())) {
						// StyleType.typeTheme turns the style string into the number that the open
						// helpers branch on (for example 1 selects the up-down video screen, 2 the
						// tabbed special screen).
						int theme_style = StyleType.typeTheme(templateStyle.getStyle());
						if (type == Type.ACTIVITY || type == Type.LOTTERY || type == Type.VOTE) {
						} else if (type == Type.LIVEROOM) {
							openLiveRoomActivity(context, content, theme_style);
						} else if (type == Type.NEWS || type == Type.GALLERY) {
						} else if (type == Type.SPECIAL) {
							openSpecialActivity(context, content.getId(), theme_style);
						} else if (type == Type.AD) {

						} else if (type == Type.VIDEO) {
							openVideoDetailActivity(context, content, theme_style);
						} else if (type == Type.AUDIO) {
							openAudioDetailActivity(context, content, theme_style);
						}
					} else {
						openDefaultDetail(context, content);
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					openDefaultDetail(context, content);
				}

			});

		}
	}

	/**
	 * Opens the default layout by passing style 0, which gives LiveRoomActivity, SpecialActivity,
	 * VideoDetailActivity or AudioDetailActivity; content must not be null because its type is
	 * read first.
	 */
	public static void openDefaultDetail(Context context, Content content) {
		Type type = content.getType();
		if (type == Type.LIVEROOM) {
			openLiveRoomActivity(context, content, 0);
		} else if (type == Type.SPECIAL) {
			openSpecialActivity(context, content.getId(), 0);
		} else if (type == Type.VIDEO) {
			openVideoDetailActivity(context, content, 0);
		} else if (type == Type.NEWS) {

		} else if (type == Type.AUDIO) {
			openAudioDetailActivity(context, content, 0);
		}
	}

	/**
	 * The whole Content is passed as an extra, so Content must be Serializable or Parcelable for
	 * putExtra to accept it.
	 */
	public static void openVideoTrans(Context context, Content content, String extras) {
		Intent intent = new Intent(context, VideoTransActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("content", content);
		intent.putExtra("extras", extras);
		context.startActivity(intent);
	}

	public static void openVideoDetailActivity(Context context, Content content, int theme_style) {
		Intent intent;
		// Style 1 selects the up-down video layout; any other value, including 0 from the fallback
		// path, opens the standard detail screen.
		if (theme_style == 1) {
			intent = new Intent(context, VideoDetailUpDownActivity.class);
		} else {
			intent = new Intent(context, VideoDetailActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}

	public static void openAudioDetailActivity(Context context, Content content, int theme_style) {
		Intent intent;
		// Same rule as video: style 1 opens the vertical audio screen and anything else the
		// standard one.
		if (theme_style == 1) {
			intent = new Intent(context, AudioDetailVerticalActivity.class);
		} else {
			intent = new Intent(context, AudioDetailActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Unlike video, audio screens get only the id, count id and source flag, not the whole
		// Content object.
		intent.putExtra("id", content.getId());
		intent.putExtra("countID",content.getCountID());
		intent.putExtra("fromflag", content.getFromFlag());
		context.startActivity(intent);
	}

	/**
	 * channel must not be null; both its id and the channel object itself are sent, so the TV
	 * screen can read either.
	 */
	public static void openLiveDetailActivity(Context context, Channel channel) {
		Intent intent = new Intent(context, TVDetailActivity.class);
		intent.putExtra("channel_id", channel.getChannel_id());
		intent.putExtra("channel", channel);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openLiveRoomActivity(Context context, Content content, int theme_style) {
		Intent intent;
		// Here 0 is the special value: style 0 opens the plain live room and every other style
		// opens the template screen, which receives the style number as an extra to choose its
		// layout.
		if (theme_style == 0) {
			intent = new Intent(context, LiveRoomActivity.class);
		} else {
			intent = new Intent(context, LiveRoomTemplateActivity.class);
		}
		intent.putExtra("roomId", content.getId());
		intent.putExtra("countID", content.getCountID());
		intent.putExtra("title", content.getTitle());
		intent.putExtra("theme_style", theme_style);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static void openGalleryActivity(Context context, Content content) {
		Intent intent = new Intent(context, GalleryDetailActivity.class);
		intent.putExtra("content", content);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * cId is unboxed by the comparison, so a null Integer throws a NullPointerException; 0 and any
	 * value outside 1 to 9 open nothing.
	 */
	public static void openFindItemActivity(Context context, Integer cId) {
		if (cId != 0) {
			switch (cId) {
				case 1:
					// Cases 1, 4, 5 to 9 start without FLAG_ACTIVITY_NEW_TASK, so for those the
					// context should be an Activity.
					Intent intentec = new Intent(context, EcBusinessHomeActivity.class);
					context.startActivity(intentec);
					break;
				case 2:

					Intent intent2 = new Intent(context, UserHuodongActivity.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// openFrom 2 is the same value openHomeColumn sends for its activity column,
					// so both entry points open UserHuodongActivity the same way.
					intent2.putExtra("openFrom",2);
					context.startActivity(intent2);
					break;

				case 3:

					Intent intent = new Intent(context, ShakeListActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					break;
				case 4:
					Intent integral = new Intent(context, IntegralMainActivity.class);
					context.startActivity(integral);
					break;
				case 5:
				case 6:
					ToastUtils.showToast("敬请期待");
					Intent intentWorkRocket = new Intent(context, HuodongJoinlistTempActivity.class);
					context.startActivity(intentWorkRocket);
					break;
				case 7:
					Intent intentfalshsale = new Intent(context, FlashSaleAvtivity.class);
					context.startActivity(intentfalshsale);
					break;
				case 8:
					Intent intentVote = new Intent(context, VoteListActivity.class);
					context.startActivity(intentVote);
					break;
				case 9:
					Intent intentSurver = new Intent(context, SurveyListActivity.class);
					context.startActivity(intentSurver);
					break;

			}
		}

	}

	/**
	 * A null or empty image list returns without opening anything.
	 */
	public static void openImagesActivity(final Context context,
	                                      final ArrayList<String> imgs, final int position) {
		if (imgs == null || imgs.size() == 0)
			return;
		// An index at or past the end is reset to the first image; for 3 images and position 5 the
		// viewer opens at 0, while position 2 stays at 2.
		final int current_position = position >= imgs.size() ? 0 : position;
		Intent intent = new Intent(context, ImagesActivity.class);
		intent.putExtra("img_urls_array", imgs);
		intent.putExtra("current_img_position", current_position);
		context.startActivity(intent);
	}

	/**
	 * Lottery items open only for a logged-in user; otherwise a toast is shown and the login
	 * screen is opened, and the lottery itself is not opened afterwards.
	 */
	public static void openByIdShakeActivity(Context context, Content content) {
		if (content != null) {
			if (User.isAlreadyLogined()) {
				int raffleForm = content.getRaffleForm();
				// raffleForm 0 or 1 uses the native shake screen with the detail text; any other
				// form, for example 2, opens the web-based shake screen, which gets the form
				// number instead of the title and details.
				if (raffleForm == 1 || raffleForm == 0) {
					Intent intent = new Intent(context, ShakeActivity.class);
					intent.putExtra("id", content.getId());
					intent.putExtra("title", content.getTitle());
					intent.putExtra("countID", content.getCountID());
					intent.putExtra("detail", content.getDetails());
					// The extra key is spelled "lotteyr_type" in both branches; the receiving
					// screens must read that exact key.
					intent.putExtra("lotteyr_type", content.getLottery_type());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, WebShakeActivity.class);
					intent.putExtra("id", content.getId());
					intent.putExtra("countID", content.getCountID());
					intent.putExtra("raffleform", raffleForm);
					intent.putExtra("lotteyr_type", content.getLottery_type());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} else {
				ToastUtils.showToast("请先登录");
				Intent intent = new Intent(context, UserLoginActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * A null content is ignored; otherwise the whole Content goes to the HTML comment list.
	 */
	public static void openCommentActivity(Context context, Content content) {
		if (content != null) {
			Intent intent = new Intent(context, HtmlCommentActivity.class);
			intent.putExtra("content", content);
			context.startActivity(intent);
		}
	}

	/**
	 * The isBaoliao flag tells the shared comment screen to load comments for the given baoliao id
	 * instead of for a Content.
	 */
	public static void openBaoliaoCommentActivity(Context context, int baoliao_id) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("isBaoliao", true);
		intent.putExtra("baoliao_id", baoliao_id);
		context.startActivity(intent);
	}

	/**
	 * The editor opens only when openUserVoteZan confirms a logged-in user with a phone number;
	 * otherwise that method has already shown login or the phone-binding dialog.
	 */
	public static void openCommentPublish(Context context, Content content, boolean isSupportEmojo) {
		if (OpenHandler.openUserVoteZan(context)) {
			Intent intent = new Intent(context, CommentEditTextActivity.class);
			intent.putExtra("content", content);
			intent.putExtra("emojo", isSupportEmojo);
			context.startActivity(intent);
		}
	}

	/**
	 * The reply variant sends the parent id, type and guest speech id and sets isAddComment to
	 * true, which the single-argument variant never sets.
	 */
	public static void openCommentPublish(Context context, Content content, String parentId, int type, int guestSpeechId) {
		if (OpenHandler.openUserVoteZan(context)) {
			Intent intent = new Intent(context, CommentEditTextActivity.class);
			intent.putExtra("content", content);
			intent.putExtra("parentId", parentId);
			intent.putExtra("type", type);
			intent.putExtra("guestSpeechId", guestSpeechId);
			intent.putExtra("isAddComment", true);
			context.startActivity(intent);
		}
	}

	/**
	 * Baoliao and TV comments use an in-place dialog instead of the editor screen, behind the same
	 * login and phone check.
	 */
	public static void openBaoCommentPublish(Context context, int baoliao_Id) {
		if (OpenHandler.openUserVoteZan(context)) {
			CommentPublishDialog dialog = new CommentPublishDialog(context);
			dialog.setBaoliao_id(baoliao_Id);
			dialog.setBaoliao();
			dialog.show();
		}
	}

	public static void openTVCommentPublish(Context context, Channel channel) {
		if (OpenHandler.openUserVoteZan(context)) {
			CommentPublishDialog dialog = new CommentPublishDialog(context);
			dialog.setChannel(channel);
			dialog.setIsChanel(true);
			dialog.show();
		}
	}

	/**
	 * Each overload builds a new dialog and sets only the listeners it is given; listeners it is
	 * not given stay unset.
	 */
	public static void openObtainRaffleDialog(Context context,
	                                          ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener) {
		ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
		dialog.setOnClickPositiveListener(onClickPositiveListener);
		dialog.show();
	}

	public static void openObtainRaffleDialog(Context context,
	                                          ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
	                                          ObtainRaffleDialog.OnClickCloseListener closeListener) {
		ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
		dialog.setOnClickCloseListener(closeListener);
		dialog.setOnClickPositiveListener(onClickPositiveListener);
		dialog.show();
	}

	/**
	 * The sign-up variant also sets a cancel listener and a custom message before the dialog is
	 * shown.
	 */
	public static void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
	                                                           DialogInterface.OnCancelListener cancelListener,
	                                                           ObtainRaffleDialog.OnClickPositiveListener positiveListener,
	                                                           ObtainRaffleDialog.OnClickCloseListener closeListener) {
		ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
		dialog.setOnClickPositiveListener(positiveListener);
		dialog.setOnClickCloseListener(closeListener);
		dialog.setOnCancelListener(cancelListener);
		dialog.setMessage(message);
		dialog.show();
	}

	/**
	 * Three vote openers differ only in extras: this one sends countID, the bind variant sends
	 * raffleId, and the activity variant also sets isFromHD true.
	 */
	public static void openVoteDetailActivity(Context context, int id, int countID) {
		Intent intent = new Intent(context, VoteDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("countID",countID);
		context.startActivity(intent);
	}

	public static void openBindVoteDetailActivity(Context context, int id, int raffleId) {
		Intent intent = new Intent(context, VoteDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("raffleId", raffleId);
		context.startActivity(intent);
	}

	public static void openVoteDetailActivityFromHuodong(Context context, int id, int raffleId) {
		Intent intent = new Intent(context, VoteDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("raffleId", raffleId);
		intent.putExtra("isFromHD", true);
		context.startActivity(intent);
	}

	/**
	 * An ad id of 0 means no ad and requests nothing.
	 */
	private static void openAd(final Context context, int adId) {
		if (adId != 0) {
			loadData(adId, context);
		}
	}

	/**
	 * Fetches ad info by id and opens it when the response arrives. A failed request has no error
	 * handler here, so nothing opens and no toast is shown.
	 */
	public static void loadData(int adId, final Context context) {
		Api.getPlAdInfo(adId, new CallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					if (!TextUtils.isEmpty(result)) {
						// The same response is parsed twice: once as a raw JSON root to read
						// resultContent, once into an Ad object for its type, link and texts.
						JSONObject root = JsonParser.filterData(result);
						Ad ad = JsonParser.getPlAdInfo(result);
						String resultContent = root.getString("resultContent");
						// An empty resultContent opens nothing. Any exception in parsing or
						// starting the screen is caught, printed and reported with a toast.
						if (!TextUtils.isEmpty(resultContent)) {
							// Link ads open their URL in the in-app web screen; inner links reopen
							// the embedded Content through openContent, which records another
							// play; any other type shows the ad's title and rich text in the web
							// box.
							if (ad.getType() == Ad.Type.Link) {
								Intent intent = new Intent(context, WebActivity.class);
								intent.setData(Uri.parse(ad.getLink()));
								context.startActivity(intent);

							} else if (ad.getType() == Ad.Type.INNER_LINK) {
								openContent(context, ad.getContent());
							} else {
								openWebBox(context, ad.getTitle(), ad.getAdText());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast("没有可供打开的链接");
				}
			}

		});
	}

	public static void openGroupbyActivity(Context context, int id) {
		Intent intent = new Intent(context, TuanDetailActivity.class);
		intent.putExtra("group_id", id);
		context.startActivity(intent);
	}

	public static void openSellerActivity(Context context, int id) {
		Intent intent = new Intent(context, EcBusinessDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public static void openUserLoginActivity(Context context) {
		Intent intent = new Intent(context, UserLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The rich text is written to the log in full, so large ads produce long log lines.
	 */
	public static void openWebBox(Context context, String title, String richText) {
		L.i(TAG, "openWebBox title:" + title + " richText:" + richText);
		Intent intent = new Intent(context, WebBoxActivity.class);
		intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
		intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
		context.startActivity(intent);
	}

	public static void openCaptureActivity(Context context, boolean isTuan) {
		Intent intent = new Intent(context, CaptureActivity.class);
		intent.putExtra("tuanflag", isTuan);
		context.startActivity(intent);
	}

	public static void openStoreOrderDetailActivity(Context context, String resultStr, int type) {
	}

	public static void openVideoPlayer(Context context, String title, String uri) {
		if (TextUtils.isEmpty(uri)) {
			ToastUtils.showToast("没有视频播放地址");
		} else {
			Intent intent = new Intent(context, VideoPlayerActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("uri", uri);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		}
	}

	/**
	 * The extras depend on the source: fromFlag 0 sends the content id as EXTRA_ID only, while any
	 * other flag sends the plain id as EXTRA_ID and the content id separately as EXTRA_cId.
	 */
	public static void openWebLink(Context activity, Content content, int fromFlag) {
		if (content == null) {
			ToastUtils.showToast("没有可供打开的链接");
		} else {
			L.i(TAG, "openWebLink Id:" + content.getId());
			L.i(TAG, "openWebLink fromFlag:" + fromFlag);
			L.i(TAG, "openWebLink ContentId:" + content.getContentId());
			Intent intent = new Intent(activity, WebLinkActivity.class);
			if (fromFlag != 0) {
				intent.putExtra(WebLinkActivity.EXTRA_ID, content.getId());
				intent.putExtra(WebLinkActivity.EXTRA_cId, content.getContentId());
			} else {
				intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
			}
			intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
			activity.startActivity(intent);
		}
	}

	/**
	 * Passes -1 as the request code so the three-argument overload uses plain startActivity.
	 */
	public static void openWeb(Activity activity, String url) {
		openWeb(activity, url, -1);
	}

	/**
	 * Returns true only when an activity is given and the URL is non-empty. A request code of 0 or
	 * more starts the web screen for a result; a negative code starts it normally. A null activity
	 * returns false with no toast.
	 */
	public static boolean openWeb(Activity activity, String url, int requestCode) {
		L.i(TAG, "openWeb url:" + url);
		if (activity != null) {
			if (TextUtils.isEmpty(url)) {
				ToastUtils.showToast("没有可供打开的链接");
			} else {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.setData(Uri.parse(url));
				if (requestCode >= 0) {
					activity.startActivityForResult(intent, requestCode);
				} else {
					activity.startActivity(intent);
				}
				return true;
			}
		}
		return false;
	}

	/*
	 * 字号设置
	 */
	public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener mTextSizeSetupChangeListener) {
		TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
		dialog.setOnTextSizeSetupChangeListener(mTextSizeSetupChangeListener);
		// Gravity is set before show so the dialog first appears at the bottom of the screen.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		// After show, the window's decor padding is cleared and its width set to MATCH_PARENT, so
		// the dialog spans the full screen width instead of the default dialog width.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	/*
	 * 分享对话框
	 */
	public static void openShareDialog(Context context, Shareable shareable, int type) {
		Intent intent = new Intent(context, ShareActivity.class);
		// The cast requires the Shareable implementation to also be Serializable, or a
		// ClassCastException is thrown.
		intent.putExtra("shareable", (Serializable) shareable);
		context.startActivity(intent);
	}

	private static void openHuodongDetailActivity(Context context, Content content) {
		Intent intent = new Intent(context, HuodongDetailActivity.class);
		intent.putExtra("activityId", content.getId());
		intent.putExtra("countID",content.getCountID());

		context.startActivity(intent);
	}

	public static void openBaoliaoDetailActivity(Context context, BaoliaoContent content) {
		Intent intent = new Intent(context, BaoliaoDetailActivity.class);
		intent.putExtra("BID", content.getId());
		context.startActivity(intent);
	}

	/**
	 * applyFormListItem must not be null; comeFromSearch is always false from this entry point.
	 */
	public static void openHuodongJoinListDetailActivity(Context context, ApplyFormListItem applyFormListItem, int position) {
		Intent intent = new Intent(context, HuodongJoinItemDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("applyFormId", applyFormListItem.getApplyFormId());
		intent.putExtra("applyFormStatus", applyFormListItem.getApplyFormStatus());
		intent.putExtra("applyFormTitle", applyFormListItem.getApplyFormTitle());
		intent.putExtra("position", position);
		intent.putExtra("comeFromSearch", false);
		context.startActivity(intent);
	}

	/**
	 * Shown as a dialog, then widened to full width after show, following the same window steps as
	 * the text-size dialog.
	 */
	public static void openBaoliaoHomeDialog(Context context) {
		BaoliaoHomeActivity dialog = new BaoliaoHomeActivity(context);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	public static void openFlashSales(Context context, FlashSaleContent content) {
		if (context != null && content != null) {
			Intent intentDetail = new Intent(context, FlashSaleDetailActivity.class);
			intentDetail.putExtra("id", content.getId());
			context.startActivity(intentDetail);
		}

	}

	public static void openFlashStoreDetail(Context context, String id) {
		// An empty or null store id opens nothing.
		if (!TextUtils.isEmpty(id)) {
			Intent intentStoreDetail = new Intent(context, FlashSaleStoreDetailActivity.class);
			intentStoreDetail.putExtra("id", id);
			context.startActivity(intentStoreDetail);
		}

	}

	public static void openSurveyDetailActivity(Context context, Content content) {
		Intent intent = new Intent(context, SurveyDetailActivity.class);
		intent.putExtra("id", content.getId());
		context.startActivity(intent);
	}

	//满XX文章列表
	public static void openMultipleColumn(Context context, Column column) {
		if (column != null) {
			Intent intent = new Intent(context, MultipleColumnListActivity.class);
			intent.putExtra("column", column);
			if (intent != null) {
				context.startActivity(intent);
			}
		}

	}

	//满条内容（图片+文字 图片 文字）
	public static void openMultipleContent(Context context, Column column) {
		if (column != null) {
			Intent intent = new Intent(context, MultipleContentListActivity.class);
			intent.putExtra("column", column);
			if (intent != null) {
				context.startActivity(intent);
			}
		}

	}

	/**
	 * column must not be null. Tab columns (1 to 4, 7, 19, 22) post a MainTabEvent with the same
	 * number for the main screen to switch tabs. Some cases start their screen at once; others
	 * only build an intent, which the check at the end starts.
	 */
	public static void openHomeColumn(Context context, Column column) {
		int id = column.getId();
		Intent intent = null;
		switch (id) {
			case 1:
				EventBus.getDefault().post(new MainTabEvent(1));
				break;
			case 2:
				EventBus.getDefault().post(new MainTabEvent(2));
				break;
			case 3:
				EventBus.getDefault().post(new MainTabEvent(3));
				break;
			case 4:
				EventBus.getDefault().post(new MainTabEvent(4));
				break;
			case 5://我的爆料
				context.startActivity(new Intent(context, BaoliaoMainListActivity.class));
				break;
			case 6://我的活动
				intent = new Intent(context, UserHuodongActivity.class);
				intent.putExtra("openFrom", 2);
				break;
			case 7:
				EventBus.getDefault().post(new MainTabEvent(7));
				break;
			case 8://我的悦读
				context.startActivity(new Intent(context, YueDuMainActivity.class));
				break;
			case 9://在线缴费
				context.startActivity(new Intent(context, PaymentMainActivity.class));
				break;
			case 10:
				intent = new Intent(context, WeatherActivity.class);
				intent.putExtra("cityCode", "CHJS110400");
				break;
			case 11:
				intent = new Intent(context, SinaWeiboActivity.class);
				intent.putExtra("type", 4);
				break;
			case 12://租赁自行车
				context.startActivity(new Intent(context, RentBikeActivity.class));
				break;
			// Cases 13, 18 and 20 fetch their address from the server with types 2, 1 and 3; the
			// page opens later, when the reply arrives.
			case 13:
				//获取外链地址
				getWebUrl(context, 2);
				break;
			case 14:
				intent = new Intent(context, SinaWeiboActivity.class);
				intent.putExtra("type", 3);
				break;
			case 15:
				context.startActivity(new Intent(context, BianMinMainActivity.class));
				break;
			case 16://有赞商城
				openYouZanShangCheng(context);
				break;
			case 17://我的积分
				Intent integral = new Intent(context, IntegralMainActivity.class);
				context.startActivity(integral);
				break;
			case 18:
				//获取外链地址
				getWebUrl(context, 1);
				break;
			case 19:
				EventBus.getDefault().post(new MainTabEvent(19));
				break;
			case 20:
				getWebUrl(context, 3);
				break;
			case 21:
				context.startActivity(new Intent(context, CaptureActivity.class));
				break;
			case 22:
				EventBus.getDefault().post(new MainTabEvent(22));
				break;
			// Cases 23 to 25 cast context to Activity, so they throw a ClassCastException when
			// called with any other context.
			case 23:
				openWeb((Activity) context, "http://query.example/RES/jsp/res/androidQuery.do");
				break;
			case 24:
				openWeb((Activity) context, "https://forum.example/bbs");
				break;
			case 25:
				openWeb((Activity) context, "http://203.0.113.10:8080/mobile/main");
				break;
			case 26://公交查询
				context.startActivity(new Intent(context, BusMainActivity.class));
				break;
		}
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Registers the logged-in user with the shop SDK, using the phone number as both user id and
	 * telephone, and opens the shop page in the registration callback; a logged-out user is sent
	 * to login instead.
	 */
	public static void openYouZanShangCheng(final Context context) {
		User u = User.getInstance();
		if (u.isLogined()) {
			YouzanUser user = new YouzanUser();
			user.setUserId(u.getPhone());
			user.setAvatar(u.getPhotoUrl());
			user.setNickName(u.getUsername());
			user.setTelephone(u.getPhone());
			user.setUserName(u.getUsername());
			YouzanSDK.asyncRegisterUser(user, new Callback() {
				@Override
				public void onCallback() {
					// Runs after the asynchronous registration, so the context must still be a
					// live Activity when the callback fires.
					openWeb((Activity) context, "https://wap.koudaitong.com/v2/feature/18uofpjs8");
				}
			});
		} else {
			openUserLoginIfNeed(context);
		}
	}

	/**
	 * Does nothing for a logged-in user; unlike openUserVoteZan it shows no toast and returns no
	 * result.
	 */
	public static void openUserLoginIfNeed(Context context) {
		User u = User.getInstance();
		if (!u.isLogined()) {
			Intent intent = new Intent(context, UserLoginActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Asks the server for the external address of the given type and opens it with openWeb. An
	 * empty url shows a toast, but a parse failure is only printed, and the context must be an
	 * Activity.
	 */
	public static void getWebUrl(final Context context, int type) {
		CisApi.getOtherUrl(type, new CallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject json = new JSONObject(result);
					String url = json.getString("url");
					if (!TextUtils.isEmpty(url)) {
						OpenHandler.openWeb((Activity) context, url);
					} else {
						ToastUtils.showToast("暂无外链地址");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same as openVideoPlayer but also sends the video width and height, so the auto-play screen
	 * can size itself before playback starts.
	 */
	public static void openAutoVideoPlayer(Context context, String title,
	                                       String uri, int videoWidth, int videoHeight) {
		if (TextUtils.isEmpty(uri)) {
			ToastUtils.showToast("没有视频播放地址");
		} else {
			Intent intent = new Intent(context, VideoAutoPlayActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("uri", uri);
			intent.putExtra("video_width", videoWidth);
			intent.putExtra("video_height", videoHeight);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		}
	}

	/**
	 * Gate used before publishing. A logged-out user gets a toast and the login screen; a
	 * logged-in user without a phone number gets the phone-binding dialog. Both cases return
	 * false, and true is returned only when both checks pass.
	 */
	public static boolean openUserVoteZan(Context context) {
		User user = User.getInstance();
		if (!user.isLogined()) {
			ToastUtils.showToast("请先登录");
			Intent intent = new Intent(context, UserLoginActivity.class);
			context.startActivity(intent);
			return false;
		} else if (TextUtils.isEmpty(user.getPhone())) {
			BindPhoneDialog dialog = new BindPhoneDialog(context);
			dialog.show();
			return false;
		}
		return true;
	}

	/**
	 * The id is sent under the "id" key, as the vote, survey and audio screens also use.
	 */
	public static void openMediaDetail(final Context context, int mContentId) {
		Intent intent = new Intent(context, MediaDetailActivity.class);
		intent.putExtra("id", mContentId);
		context.startActivity(intent);
	}
}

/*
 * Declares the app module's screens and dialogs that other modules may open without a compile-time
 * dependency on that module. The app module supplies the implementation under the route path, and
 * callers reach it through TJAppProviderImplWrap, which swallows failures.
 */
package com.tj.tjbase.route.tjapp;

import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

/**
 * Resolved by the route path /tjapp/tjapp; TJAppProviderImplWrap forwards calls to it. The app
 * module implements it, so library modules can open the app's own screens.
 */
public interface TJAppProvider extends IBaseProvider {

    void launchUserLogin(Context context);

    void handleOpenContent(Context context, BaseContent baseContent);

    void handleOpenWebView(Context context, String url);

    /**
     * The extra arguments carry share settings for the opened page. isLinkShare is a plain int, so
     * its meaning rests with the implementation.
     */
    void handleOpenWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent);

    void handleVideoPlayer(Context context, String title, String url);

    void handleImagesActivity(Context context, ArrayList<String> imgUrls, String position);

    void openShareDialogFragment(Context context, String shareTitle, String shareSubTitle, String shareUrl,
                                 String shareImg, int shareType);

    /**
     * The three listeners are handed to the implementation, which tells the caller about a cancel,
     * a confirm or a close of the dialog.
     */
    void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
                                                 DialogInterface.OnCancelListener onCancelListener,
                                                 ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                 ObtainRaffleDialog.OnClickCloseListener onClickCloseListener);

    void launchVoteDetailFromHuodong(Context context, int voteId, int voteRaffleId);
}

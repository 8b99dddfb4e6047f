/*
 * Forwards calls from library modules to the app module's TJAppProvider. The first getInstance
 * call loads the nested holder class, whose static initialiser runs the private constructor once.
 * JVM class initialisation keeps that to one instance even when first calls race. The constructor
 * has ARouter inject tjAppProvider, and each public method passes its arguments straight to that
 * provider.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {

    /**
     * Package-private so the generated TJAppProviderImplWrap$$ARouter$$Autowired in this package
     * can assign it. It is set once during construction and never refreshed, so whatever the
     * lookup returned then stays for the life of the process.
     */
    @Autowired
    TJAppProvider tjAppProvider;

    /**
     * ARouter must already be initialised when getInstance is first called. A failure here
     * surfaces while the holder class loads.
     */
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Initialisation-on-demand holder: this class is not loaded until getInstance first touches
     * it.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    public void launchUserLogin(Context context) {
        // Every method here prints and swallows failures, including a null provider, so callers
        // get no signal that nothing opened.
        try {
            tjAppProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * baseContent is handed over as it is, and the app side decides which screen fits it.
     */
    public void handleOpenContent(Context context, BaseContent baseContent) {
        try {
            tjAppProvider.handleOpenContent(context, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebView(Context context, String url) {
        try {
            tjAppProvider.handleOpenWebView(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        try {
            tjAppProvider.handleOpenWebView(context, url, isLinkShare, shareTitle, shareContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayer(Context context, String title, String url) {
        try {
            tjAppProvider.handleVideoPlayer(context, title, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleImagesActivity(Context context, ArrayList<String> imgUrls, String position) {
        try {
            tjAppProvider.handleImagesActivity(context, imgUrls, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openShareDialogFragment(Context context, String shareTitle, String shareSubTitle, String shareUrl,
                                        String shareImg, int shareType) {
        try {
            tjAppProvider.openShareDialogFragment(context, shareTitle, shareSubTitle, shareUrl, shareImg, shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the provider is missing, the call fails before any dialog appears and none of the
     * listeners fires.
     */
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
                                                        DialogInterface.OnCancelListener onCancelListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        try {
            tjAppProvider.openObtainRaffleDialogFromHuodongSignup(context, message, onCancelListener,
                    onClickPositiveListener, onClickCloseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * voteId and voteRaffleId pass through unchecked; the wrapper validates neither.
     */
    public void launchVoteDetailFromHuodong(Context context, int voteId, int voteRaffleId) {
        try {
            tjAppProvider.launchVoteDetailFromHuodong(context, voteId, voteRaffleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

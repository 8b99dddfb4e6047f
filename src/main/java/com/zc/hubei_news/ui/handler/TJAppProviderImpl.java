/*
 * Serves library modules that reach the app through the router path "/tjapp/tjapp". Each method
 * turns its arguments into what OpenHandler expects and delegates to it: content references become
 * the app's Content, a string image position becomes an index, and share parameters are packed
 * into a Content. Web-view calls without share settings get defaults. No state is kept between
 * calls.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;

/**
 * The app's screens for the library modules (TJAppProviderImplWrap), opened through OpenHandler.
 */
@Route(path = "/tjapp/tjapp")
public class TJAppProviderImpl implements TJAppProvider {

    /**
     * Nothing is prepared here, because every method below works only from its arguments.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void launchUserLogin(Context context) {
        OpenHandler.openUserLoginActivity(context);
    }

    /**
     * A module's content reference becomes the app's Content: its id, contentId, type and
     * fromFlag.
     */
    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // A null reference opens nothing and raises no error.
        if (baseContent == null) {
            return;
        }
        Content content;
        // An app Content is reused as is, with every field it holds. Any other BaseContent is
        // copied, and only the values set below survive the copy.
        if (baseContent instanceof Content) {
            content = (Content) baseContent;
        } else {
            content = new Content();
            content.setId(baseContent.getId());
            content.setContentId(baseContent.getContentId());
            // A missing type or flag object is skipped rather than dereferenced, so the new
            // Content keeps its default for that field.
            if (baseContent.getTypeContent() != null) {
                content.setContentType(baseContent.getTypeContent().value());
            }
            if (baseContent.getTypeFlag() != null) {
                content.setFromFlag(baseContent.getTypeFlag().getmFromFlag());
            }
        }
        OpenHandler.openContent(context, content);
    }

    @Override
    public void handleOpenWebView(Context context, String url) {
        // The short form opens the page as a plain link, with isLinkShare 0 and empty share title
        // and text.
        OpenHandler.openWebView(context, url, 0, "", "");
    }

    @Override
    public void handleOpenWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        OpenHandler.openWebView(context, url, isLinkShare, shareTitle, shareContent);
    }

    @Override
    public void handleVideoPlayer(Context context, String title, String url) {
        OpenHandler.openVideoPlayer(context, title, url);
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> imgUrls, String position) {
        // A position that is not a number, such as "" or "2a", logs the error and falls back to
        // the first image (index 0). "3" opens the fourth image.
        int index = 0;
        try {
            index = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        OpenHandler.openImagesActivity(context, imgUrls, index);
    }

    @Override
    public void openShareDialogFragment(Context context, String shareTitle, String shareSubTitle, String shareUrl,
                                        String shareImg, int shareType) {
        // Only the share fields are filled, and the rest of this Content keeps its defaults.
        // shareType is passed to the dialog beside it.
        Content content = new Content();
        content.setTitle(shareTitle);
        content.setSubtitle(shareSubTitle);
        content.setShareUrl(shareUrl);
        content.setSmallPicUrl(shareImg); // what Content.getShareImg reads
        OpenHandler.openShareDialog(context, content, shareType);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
                                                        DialogInterface.OnCancelListener onCancelListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        // The listeners reach the dialog unchanged, so the caller decides what cancel, confirm and
        // close do.
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(context, message, onCancelListener,
                onClickPositiveListener, onClickCloseListener);
    }

    @Override
    public void launchVoteDetailFromHuodong(Context context, int voteId, int voteRaffleId) {
        // Both ids are passed through as given.
        OpenHandler.openVoteDetailActivityFromHuodong(context, voteId, voteRaffleId);
    }
}

package com.zc.hubei_news.ui.handler;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What follows a successful share.
 */
public class ShareHandler {

    /**
     * Asks for the points a share earns; only a logged-in user earns them (see the tjbase
     * ShareHandler).
     */
    public static void loadAddScoreByShareContent(CompositeDisposable disposable, int contentType, int contentId,
                                                  String title) {
        com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(disposable, contentType, contentId, title);
    }
}

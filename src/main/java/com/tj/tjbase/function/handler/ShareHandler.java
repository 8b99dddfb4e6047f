package com.tj.tjbase.function.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

public class ShareHandler {

    /**
     * Asks for the points a successful share earns (code "fxcg"). Only a logged-in user earns
     * them; contentType and contentId are 0 when the share is not tied to one content item.
     */
    public static void loadAddScoreByShareContent(CompositeDisposable disposable, int contentType, int contentId,
                                                  String title) {
        if (!User.getInstance().isLogined()) {
            return;
        }
        BaseApi.addUnifiedScore(disposable, "fxcg", contentType, contentId, title, "分享内容");
    }
}

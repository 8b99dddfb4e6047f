/*
 * Listener for one file push: an indexed result, a failure message, and long current/total
 * progress.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

public interface PushFileCallback {
    void onSucess(int index, UpFileCallBean upFileCallBean);

    void onFail(String info);

    void onLoading(long current, long total);
}

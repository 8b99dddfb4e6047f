/*
 * Listener for a batch push: all results as one list, a failure message, and progress.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

public interface PushFilesCallback {

    void onSucess(List<UpFileCallBean> upFileCallBean);

    void onFail(String info);

    void onLoading(long current, long total);
}

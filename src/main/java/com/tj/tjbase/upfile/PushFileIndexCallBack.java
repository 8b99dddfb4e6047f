package com.tj.tjbase.upfile;

import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;

/**
 * A PushFileCallback that remembers the position of its file in a list upload and hands it on
 * with each success.
 */
public abstract class PushFileIndexCallBack implements PushFileCallback {

    private final int index;

    public PushFileIndexCallBack(int index) {
        this.index = index;
    }

    public abstract void onSucess(int type, int poistion, UpFileCallBean upFile);

    @Override
    public void onSucess(int type, UpFileCallBean upFileCallBean) {
        onSucess(type, index, upFileCallBean);
    }
}

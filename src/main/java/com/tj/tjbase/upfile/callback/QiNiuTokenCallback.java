package com.tj.tjbase.upfile.callback;

/**
 * Receives the upload token for a PushFileManager type.
 */
public interface QiNiuTokenCallback {
    void onSucess(int type, String token);

    void onFail(String info);
}

/*
 * Video upload listener with a success result and progress, but no failure method.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileVideoData;

/**
 * 上传视频
 */
public interface UploadFileVideoCallback {
    void onSucess(UpFileVideoData date);

    void onLoading(long current, long total);
}

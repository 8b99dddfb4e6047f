/*
 * Image upload listener with a success result and progress, but no failure method.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileImageData;

/**
 * 上传图片
 */
public interface UploadFileImageCallback {
    void onSucess(UpFileImageData imageData);

    void onLoading(long current, long total);
}

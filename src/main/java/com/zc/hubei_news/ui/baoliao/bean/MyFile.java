package com.zc.hubei_news.ui.baoliao.bean;

/**
 * A picked file to upload with its type (1 picture, 2 video, 4 picture from the camera); the
 * 爆料 module's MyFile.
 */
public class MyFile extends com.tj.baoliao.bean.MyFile {
    private static final long serialVersionUID = 1L;

    public MyFile(String path, int fileType) {
        super(path, fileType);
    }
}

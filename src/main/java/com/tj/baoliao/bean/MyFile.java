package com.tj.baoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * A picture or video chosen for upload, or the add placeholder (TYPE_EMPTY, empty path). The file
 * type is also the adapter's view type.
 */
public class MyFile extends File implements MultiItemEntity {
    public static final int TYPE_IMAGE = 0;// 图片类型
    public static final int TYPE_EMPTY = -1;
    private static final long serialVersionUID = 1L;

    private int spanSize;// 当前item尺寸
    private int fileType;//0为图片 1为视频

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return fileType;
    }
}

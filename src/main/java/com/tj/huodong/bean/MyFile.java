/*
 * Represents a file as an entry in a multi-type list: MyFile extends java.io.File and implements
 * MultiItemEntity, whose getItemType returns the fileType field so an adapter can pick a view per
 * item. Every constructor passes its path arguments to the matching File constructor, then sets
 * fileType. Beside the path it carries display state: a span size, an image sort number, a result
 * id and a TextView reference.
 */
package com.tj.huodong.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity{
        /**
         * No constructor sets this field, so it is null until setTvBar is called.
         */
        private TextView tvBar;
        public static final int TYPE_IMAGE = 0;// 图片类型
        public static final int TYPE_VIDEO = 1;// 视频类型
        public static final int TYPE_AUDIO = 2;// 音频类型
        public static final int TYPE_VIDEO_EMPTY = 3;
        public static final int TYPE_EMPTY = -1;
        public final static int TYPE_PERSONPHOTO_EMPTY = 5;
        public final static int TYPE_PERSONPHOTO = 6;

        // 跨度尺寸
        public static final int SPAN_SIZE_ONE = 1;
        public static final int SPAN_SIZE_THREE = 2;
        private int spanSize;// 当前item尺寸
        /**
         * Starts at 0 (TYPE_IMAGE), but every constructor overwrites it with its fileType
         * argument. getItemType returns it unchanged.
         */
        private int fileType = 0;//0为图片 1为视频
        //imgsort
        private int imgSort;
        //result id
        private int resultId;
        /**
         * Fixes the serialized form's version id, since File implements Serializable.
         */
        private static final long serialVersionUID = 1L;

        public int getImgSort() {
                return imgSort;
        }

        public void setImgSort(int imgSort) {
                this.imgSort = imgSort;
        }

        public TextView getTvBar() {
                return tvBar;
        }

        public void setTvBar(TextView tvBar) {
                this.tvBar = tvBar;
        }

        /**
         * Returns the stored type, unlike getFileType(File), which derives a type from a file
         * name.
         */
        public int getFileType() {
                return fileType;
        }

        public void setFileType(int fileType) {
                this.fileType = fileType;
        }

        /**
         * Copies only the absolute path of file, so a relative File becomes absolute here. A null
         * file throws NullPointerException.
         */
        public MyFile(File file, int fileType) {
                super(file.getAbsolutePath());
                this.fileType = fileType;
        }

        public MyFile(File dir, String name, int fileType) {
                super(dir, name);
                this.fileType = fileType;
        }

        public MyFile(String path, String name, int fileType) {
                super(path, name);
                this.fileType = fileType;
        }


        public MyFile(String path, int fileType) {
                super(path);
                this.fileType = fileType;

        }

        /**
         * File(URI) accepts only an absolute hierarchical file: URI and throws
         * IllegalArgumentException otherwise.
         */
        public MyFile(URI uri, int fileType) {
                super(uri);
                this.fileType = fileType;

        }
        /**
         * 根据文件名后缀获取文件类型
         */
        public int getFileType(File file) {
                // The suffix match is case-sensitive, and an instance method that only reads its
                // argument. "a.jpg" gives 0, "b.MP4" gives -1. Names ending in .png or .jpg
                // count as images. It never returns TYPE_VIDEO_EMPTY or the person-photo
                // types, and it does not update fileType.
                if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg"))
                        return MyFile.TYPE_IMAGE;
                else if (file.getName().endsWith(".mp4"))
                        return MyFile.TYPE_VIDEO;
                else if (file.getName().endsWith(".amr"))
                        return MyFile.TYPE_AUDIO;
                else {
                        // Names with no extension, such as "notes", also end up here and give -1.
                        return MyFile.TYPE_EMPTY;
                }
        }

        /**
         * spanSize is 0 until set. SPAN_SIZE_ONE and SPAN_SIZE_THREE (1 and 2) are the named
         * values, but the setter accepts any int.
         */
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

        public int getResultId() {
                return resultId;
        }

        public void setResultId(int resultId) {
                this.resultId = resultId;
        }
}

/*
 * Fields have no setters, so only reflection-based parsing such as Gson fills them; width and
 * height stay 0 when absent.
 */
package com.tj.tjbase.upfile.ben;

/**
 * An uploaded image as UploadFileImageCallback reports it.
 */
public class UpFileImageData {

    private String fileName;
    private String fileUrl;
    private int width;
    private int height;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

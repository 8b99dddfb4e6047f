/*
 * Read-only holder for an uploaded video's file name, URL and duration; nothing here assigns the
 * three fields, only the getters read them.
 */
package com.tj.tjbase.upfile.ben;

/**
 * An uploaded video as UploadFileVideoCallback reports it.
 */
public class UpFileVideoData {

    private String fileName;
    private String fileUrl;
    private int duration;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getDuration() {
        return duration;
    }
}

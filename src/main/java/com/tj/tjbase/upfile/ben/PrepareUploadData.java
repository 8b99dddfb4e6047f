/*
 * Mutable holder for one prepared upload's values, filled through setters and read through getters
 * with no validation. Strings stay null and lStartPos stays 0 until set. An instance is what
 * PrepareUploadCallback.call passes along with an int status. The accessors for lStartPos are
 * named getLStartPos and setLStartPos.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 预上传文件的部分信息。
 */
public class PrepareUploadData {
    private String fileName;//最新的文件名
    private String fileRealpath;//服务端实际存储路径
    private String sourceid;//标识文件唯一标识
    private String absoluteFullPath;//新文件的访问地址
    private int lStartPos;

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public int getLStartPos() {
        return lStartPos;
    }

    public void setLStartPos(int lStartPos) {
        this.lStartPos = lStartPos;
    }

    public String getAbsoluteFullPath() {
        return absoluteFullPath;
    }

    public void setAbsoluteFullPath(String absoluteFullPath) {
        this.absoluteFullPath = absoluteFullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileRealpath() {
        return fileRealpath;
    }

    public void setFileRealpath(String fileRealpath) {
        this.fileRealpath = fileRealpath;
    }
}

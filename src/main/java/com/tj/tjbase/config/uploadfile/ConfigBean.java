/*
 * Holds upload settings as plain strings plus an int uploadType that selects between the two class
 * constants.
 */
package com.tj.tjbase.config.uploadfile;

public class ConfigBean {
    /**
     * These constants are static but not final, so any code can reassign them. An unset uploadType
     * reads 0, equal to the initial value of UPLOAD_TYPE_LOCAL.
     */
    public static int UPLOAD_TYPE_LOCAL=0;
    public static int UPLOAD_TYPE_QI_NIU=1;

    private String vodAccessUrl;
    private String imgAccessUrl;
    // UPLOAD_TYPE_LOCAL or UPLOAD_TYPE_QI_NIU
    private int uploadType;
    private String fileUploadUrl;

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }

    public void setFileUploadUrl(String fileUploadUrl) {
        this.fileUploadUrl = fileUploadUrl;
    }

    public String getImgAccessUrl() {
        return imgAccessUrl;
    }

    public void setImgAccessUrl(String imgAccessUrl) {
        this.imgAccessUrl = imgAccessUrl;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}

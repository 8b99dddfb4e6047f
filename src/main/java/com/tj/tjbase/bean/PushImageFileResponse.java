/*
 * Read-only Gson target for the upload answer. Unlike BaseParseBean it has no isSuc, so success is
 * read from getSuc.
 */
package com.tj.tjbase.bean;

/**
 * Answer of an image upload: {"suc":1,"data":{"fileName","fileUrl","fileSize","width","height"}}.
 */
public class PushImageFileResponse {

    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Details of the stored image. Keys missing from the answer leave fileSize, width and height
     * at 0 and the strings null.
     */
    public static class DataBean {
        private String fileName;
        private String fileUrl;
        private int fileSize;
        private int width;
        private int height;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getFileSize() {
            return fileSize;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

/*
 * Holds the parsed answer of a video upload as a tree of nested read-only beans: the status fields
 * at the top, then a data object for the stored file, then its transcode settings, then one entry
 * per output stream with its encoding parameters. No class here has setters or a constructor that
 * takes values, so the fields are filled only by a parser that writes them directly. Every getter
 * returns null or 0 for anything the answer lacked.
 */
package com.tj.tjbase.bean;

import java.util.List;

/**
 * Answer of a video upload: the stored file plus its transcoded streams.
 */
public class PushVideoFileResponse {

    private int suc;
    private String message;
    /**
     * Null when the answer carries no data object, so callers must check it before reading the
     * upload details.
     */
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

    public static class DataBean {
        private String absoluteFullPath;
        private String fileUrl;
        private String originalFilename;
        private int fileSize;
        private int duration;
        /**
         * The list is returned as stored, not copied, so changes made through the getter change
         * this bean.
         */
        private List<String> posterUrls;
        private TranscodeConfigInfoBean transcodeConfigInfo;

        public String getAbsoluteFullPath() {
            return absoluteFullPath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getOriginalFilename() {
            return originalFilename;
        }

        public int getFileSize() {
            return fileSize;
        }

        public int getDuration() {
            return duration;
        }

        public List<String> getPosterUrls() {
            return posterUrls;
        }

        public TranscodeConfigInfoBean getTranscodeConfigInfo() {
            return transcodeConfigInfo;
        }

        /**
         * Transcode settings of the upload, reached only through DataBean.getTranscodeConfigInfo.
         */
        public static class TranscodeConfigInfoBean {
            private String code;
            private int nodeUserId;
            /**
             * One element per transcoded output; null if the answer has no streams field, empty if
             * it lists none.
             */
            private List<StreamsBean> streams;

            public String getCode() {
                return code;
            }

            public int getNodeUserId() {
                return nodeUserId;
            }

            public List<StreamsBean> getStreams() {
                return streams;
            }

            public static class StreamsBean {
                private String key;
                private String fileName;
                private String transcodeName;
                private String transcodeFileUrl;
                /**
                 * Encoding parameters of this stream; null when the entry has no params object.
                 */
                private ParamsBean params;

                public String getKey() {
                    return key;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getTranscodeName() {
                    return transcodeName;
                }

                public String getTranscodeFileUrl() {
                    return transcodeFileUrl;
                }

                public ParamsBean getParams() {
                    return params;
                }

                public static class ParamsBean {
                    private String format;
                    private int audiobitrate;
                    private int videobitrate;
                    private int width;
                    private int height;

                    public String getFormat() {
                        return format;
                    }

                    public int getAudiobitrate() {
                        return audiobitrate;
                    }

                    public int getVideobitrate() {
                        return videobitrate;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }
                }
            }
        }
    }
}

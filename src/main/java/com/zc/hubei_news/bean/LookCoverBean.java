/*
 * Read-only mirror of a four-level answer: LookCoverBean holds a DataBean, which holds a list of
 * ArrJsonBean covers, each holding a ResultContentBean with a content id. There are no setters, so
 * the fields are filled only by reflection and otherwise stay 0 or null, and each getter along the
 * chain may return null. Every level overrides toString to print its fields and nests inner
 * objects through their own toString, which gives a readable dump of the whole answer.
 */
package com.zc.hubei_news.bean;

import java.util.List;

/**
 * The start covers (findAllAtlasPictureListHb): a picture or a video picture each, and the
 * content it belongs to.
 */
public class LookCoverBean {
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

    @Override
    public String toString() {
        // String concatenation prints a null data as "null" instead of throwing, so this works on
        // a partly filled answer.
        return "LookCoverBean{suc=" + suc + ", message='" + message + "', data=" + data + "}";
    }

    public static class DataBean {
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        @Override
        public String toString() {
            return "DataBean{arrJson=" + arrJson + "}";
        }

        public static class ArrJsonBean {
            /**
             * An int type; nothing here checks which of videoPictureUrl and startPictureUrl is set
             * against it.
             */
            private int resourceType;
            private String videoPictureUrl;
            private String startPictureUrl;
            private ResultContentBean resultContent;

            public int getResourceType() {
                return resourceType;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }

            @Override
            public String toString() {
                return "ArrJsonBean{resourceType=" + resourceType + ", videoPictureUrl='" + videoPictureUrl
                        + "', startPictureUrl='" + startPictureUrl + "', resultContent=" + resultContent + "}";
            }

            public static class ResultContentBean {
                private int contentId;

                public int getContentId() {
                    return contentId;
                }

                @Override
                public String toString() {
                    return "ResultContentBean{contentId=" + contentId + "}";
                }
            }
        }
    }
}

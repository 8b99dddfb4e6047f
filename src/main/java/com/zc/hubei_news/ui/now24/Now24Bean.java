/*
 * Gson model of the response that feeds the day-by-day news list. The outer object carries a
 * status code (suc), a message and one DataBean. DataBean holds totals, a style code and the list
 * of ContentListBean items. Each item carries its own ids, counts, links, times and an ImgListBean
 * list of picture URLs. Every nested type implements Serializable so the whole tree can go through
 * Java serialization. Each getter hands back its field directly, and each setter replaces it.
 */
package com.zc.hubei_news.ui.now24;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * All numeric fields are boxed types, so a key missing from the JSON stays null instead of
 * becoming 0. A caller that unboxes such a field without a null check throws NullPointerException.
 */
public class Now24Bean implements Serializable {


    /**
     * suc : 1
     * message : success
     */

    @SerializedName("suc")
    private Integer suc;
    /**
     * Null when the response has no "data" key or it is JSON null. Check it before reading
     * getContentList.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("message")
    private String message;

    /**
     * Returns the raw status code from the "suc" key. The sample in the class comment shows 1 with
     * message "success". The shown code does not interpret the value itself.
     */
    public Integer getSuc() {
        return suc;
    }

    public void setSuc(Integer suc) {
        this.suc = suc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload of the response. Java serialization of the outer bean would throw
     * NotSerializableException if this nested class did not also implement Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * total : 1257
         * count : 1
         * style : 2
         */

        @SerializedName("total")
        private Integer total;
        /**
         * total and count are kept exactly as the server sends them. Nothing in this class checks
         * them against contentList.size(), so paging logic should not assume they agree.
         */
        @SerializedName("count")
        private Integer count;
        @SerializedName("style")
        private Integer style;
        /**
         * Gson fills this with a list of ContentListBean. If the key is absent, it stays null
         * rather than empty.
         */
        @SerializedName("contentList")
        private List<ContentListBean> contentList;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller are visible
         * through this bean.
         */
        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public static class ContentListBean implements Serializable {
            /**
             * isStudy : 0
             * fromFlag : 3
             * title : 全省应急广播体系建设提速！农村广播三年行动计划加快推进
             * subtitle :
             * imgList : []
             */

            @SerializedName("allowComment")
            private Integer allowComment;
            /**
             * Like the reporter and channel beans further down, this nested type declares no
             * fields. Gson therefore keeps none of the object's contents; the field only records
             * whether the key was present (non-null) or not.
             */
            @SerializedName("channelJson")
            private ChannelJsonBean channelJson;
            @SerializedName("commentCount")
            private Integer commentCount;//评论数
            @SerializedName("contentCreationTime")
            private String contentCreationTime;//内容创建时间
            /**
             * The item has two numeric ids, "contentId" and "id". They are separate JSON keys and
             * are stored independently.
             */
            @SerializedName("contentId")
            private Integer contentId;
            @SerializedName("contentTag")
            private Integer contentTag;
            @SerializedName("contentType")
            private Integer contentType;
            @SerializedName("id")
            private Integer id;//内容id
            /**
             * Boxed Boolean. A missing key leaves it null, which is neither true nor false.
             */
            @SerializedName("isShowPlayCount")
            private Boolean isShowPlayCount;
            @SerializedName("isSpecialContent")
            private Integer isSpecialContent;
            @SerializedName("isStudy")
            private Integer isStudy;
            @SerializedName("learnFirstPublishTime")
            private String learnFirstPublishTime;
            @SerializedName("learnFirstPublishTimeDetail")
            private String learnFirstPublishTimeDetail;
            @SerializedName("likeType")
            private String likeType;
            @SerializedName("likesSupport")
            private Integer likesSupport;//点赞数
            @SerializedName("mobileUrl")
            private String mobileUrl;//内容移动端链接地址
            @SerializedName("pcUrl")
            private String pcUrl;//内容PC端链接地址
            @SerializedName("playCount")
            private Integer playCount;
            /**
             * Publish time is kept as the raw JSON string. No parsing or format check happens
             * here.
             */
            @SerializedName("publishTime")
            private String publishTime;
            @SerializedName("sharePictureUrl")
            private String sharePictureUrl;//分享缩略图
            @SerializedName("subtitle")
            private String subtitle;//副标题
            @SerializedName("title")
            private String title;//标题
            @SerializedName("topCount")
            private Integer topCount;
            @SerializedName("fromFlag")
            private Integer fromFlag;
            /**
             * The element type is left open, so Gson builds elements as its default types: strings
             * stay String, numbers become Double and objects become maps. Readers must cast each
             * element themselves.
             */
            @SerializedName("pictureUrls")
            private List<?> pictureUrls;//内容图片组
            @SerializedName("styleType")
            private Integer styleType;
            @SerializedName("shareUrl")
            private String shareUrl;//分享链接
            @SerializedName("source")
            private String source;
            @SerializedName("stickStatus")
            private Integer stickStatus;
            @SerializedName("reporterFreJSON")
            private ReporterFreJSONBean reporterFreJSON;
            @SerializedName("frechannelJSON")
            private FrechannelJSONBean frechannelJSON;
            /**
             * Typed picture list. Unlike pictureUrls, each element is parsed into an ImgListBean
             * with url and bigUrl.
             */
            @SerializedName("imgList")
            private List<ImgListBean> imgList;

            public ReporterFreJSONBean getReporterFreJSON() {
                return reporterFreJSON;
            }

            public void setReporterFreJSON(ReporterFreJSONBean reporterFreJSON) {
                this.reporterFreJSON = reporterFreJSON;
            }

            public Integer getContentId() {
                return contentId;
            }

            public void setContentId(Integer contentId) {
                this.contentId = contentId;
            }

            public String getLikeType() {
                return likeType;
            }

            public void setLikeType(String likeType) {
                this.likeType = likeType;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public Integer getIsStudy() {
                return isStudy;
            }

            public void setIsStudy(Integer isStudy) {
                this.isStudy = isStudy;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getStyleType() {
                return styleType;
            }

            public void setStyleType(Integer styleType) {
                this.styleType = styleType;
            }

            public ChannelJsonBean getChannelJson() {
                return channelJson;
            }

            public void setChannelJson(ChannelJsonBean channelJson) {
                this.channelJson = channelJson;
            }

            public String getMobileUrl() {
                return mobileUrl;
            }

            public void setMobileUrl(String mobileUrl) {
                this.mobileUrl = mobileUrl;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getContentType() {
                return contentType;
            }

            public void setContentType(Integer contentType) {
                this.contentType = contentType;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPcUrl() {
                return pcUrl;
            }

            public void setPcUrl(String pcUrl) {
                this.pcUrl = pcUrl;
            }

            /**
             * Returns the boxed value, not a primitive. Using the result directly in a condition
             * unboxes it and throws NullPointerException when the key was absent.
             */
            public Boolean isIsShowPlayCount() {
                return isShowPlayCount;
            }

            public void setIsShowPlayCount(Boolean isShowPlayCount) {
                this.isShowPlayCount = isShowPlayCount;
            }

            public Integer getTopCount() {
                return topCount;
            }

            public void setTopCount(Integer topCount) {
                this.topCount = topCount;
            }

            public Integer getContentTag() {
                return contentTag;
            }

            public void setContentTag(Integer contentTag) {
                this.contentTag = contentTag;
            }

            public Integer getIsSpecialContent() {
                return isSpecialContent;
            }

            public void setIsSpecialContent(Integer isSpecialContent) {
                this.isSpecialContent = isSpecialContent;
            }

            public Integer getAllowComment() {
                return allowComment;
            }

            public void setAllowComment(Integer allowComment) {
                this.allowComment = allowComment;
            }

            public FrechannelJSONBean getFrechannelJSON() {
                return frechannelJSON;
            }

            public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
                this.frechannelJSON = frechannelJSON;
            }

            public String getContentCreationTime() {
                return contentCreationTime;
            }

            public void setContentCreationTime(String contentCreationTime) {
                this.contentCreationTime = contentCreationTime;
            }

            public Integer getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(Integer commentCount) {
                this.commentCount = commentCount;
            }

            public Integer getLikesSupport() {
                return likesSupport;
            }

            public void setLikesSupport(Integer likesSupport) {
                this.likesSupport = likesSupport;
            }

            public Integer getPlayCount() {
                return playCount;
            }

            public void setPlayCount(Integer playCount) {
                this.playCount = playCount;
            }

            public String getLearnFirstPublishTimeDetail() {
                return learnFirstPublishTimeDetail;
            }

            public void setLearnFirstPublishTimeDetail(String learnFirstPublishTimeDetail) {
                this.learnFirstPublishTimeDetail = learnFirstPublishTimeDetail;
            }

            public Integer getStickStatus() {
                return stickStatus;
            }

            public void setStickStatus(Integer stickStatus) {
                this.stickStatus = stickStatus;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getLearnFirstPublishTime() {
                return learnFirstPublishTime;
            }

            public void setLearnFirstPublishTime(String learnFirstPublishTime) {
                this.learnFirstPublishTime = learnFirstPublishTime;
            }

            public Integer getFromFlag() {
                return fromFlag;
            }

            public void setFromFlag(Integer fromFlag) {
                this.fromFlag = fromFlag;
            }

            public String getSharePictureUrl() {
                return sharePictureUrl;
            }

            public void setSharePictureUrl(String sharePictureUrl) {
                this.sharePictureUrl = sharePictureUrl;
            }

            /**
             * Same list instance as stored, with elements of whatever type Gson produced, as noted
             * on the field.
             */
            public List<?> getPictureUrls() {
                return pictureUrls;
            }

            public void setPictureUrls(List<?> pictureUrls) {
                this.pictureUrls = pictureUrls;
            }

            /**
             * May return null when "imgList" is missing. The sample in the class comment shows it
             * can also be an empty array.
             */
            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public void setImgList(List<ImgListBean> imgList) {
                this.imgList = imgList;
            }

            /**
             * Having an empty Serializable class keeps the parent serializable while dropping
             * every nested value of "channelJson".
             */
            public static class ChannelJsonBean implements Serializable {
            }

            public static class ReporterFreJSONBean implements Serializable {

            }

            public static class FrechannelJSONBean implements Serializable {


            }

            /**
             * One picture of an item. The class comment's sample shows "bigUrl" can be JSON null,
             * so only url should be relied on.
             */
            public static class ImgListBean implements Serializable {
                /**
                 * bigUrl : null
                 */

                @SerializedName("url")
                private String url;
                @SerializedName("bigUrl")
                private String bigUrl;

                public String getBigUrl() {
                    return bigUrl;
                }

                public void setBigUrl(String bigUrl) {
                    this.bigUrl = bigUrl;
                }

                /**
                 * Plain URL string as received, with no check on its form.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}

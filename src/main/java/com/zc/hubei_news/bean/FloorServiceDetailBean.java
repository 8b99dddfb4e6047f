/*
 * Holds one record of ids, names, picture addresses, times and int settings in twenty-nine mutable
 * fields with no logic: each setter stores its argument and each getter returns it. Unlike
 * ChannelRecommendData, ColumnTemplateStyleData and ColumnTheme, it does not implement
 * Serializable, so an instance cannot be written with Java serialization or placed where a
 * Serializable value is required. Unset strings read null and unset ints read 0.
 */
package com.zc.hubei_news.bean;

/**
 * 文件描述：楼层栏目
 */
public class FloorServiceDetailBean {

    /**
     * Type and flag values are kept as raw ints. No constants or checks here limit them, and an
     * unset one reads 0, which cannot be told apart from a real 0.
     */
    private int specialType;//专题类型
    private int videoType;//视频权属类型
    /**
     * Three distinct ids sit side by side: originalContentId, contentId and id. Each has its own
     * setter, and nothing keeps them consistent.
     */
    private int originalContentId;//唯一对象Id（源ID）
    private int contentId;//服务的对象Id
    private int contentType;//服务的对象类型
    /**
     * Stored as one String; this class does no splitting, so any format is up to whoever reads it.
     */
    private String channelIds;//关联频道Ids
    private String enctype;//加密类型
    /**
     * Both time fields are plain strings with no parsing or format check, so comparing them as
     * times needs parsing elsewhere.
     */
    private String modifiedTime;//修改时间
    /**
     * Each picture is held as an int id and a String address kept separately, such as
     * largePictureId with largePictureUrl and logoPictureId with logoPictureUrl; setting one never
     * updates its partner.
     */
    private String largePictureUrl;//大图Url
    private int logoPictureId;
    private String listThumbnail;//缩略图Url
    private int sort;//排序(正序)
    private String url;//链接
    private String contentName;//服务的名称
    private int largePictureId;//大图Id
    private String logoPictureUrl;//Logo图Url
    private String pictureUrl;//图片Url
    private int serviceClassifyId;//服务栏目分类Id
    /**
     * An int rather than a boolean, so values other than 0 and 1 are stored as given.
     */
    private int publish;//是否发布
    private String name;//栏目的名称
    private String createdTime;//创建时间
    private String channelName;//关联频道名称
    private int id;
    /**
     * The field and its accessors keep the spelling classfy (getClassfyStyleMode,
     * setClassfyStyleMode), unlike classifyId below; renaming them would change the bean property
     * name.
     */
    private int classfyStyleMode;
    private int indexMode;
    /**
     * Both wechat strings are stored as given with no format check, and read null when unset.
     */
    private String wechatAppletGhid;
    private String wechatPath;
    /**
     * Separate from serviceClassifyId; the two ints are set independently and never compared here.
     */
    private int classifyId;
    private int raffleForm;

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(int largePictureId) {
        this.largePictureId = largePictureId;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(int serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

}

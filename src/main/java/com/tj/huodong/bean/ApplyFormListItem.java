/*
 * Holds one join-list entry as read from the server, plus a position number that is not part of
 * the data. Because numberAPP_POS is transient, Gson neither reads nor writes it.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参赛列表中的一条报名（作品或选手）
 */
public class ApplyFormListItem {
    private int applyFormId;
    private String applyFormTitle;
    private String applyFormProfile;
    private int serialNumber;
    private int supportCount;
    private List<PicObj> pictures;
    /**
     * 列表中的位置序号，由适配器从 1 开始编号
     */
    private transient int numberAPP_POS;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public String getApplyFormProfile() {
        return applyFormProfile;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getSupportCount() {
        return supportCount;
    }

    /**
     * The only parsed field with a setter, so the support count shown can change in place without
     * reloading the list.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public void setNumberAPP_POS(int numberAPP_POS) {
        this.numberAPP_POS = numberAPP_POS;
    }
}

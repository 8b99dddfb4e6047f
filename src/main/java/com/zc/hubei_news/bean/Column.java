/*
 * Describes a column as a serializable bean of plain fields, with two lists that make it a tree:
 * childColumns for sub-columns and contents for its items. Only compareTo carries logic;
 * everything else is stored and returned as set, and the setters store the given list references
 * as they are.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column (channel). Comparable by channelType, so a sorted list keeps subscribed columns (0)
 * before city (1) and area (2) columns, each group in its own order.
 */
public class Column implements Serializable, Comparable<Column> {
    private int id;
    private String name;
    private String nodeCode;
    private int contentType;
    private int channelType;
    /**
     * Sorting reads channelType only; subscribed plays no part in compareTo.
     */
    private int subscribed;
    /**
     * Nothing here ties this flag to childColumns; either can be set without the other.
     */
    private boolean existSubcolumn;
    private int isLocation;
    private int isShowImageResource;
    private String column_img;
    /**
     * Boxed, so it can be null, and unboxing a null getTag() into an int throws
     * NullPointerException.
     */
    private Integer tag;
    private String useLocation;
    private String localProvince;
    private String localCity;
    private String localCounty;
    /**
     * Defaults to false and changes only through setChosen.
     */
    private boolean chosen;
    /**
     * Same type as this class, so columns nest to any depth.
     */
    private List<Column> childColumns;
    private List<Content> contents;

    @Override
    public int compareTo(Column other) {
        // Integer.compare returns the sign without subtraction, so extreme channelType values
        // cannot overflow. Example: 0 against 2 gives a negative result, putting the 0 column
        // first; equal types give 0, and since Collections.sort and List.sort are stable, those
        // columns keep their input order.
        return Integer.compare(channelType, other.channelType);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    /**
     * The underscore is kept in the accessor names, so the JavaBeans property is column_img.
     */
    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public String getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public String getLocalProvince() {
        return localProvince;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getLocalCounty() {
        return localCounty;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public List<Content> getContents() {
        return contents;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getContents.
     */
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}

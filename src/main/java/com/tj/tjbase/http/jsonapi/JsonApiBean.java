package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * What JsonUrl needs to build one static JSON address: which file, the id of the column,
 * channel, category or tag it belongs to, and the page.
 */
public class JsonApiBean {

    private final JsonAddress jsonAddress;
    private final int id;
    private final Page page;
    private String tagsName;
    private int essenceCategoryType;

    public JsonApiBean(JsonAddress jsonAddress, int id, Page page) {
        this.jsonAddress = jsonAddress;
        this.id = id;
        this.page = page;
    }

    public JsonAddress getJsonAddress() {
        return jsonAddress;
    }

    public int getId() {
        return id;
    }

    public Page getPage() {
        return page;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public int getEssenceCategoryType() {
        return essenceCategoryType;
    }

    public void setEssenceCategoryType(int essenceCategoryType) {
        this.essenceCategoryType = essenceCategoryType;
    }
}

package com.zc.hubei_news.modules.adapter;

/**
 * One entry of an icon grid: the type the caller acts on, a drawable resource and a name.
 */
public class UserIconBean {

    private int type;
    private int photo;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

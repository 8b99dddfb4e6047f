package com.tj.tjbase.upfile.ben;

/**
 * Result of one upload: the resource id the server saved, its address and the upload type.
 */
public class UpFileCallBean {

    private int id;
    private String url;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

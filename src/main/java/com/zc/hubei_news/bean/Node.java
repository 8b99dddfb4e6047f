package com.zc.hubei_news.bean;

import java.io.Serializable;

public class Node implements Serializable {
    private String nodeCode;
    private String name;
    private String mmsUrl;
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMmsUrl() {
        return mmsUrl;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public String getMmsToken() {
        return mmsToken;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}

/*
 * Mutable holder of a node code, a display name, and the mmsUrl and mmsToken strings. Every field
 * starts as "" rather than null. toString prints only the code and name.
 */
package com.tj.tjbase.bean;

public class Node {

    private String nodeCode = "";
    private String name = "";
    private String mmsUrl = "";
    private String mmsToken = "";

    public Node() {

    }

    /**
     * Leaves mmsUrl and mmsToken as "". Null arguments are stored as null despite the "" defaults.
     */
    public Node(String code, String name) {
        this.nodeCode = code;
        this.name = name;
    }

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

    @Override
    public String toString() {
        return "Node{" +
                "nodeCode='" + nodeCode + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

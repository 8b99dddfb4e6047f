/*
 * Holds one ad as a serializable bean of plain fields with getters and setters, where only the
 * type is derived: setType takes the integer code and stores the matching Type constant, while
 * getType returns that constant, so the getter and setter differ in kind.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class Ad implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText;
    private String editor;
    private String editorId;
    private int isLinkShare;
    /**
     * Stays null until setType runs; after that it is never null, because Type.valueOf always
     * returns a constant.
     */
    private Type type;
    private Content content;

    public Type getType() {
        return type;
    }

    /**
     * Example: setType(7) stores INNER_LINK, setType(1) stores Link, and setType(3) stores TEXT
     * through the fallback.
     */
    public void setType(int type) {
        this.type = Type.valueOf(type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public enum Type {
        /**
         * Opens link in a web page.
         */
        Link(1),
        /**
         * Opens content inside the app.
         */
        INNER_LINK(7),
        /**
         * Shows adText.
         */
        TEXT(0);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Gives back the integer code, so valueOf(t.value()) returns t for each of the three
         * constants, whose codes are distinct.
         */
        public int value() {
            return value;
        }

        /**
         * A code with no entry is taken as TEXT.
         */
        public static Type valueOf(int value) {
            // Scans the constants in declared order and returns the first one with the same code.
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return TEXT;
        }
    }
}

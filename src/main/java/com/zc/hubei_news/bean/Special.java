/*
 * Models a special as a BaseContent subclass that adds a list of columns, a small picture, editor
 * and reporter names, and an original flag. It answers the Shareable calls it defines from its own
 * and inherited fields.
 */
package com.zc.hubei_news.bean;

import com.tj.tjbase.utils.StringUtil;

import java.util.List;

/**
 * A special (专题): its columns with their contents.
 */
public class Special extends BaseContent implements Shareable {
    private List<Column> columns;
    private String smallPicUrl;
    private String editorName;
    private String reporter;
    private int isOriginal;

    /**
     * Share title and subtitle reuse the inherited title and summary unchanged.
     */
    @Override
    public String getShareTitle() {
        return getTitle();
    }

    @Override
    public String getShareSubTitle() {
        return getSummary();
    }

    /**
     * Prefers smallPicUrl. When StringUtil.isEmpty reports it empty, it falls back to the
     * inherited getImgUrl, so a special with no small picture shares its main image.
     */
    @Override
    public String getShareImg() {
        return StringUtil.isEmpty(smallPicUrl) ? getImgUrl() : smallPicUrl;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }
}

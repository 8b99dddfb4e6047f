package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * One bottom tab of the main screen: its title, page and icons. The picture URLs come from the
 * theme and win over the local icon resources when set.
 */
public class MainTabBean {
    private int tabId;
    private String name;
    private Fragment fragment;
    private int unSelectIcon;
    private int selectIcon;
    private String uncheckPicUrl;
    private String checkedPicUrl;
    private boolean singleIcon;
    private String textColour;

    public MainTabBean(String name, Fragment fragment, int unSelectIcon, int selectIcon, String uncheckPicUrl,
                       String checkedPicUrl, boolean singleIcon) {
        this.name = name;
        this.fragment = fragment;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.uncheckPicUrl = uncheckPicUrl;
        this.checkedPicUrl = checkedPicUrl;
        this.singleIcon = singleIcon;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    /**
     * A single-icon tab shows only a big icon and uses the big tab layout.
     */
    public boolean isSingleIcon() {
        return singleIcon;
    }

    /**
     * Title colour of the unchecked tab as "#RRGGBB"; empty means the default colour.
     */
    public String getTextColour() {
        return textColour;
    }

    public void setTextColour(String textColour) {
        this.textColour = textColour;
    }
}

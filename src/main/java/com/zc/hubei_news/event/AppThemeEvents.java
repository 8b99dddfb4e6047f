/*
 * Pairs an int name with an AppTheme in one event object; unlike the string-named theme event, its
 * fields are private and reached only through the accessors.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.AppTheme;

public class AppThemeEvents {
    private int name;
    private AppTheme appTheme;

    public AppThemeEvents(int name, AppTheme appTheme) {
        this.name = name;
        this.appTheme = appTheme;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public AppTheme getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(AppTheme appTheme) {
        this.appTheme = appTheme;
    }
}

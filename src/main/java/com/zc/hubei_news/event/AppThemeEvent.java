/*
 * Carries a name string together with an AppThemeDataBean as one event payload; both fields are
 * public and can also be read or replaced through the getters and setters, with no null checks.
 */
package com.zc.hubei_news.event;

import com.tj.huodong.bean.AppThemeDataBean;

public class AppThemeEvent {
    public String name;
    public AppThemeDataBean mAppThemeBean;

    public AppThemeEvent(String name, AppThemeDataBean mAppThemeBean) {
        this.name = name;
        this.mAppThemeBean = mAppThemeBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AppThemeDataBean getAppThemeBean() {
        return mAppThemeBean;
    }

    public void setAppThemeBean(AppThemeDataBean mAppThemeBean) {
        this.mAppThemeBean = mAppThemeBean;
    }
}

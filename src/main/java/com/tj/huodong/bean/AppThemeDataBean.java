/*
 * A read-only holder: name and the checked flag have no setters, so they are set only when the
 * object is built from data.
 */
package com.tj.huodong.bean;

/**
 * 主题设置里的一项主题
 */
public class AppThemeDataBean {
    private String name;
    private boolean themeChecked;

    public String getName() {
        return name;
    }

    public boolean isThemeChecked() {
        return themeChecked;
    }
}

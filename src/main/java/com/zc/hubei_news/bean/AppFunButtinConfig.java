/*
 * Wraps the button configuration as data, whose floatBtn list holds the float buttons.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The app's function button configuration.
 */
public class AppFunButtinConfig implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<FloatBtnBean> floatBtn;

        public List<FloatBtnBean> getFloatBtn() {
            return floatBtn;
        }

        public void setFloatBtn(List<FloatBtnBean> floatBtn) {
            this.floatBtn = floatBtn;
        }

        /**
         * Adds no members, so it carries exactly the parent's fields; the parent needs its full
         * name because this nested class shadows the simple name.
         */
        public static class FloatBtnBean extends com.zc.hubei_news.bean.FloatBtnBean {
        }
    }
}

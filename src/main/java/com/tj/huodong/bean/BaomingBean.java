/*
 * Carries the values of custom sign-up fields. ValueListItem is an inner, non-static class, so
 * each one is created through an enclosing BaomingBean.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 报名提交的自定义字段值，valueList 以 JSON 数组随报名一起提交
 */
public class BaomingBean {

    /**
     * 一个字段的值：文本与单选为字符串，多选为所选选项的列表
     */
    public class ValueListItem {
        private String customUUID;
        private String type;
        /**
         * Declared as Object so the same field holds a String or a List<String>, depending on
         * which setValue overload was called last.
         */
        private Object value;

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}

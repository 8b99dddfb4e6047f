/*
 * Describes a sign-up form read from the server as a list of custom fields. Each field keeps its
 * options as raw text, which HuodongPaser.getHuodongSignData turns into OptionItem objects.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动的报名表单：custom 为后台配置的自定义字段
 */
public class GetBaomingFormData {

    private List<CustomItem> custom;

    public List<CustomItem> getCustom() {
        return custom;
    }

    /**
     * 一个自定义字段。customType：1 单行文本，2 多行文本，3 单选，4 多选；options 为选项的 JSON 数组文本；
     * 按 sort 升序排列。
     */
    public static class CustomItem implements Comparable<CustomItem> {
        private String customUUID;
        private int customType;
        private String displayName;
        private String help;
        private int required;
        /**
         * Raw JSON text, not a list. It stays unparsed until it is passed to getHuodongSignData,
         * which returns null for a null or empty string.
         */
        private String options;
        private int sort;

        public String getCustomUUID() {
            return customUUID;
        }

        public int getCustomType() {
            return customType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getHelp() {
            return help;
        }

        public int getRequired() {
            return required;
        }

        public boolean IsRequired() {
            // Only the value 1 means required; 0 or any other number counts as optional.
            return required == 1;
        }

        public String getOptions() {
            return options;
        }

        @Override
        public int compareTo(CustomItem other) {
            // Compares by sort alone; for example, sort 2 comes before sort 5, and equal sort
            // values compare as equal.
            return Integer.compare(sort, other.sort);
        }
    }

    /**
     * 单选/多选的一个选项，isDefault 为 1 时默认选中
     */
    public static class OptionItem {
        private String label;
        /**
         * Read as a number, and only 1 marks an option as the default.
         */
        private int isDefault;

        public String getLabel() {
            return label;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}

/*
 * Holds a form description as plain data: a model id, a target type and a list of CustomItem
 * entries, each describing one field through string and int attributes. OptionItem nests a list of
 * OptionRelativeChildren, each carrying one relatedOption string. No method checks or converts a
 * value. Every getter returns what the matching setter last stored, and unset fields read as 0 for
 * ints and null for strings and lists.
 */
package com.tj.huodong.bean;

import java.util.List;

public class GetCansaiFormData {

    private int modelId;

    /**
     * The setter keeps the caller's list reference as is, so later changes to that list show
     * through getCustom. The field stays null until it is set.
     */
    private List<CustomItem> custom;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }

    /**
     * Stored like the other fields even though it is declared after the custom accessors. It reads
     * 0 until setTargetType is called.
     */
    private int targetType;

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * CustomItem is a non-static inner class, so each one is bound to an enclosing
     * GetCansaiFormData instance and must be created as outer.new CustomItem() from outside this
     * class.
     */
    public class CustomItem {

        private String customId;
        private int customType;
        private String defaultValue;
        private String displayName;
        private int fileType;
        /**
         * fileTypeLimited, allowNull, multiUpload and textLimited are plain ints with no range
         * check, so a stored 0 cannot be told apart from a field that was never set.
         */
        private int fileTypeLimited;
        private int allowNull;
        private String help;
        private int multiUpload;
        /**
         * options and textLength are kept as raw strings. Nothing here parses them, so callers
         * must handle any structure they carry.
         */
        private String options;
        private String textLength;
        private int textLimited;
        private int uploadLength;
        private String customUUID;

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getFileTypeLimited() {
            return fileTypeLimited;
        }

        public void setFileTypeLimited(int fileTypeLimited) {
            this.fileTypeLimited = fileTypeLimited;
        }

        public int getMultiUpload() {
            return multiUpload;
        }

        public void setMultiUpload(int multiUpload) {
            this.multiUpload = multiUpload;
        }


        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getTextLength() {
            return textLength;
        }

        public void setTextLength(String textLength) {
            this.textLength = textLength;
        }

        public int getTextLimited() {
            return textLimited;
        }

        public void setTextLimited(int textLimited) {
            this.textLimited = textLimited;
        }

        public int getUploadLength() {
            return uploadLength;
        }

        public void setUploadLength(int uploadLength) {
            this.uploadLength = uploadLength;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public int getAllowNull() {
            return allowNull;
        }

        public void setAllowNull(int allowNull) {
            this.allowNull = allowNull;
        }
    }

    /**
     * OptionItem is also a non-static inner class. Its relativeChildren list, like custom, is
     * stored by reference and is null until set.
     */
    public class OptionItem {
        private String label;
        private int isDefault;
        private String relatedTitle;
        private List<OptionRelativeChildren> relativeChildren;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public List<OptionRelativeChildren> getRelativeChildren() {
            return relativeChildren;
        }

        public void setRelativeChildren(List<OptionRelativeChildren> relativeChildren) {
            this.relativeChildren = relativeChildren;
        }
    }

    /**
     * Carries a single relatedOption string referenced from OptionItem.relativeChildren. It too
     * needs an enclosing GetCansaiFormData instance.
     */
    public class OptionRelativeChildren {
        private String relatedOption;

        public String getRelatedOption() {
            return relatedOption;
        }

        public void setRelatedOption(String relatedOption) {
            this.relatedOption = relatedOption;
        }
    }
}

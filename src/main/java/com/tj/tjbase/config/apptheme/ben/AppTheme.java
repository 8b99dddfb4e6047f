/*
 * Models an app theme as a tree of plain, mutable, serializable beans. The top-level AppTheme
 * holds one bean each for basic style, bottom navigation, top bar, basic info and a gray setting.
 * The bottom bean in turn holds a StyleBean and a list of NavListBean entries. No type contains
 * logic beyond getters, setters and toString, so values enter only through setters and any unset
 * field keeps its Java default: null for strings, objects and lists, and 0 for ints. Nothing here
 * checks or links values across beans; for example, the two isColorless fields and the two themeId
 * fields are set and read independently.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime derives one from
 * each class's shape. Adding, removing or retyping a field changes it, and instances serialized
 * before the change then fail to deserialize with InvalidClassException. Neither equals nor
 * hashCode is overridden anywhere in the tree, so two themes with identical content compare as
 * different objects.
 */
public class AppTheme implements Serializable {

    /**
     * Each of the five references starts null and the getters return it unchanged, so callers must
     * null-check before going deeper. For example, getBasicStyle().getThemeColor() on a freshly
     * constructed AppTheme throws NullPointerException.
     */
    private BasicStyleBean basicStyle;
    private BottomStyleBean bottomStyle;
    private TopStyleBean topStyle;
    private BasicInfoBean basicInfo;
    private GrayInfoBean gray;

    public BasicStyleBean getBasicStyle() {
        return basicStyle;
    }

    public void setBasicStyle(BasicStyleBean basicStyle) {
        this.basicStyle = basicStyle;
    }

    public BottomStyleBean getBottomStyle() {
        return bottomStyle;
    }

    public void setBottomStyle(BottomStyleBean bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public TopStyleBean getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(TopStyleBean topStyle) {
        this.topStyle = topStyle;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public GrayInfoBean getGray() {
        return gray;
    }

    public void setGray(GrayInfoBean gray) {
        this.gray = gray;
    }

    /**
     * String concatenation calls each nested bean's own toString, so the output nests all the way
     * down to every NavListBean. An unset bean prints as the word null. The gray bean is not
     * included in this output.
     */
    @Override
    public String toString() {
        return "AppTheme{" +
                "basicStyle=" + basicStyle +
                ", bottomStyle=" + bottomStyle +
                ", topStyle=" + topStyle +
                ", basicInfo=" + basicInfo +
                '}';
    }

    /**
     * Holds a single int flag that reads 0 until set. It is stored separately from BasicInfoBean's
     * isColorless, and no code copies one to the other.
     */
    public static class GrayInfoBean implements Serializable {

        private int isColorless;

        public int getIsColorless() {
            return isColorless;
        }

        public void setIsColorless(int isColorless) {
            this.isColorless = isColorless;
        }
    }

    /**
     * All int fields default to 0, so a 0 read back cannot tell an unset value from one explicitly
     * set to 0. String fields read null until set.
     */
    public static class BasicInfoBean implements Serializable{

        private String themeName;

        private int themeType;
        private String appCode;
        private String nodeCode;
        private int isColorless;
        private int themeId;
        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }
        public String getNodeCode() {
            return nodeCode;
        }

        public void setNodeCode(String nodeCode) {
            this.nodeCode = nodeCode;
        }

        public int getIsColorless() {
            return isColorless;
        }

        public void setIsColorless(int isColorless) {
            this.isColorless = isColorless;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public int getThemeType() {
            return themeType;
        }

        public void setThemeType(int themeType) {
            this.themeType = themeType;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        /**
         * Fields print in a different order from their declaration. For a new bean with only
         * setThemeId(5) called, the output is BasicInfoBean{themeName='null', nodeCode='null',
         * isColorless=0, themeId=5, themeType=0, appCode='null'}. Note that a null string still
         * appears inside the quotes.
         */
        @Override
        public String toString() {
            return "BasicInfoBean{" +
                    "themeName='" + themeName + '\'' +
                    ", nodeCode='" + nodeCode + '\'' +
                    ", isColorless=" + isColorless +
                    ", themeId=" + themeId +
                    ", themeType=" + themeType +
                    ", appCode='" + appCode + '\'' +
                    '}';
        }
    }

    /**
     * Colors and the three picture URLs are kept as raw strings with no parsing or format check,
     * so a getter returns exactly what was set. The 1x, 2x and 3x URLs are independent fields, and
     * none falls back to another when null.
     */
    public static class BasicStyleBean implements Serializable{
        private String textSelectColor;
        private String backgroundPicUrl1x;
        private String themeColor;
        private String backgroundPicUrl3x;
        private String backgroundPicUrl2x;
        private int extId;
        private String textColor;

        public String getTextSelectColor() {
            return textSelectColor;
        }

        public void setTextSelectColor(String textSelectColor) {
            this.textSelectColor = textSelectColor;
        }

        public String getBackgroundPicUrl1x() {
            return backgroundPicUrl1x;
        }

        public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
            this.backgroundPicUrl1x = backgroundPicUrl1x;
        }

        public String getThemeColor() {
            return themeColor;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }

        public String getBackgroundPicUrl3x() {
            return backgroundPicUrl3x;
        }

        public void setBackgroundPicUrl3x(String backgroundPicUrl3x) {
            this.backgroundPicUrl3x = backgroundPicUrl3x;
        }

        public String getBackgroundPicUrl2x() {
            return backgroundPicUrl2x;
        }

        public void setBackgroundPicUrl2x(String backgroundPicUrl2x) {
            this.backgroundPicUrl2x = backgroundPicUrl2x;
        }

        public int getExtId() {
            return extId;
        }

        public void setExtId(int extId) {
            this.extId = extId;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        @Override
        public String toString() {
            return "BasicStyleBean{" +
                    "textSelectColor='" + textSelectColor + '\'' +
                    ", backgroundPicUrl1x='" + backgroundPicUrl1x + '\'' +
                    ", themeColor='" + themeColor + '\'' +
                    ", backgroundPicUrl3x='" + backgroundPicUrl3x + '\'' +
                    ", backgroundPicUrl2x='" + backgroundPicUrl2x + '\'' +
                    ", extId=" + extId +
                    ", textColor='" + textColor + '\'' +
                    '}';
        }
    }

    /**
     * Holds a style and the navigation entries side by side. Nothing ties the entries'
     * themeBottomId to the style's bottomId.
     */
    public static class BottomStyleBean implements Serializable {
        private StyleBean style;
        private List<NavListBean> navList;

        public StyleBean getStyle() {
            return style;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean. The result is null until setNavList is called.
         */
        public List<NavListBean> getNavList() {
            return navList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here. When this bean is serialized, the list implementation must itself be
         * Serializable, or NotSerializableException is thrown.
         */
        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        @Override
        public String toString() {
            return "BottomStyleBean{" +
                    "style=" + style +
                    ", navList=" + navList +
                    '}';
        }

        /**
         * A flat record for one navigation entry. It carries a parentId and a children list, but
         * no code here builds or checks a hierarchy from them. Likewise, sort is only stored: the
         * order of navList is whatever the caller set and is never rearranged by this value.
         */
        public static class NavListBean implements Serializable {

            private int id;

            private int themeBottomId;
            private int parentId;
            private String navName;
            private int isTopLevel;
            private int navLinkType;
            private String navLinkValue;
            /**
             * Normal and checked icons each have their own id and URL pair. Setting one pair never
             * fills in the other.
             */
            private int navIconId;
            private String navIconUrl;
            private int navIconIdChecked;
            private String navIconUrlChecked;
            private int isShow;
            private int sort;
            /**
             * The wildcard type leaves the elements untyped, so readers must cast each element
             * themselves. Serializing the entry needs the list and every element to be
             * Serializable, or it fails at runtime.
             */
            private List<?> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeBottomId() {
                return themeBottomId;
            }

            public void setThemeBottomId(int themeBottomId) {
                this.themeBottomId = themeBottomId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getNavName() {
                return navName;
            }

            public void setNavName(String navName) {
                this.navName = navName;
            }

            public int getIsTopLevel() {
                return isTopLevel;
            }

            public void setIsTopLevel(int isTopLevel) {
                this.isTopLevel = isTopLevel;
            }

            public int getNavLinkType() {
                return navLinkType;
            }

            public void setNavLinkType(int navLinkType) {
                this.navLinkType = navLinkType;
            }

            public String getNavLinkValue() {
                return navLinkValue;
            }

            public void setNavLinkValue(String navLinkValue) {
                this.navLinkValue = navLinkValue;
            }

            public int getNavIconId() {
                return navIconId;
            }

            public void setNavIconId(int navIconId) {
                this.navIconId = navIconId;
            }

            public String getNavIconUrl() {
                return navIconUrl;
            }

            public void setNavIconUrl(String navIconUrl) {
                this.navIconUrl = navIconUrl;
            }

            public int getNavIconIdChecked() {
                return navIconIdChecked;
            }

            public void setNavIconIdChecked(int navIconIdChecked) {
                this.navIconIdChecked = navIconIdChecked;
            }

            public String getNavIconUrlChecked() {
                return navIconUrlChecked;
            }

            public void setNavIconUrlChecked(String navIconUrlChecked) {
                this.navIconUrlChecked = navIconUrlChecked;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }

            /**
             * The children list prints through List.toString, which calls each element's toString.
             * A deep or large children list therefore makes this string long.
             */
            @Override
            public String toString() {
                return "NavListBean{" +
                        "id=" + id +
                        ", themeBottomId=" + themeBottomId +
                        ", parentId=" + parentId +
                        ", navName='" + navName + '\'' +
                        ", isTopLevel=" + isTopLevel +
                        ", navLinkType=" + navLinkType +
                        ", navLinkValue='" + navLinkValue + '\'' +
                        ", navIconId=" + navIconId +
                        ", navIconUrl='" + navIconUrl + '\'' +
                        ", navIconIdChecked=" + navIconIdChecked +
                        ", navIconUrlChecked='" + navIconUrlChecked + '\'' +
                        ", isShow=" + isShow +
                        ", sort=" + sort +
                        ", children=" + children +
                        '}';
            }
        }

        /**
         * Plain holder for the bottom bar's style settings. Both int fields read 0 until set, and
         * styleColor is stored as an unchecked string.
         */
        public static class StyleBean implements Serializable {

            private int styleType;
            private int bottomId;
            private String styleColor;

            public int getStyleType() {
                return styleType;
            }

            public void setStyleType(int styleType) {
                this.styleType = styleType;
            }


            public int getBottomId() {
                return bottomId;
            }

            public void setBottomId(int bottomId) {
                this.bottomId = bottomId;
            }

            public String getStyleColor() {
                return styleColor;
            }

            public void setStyleColor(String styleColor) {
                this.styleColor = styleColor;
            }

            @Override
            public String toString() {
                return "StyleBean{" +
                        "styleType=" + styleType +
                        ", bottomId=" + bottomId +
                        ", styleColor='" + styleColor + '\'' +
                        '}';
            }
        }
    }

    /**
     * Top-bar settings including a logo picture. The logo width and height are plain ints that
     * read 0 until set, with no range check, so any value, including negative, is returned as
     * given.
     */
    public static class TopStyleBean implements Serializable {

        private int id;
        /**
         * Typed as Object, unlike the int themeId in BasicInfoBean, so this setter accepts a value
         * of any type. Callers must check its type before use. For serialization, the value
         * actually stored must be Serializable.
         */
        private Object themeId;
        private int styleType;
        private String styleColor;
        private int logoPicId;
        private String logoPicUrl;
        private int logoPicWidth;
        private int logoPicHeight;
        private int logoStyleType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getThemeId() {
            return themeId;
        }

        public void setThemeId(Object themeId) {
            this.themeId = themeId;
        }

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public void setStyleColor(String styleColor) {
            this.styleColor = styleColor;
        }

        public int getLogoPicId() {
            return logoPicId;
        }

        public void setLogoPicId(int logoPicId) {
            this.logoPicId = logoPicId;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }

        public int getLogoPicWidth() {
            return logoPicWidth;
        }

        public void setLogoPicWidth(int logoPicWidth) {
            this.logoPicWidth = logoPicWidth;
        }

        public int getLogoPicHeight() {
            return logoPicHeight;
        }

        public void setLogoPicHeight(int logoPicHeight) {
            this.logoPicHeight = logoPicHeight;
        }

        public int getLogoStyleType() {
            return logoStyleType;
        }

        public void setLogoStyleType(int logoStyleType) {
            this.logoStyleType = logoStyleType;
        }

        /**
         * themeId prints through its own toString, or as null when unset. Strings are quoted, for
         * example styleColor='null' when never set.
         */
        @Override
        public String toString() {
            return "TopStyleBean{" +
                    "id=" + id +
                    ", themeId=" + themeId +
                    ", styleType=" + styleType +
                    ", styleColor='" + styleColor + '\'' +
                    ", logoPicId=" + logoPicId +
                    ", logoPicUrl='" + logoPicUrl + '\'' +
                    ", logoPicWidth=" + logoPicWidth +
                    ", logoPicHeight=" + logoPicHeight +
                    ", logoStyleType=" + logoStyleType +
                    '}';
        }
    }
}

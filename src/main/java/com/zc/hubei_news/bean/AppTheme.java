/*
 * Holds an app theme as a tree of plain data objects. The outer AppTheme references one instance
 * each of the nested style, bottom navigation, top bar, basic information and gray holders, and
 * the nested classes are likewise fields with getters and setters, most with a toString for
 * logging. Nothing is computed or validated: each setter stores what it receives and each getter
 * returns it, so unset objects read as null and unset numbers as 0. Every class is Serializable,
 * so a whole theme, nested parts included, goes through Java serialization together.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each of the five references can be null on its own, so callers must check before reaching into a
 * nested bean.
 */
public class AppTheme implements Serializable {

    /**
     * 主题样式信息
     */
    private BasicStyleBean basicStyle;
    /**
     * 主题底部导航
     */
    private BottomStyleBean bottomStyle;
    /**
     * 主题顶部样式
     */
    private TopStyleBean topStyle;
    /**
     * 主题基本信息
     */
    private BasicInfoBean basicInfo;

    /**
     * A separate holder for a colorless flag; BasicInfoBean also has an isColorless field, and
     * nothing here links or syncs the two values.
     */
    private GrayInfoBean gray;

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * this theme.
     */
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
     * Has a single int field, which reads as 0 when never set because it is a primitive.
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
     * Prints the four style and info parts but leaves gray out, so a logged AppTheme shows nothing
     * of the gray holder.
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
     * Colors and background images for the theme. The three background fields are separate URLs
     * with the suffixes 1x, 2x and 3x; no fallback between them is made here, so an unset 3x stays
     * null even when 1x is set.
     */
    public static class BasicStyleBean implements Serializable {
        private String textSelectColor;

        public String getTextSelectColor() {
            return textSelectColor;
        }

        /**
         * textSelectColor is declared ahead of the other fields and, like textColor, is a plain
         * string whose format is not checked.
         */
        public void setTextSelectColor(String textSelectColor) {
            this.textSelectColor = textSelectColor;
        }

        /**
         * 主题色
         */
        private String themeColor;
        /**
         * 背景图1x
         */
        private String backgroundPicUrl1x;
        /**
         * 背景图3x
         */
        private String backgroundPicUrl3x;
        /**
         * 背景图2x
         */
        private String backgroundPicUrl2x;
        /**
         * A primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
         */
        private int extId;
        /**
         * 文字颜色
         */
        private String textColor;

        public String getBackgroundPicUrl1x() {
            return backgroundPicUrl1x;
        }

        public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
            this.backgroundPicUrl1x = backgroundPicUrl1x;
        }

        /**
         * Colors are stored as strings exactly as received; nothing is parsed here, so a malformed
         * color only shows up where it is applied.
         */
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

        /**
         * Wraps each string field in single quotes and prints extId bare; a null string therefore
         * shows as 'null', which looks the same as the text null.
         */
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
     * Bottom navigation: one StyleBean for the bar's look and a list of NavListBean entries. The
     * list keeps whatever order it was set with; nothing here sorts it by the entries' sort field.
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

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        /**
         * Relies on the List's own toString, which prints each NavListBean through its toString,
         * and prints null for an unset style or list.
         */
        @Override
        public String toString() {
            return "BottomStyleBean{" +
                    "style=" + style +
                    ", navList=" + navList +
                    '}';
        }

        /**
         * Bar-level style values; styleType and bottomId are plain ints whose meanings are not
         * interpreted in this class.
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

        /**
         * One navigation entry. Flags such as isTopLevel and isShow are stored as int, not
         * boolean. parentId and children let entries form a tree, but no method here walks that
         * tree, applies isShow or orders entries by sort.
         */
        public static class NavListBean implements Serializable {

            private int id;
            private int themeBottomId;
            private int parentId;
            private String navName;
            private int isTopLevel;
            private int navLinkType;
            /**
             * navLinkValue is kept as text beside the numeric navLinkType; how the two combine is
             * left to the reading code.
             */
            private String navLinkValue;
            private int navIconId;
            private String navIconUrl;
            /**
             * Each icon appears twice, as an id and as a URL: once for the normal state and once,
             * with the Checked suffix, for the checked state.
             */
            private int navIconIdChecked;
            private String navIconUrlChecked;
            private int isShow;
            private int sort;
            /**
             * Declared with a wildcard element type, so reading an element yields only Object and
             * callers must cast; the children are not typed as NavListBean here.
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
             * Prints every field, including the children list through its own toString.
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
    }

    /**
     * Top bar style, including a logo given by id, URL, width and height; the size values are ints
     * and read as 0 when not set.
     */
    public static class TopStyleBean implements Serializable {

        private int id;
        /**
         * Typed as Object, unlike the int themeId in BasicInfoBean, so it accepts any value
         * including null, and callers must check its runtime type before using it as a number.
         */
        private Object themeId;
        /**
         * styleType and logoStyleType are separate ints, one for the bar and one for the logo;
         * this class does not interpret their values.
         */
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
         * themeId is concatenated through String.valueOf, so it prints whatever its runtime type's
         * toString gives, or null.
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

    /**
     * Identifies the theme by name, node and app codes, and a numeric id and type.
     */
    public static class BasicInfoBean implements Serializable {

        private String themeName;
        private String nodeCode;
        /**
         * A second isColorless value, independent of GrayInfoBean's; neither is copied into the
         * other, so which one a caller reads decides the result.
         */
        private int isColorless;
        private int themeId;
        private int themeType;
        private String appCode;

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
         * Follows the same quoting rule as the other toString methods: strings in single quotes,
         * ints bare.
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
}

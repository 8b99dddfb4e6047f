/*
 * Describes a column layout as a tree of Serializable holders. The root keeps three module styles,
 * and each module style pairs a moduleCode string and an int sort with a nested style object; in
 * the last module that splits into two style objects, each keeping a list of per-content-type
 * entries. Nothing here reads, sorts or checks the data: setters store the given reference and
 * getters return it, so lists and child objects are shared with callers. Every class overrides
 * toString to print its fields and, through string concatenation, its children's toString, so
 * printing the root dumps the whole tree.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：栏目样式
 */
public class ColumnTheme implements Serializable {

    /**
     * Each of the three module fields is null until its setter runs. toString then prints
     * modRecStyle=null rather than failing, but callers that walk the tree must check for null
     * themselves.
     */
    private ModRecStyleBean modRecStyle;
    private ModTopStyleBean modTopStyle;
    private ModInfoStyleBean modInfoStyle;

    public ModRecStyleBean getModRecStyle() {
        return modRecStyle;
    }

    public void setModRecStyle(ModRecStyleBean modRecStyle) {
        this.modRecStyle = modRecStyle;
    }

    public ModTopStyleBean getModTopStyle() {
        return modTopStyle;
    }

    public void setModTopStyle(ModTopStyleBean modTopStyle) {
        this.modTopStyle = modTopStyle;
    }

    public ModInfoStyleBean getModInfoStyle() {
        return modInfoStyle;
    }

    public void setModInfoStyle(ModInfoStyleBean modInfoStyle) {
        this.modInfoStyle = modInfoStyle;
    }

    /**
     * Builds the text by concatenation, which calls each child's toString, so the output nests.
     * For example, with only two modules set it reads
     * ColumnTheme{modRecStyle=ModRecStyleBean{...}, modTopStyle=null,
     * modInfoStyle=ModInfoStyleBean{...}}.
     */
    @Override
    public String toString() {
        return "ColumnTheme{" +
                "modRecStyle=" + modRecStyle +
                ", modTopStyle=" + modTopStyle +
                ", modInfoStyle=" + modInfoStyle +
                '}';
    }

    /**
     * Static nested and Serializable, so a module style can be created, passed and serialized
     * without a ColumnTheme around it; its modStyle child is ModStyleBean, which is Serializable
     * too.
     */
    public static class ModRecStyleBean implements Serializable {

        private String moduleCode;
        /**
         * An int carried for ordering, but no code in this file compares or sorts by it, so
         * ordering the modules is left to callers; an unset value reads 0.
         */
        private int sort;
        private ModStyleBean modStyle;

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModStyleBean getModStyle() {
            return modStyle;
        }

        public void setModStyle(ModStyleBean modStyle) {
            this.modStyle = modStyle;
        }

        /**
         * String fields are wrapped in single quotes, so a null moduleCode prints as
         * moduleCode='null', which looks the same as the literal text null. With sort 2 and no
         * child the result is ModRecStyleBean{moduleCode='null', sort=2, modStyle=null}.
         */
        @Override
        public String toString() {
            return "ModRecStyleBean{" +
                    "moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modStyle=" + modStyle +
                    '}';
        }

        /**
         * Style leaf of ModRecStyleBean. id and themeModuleId are two separate ints, and nothing
         * here links themeModuleId to any other object's id.
         */
        public static class ModStyleBean implements Serializable {

            private int id;
            private int themeModuleId;
            private String title;
            private boolean isTitleHide;
            /**
             * The three rotation ints are stored independently with no range checks: a
             * rotationPicNum of 0 or a negative interval is accepted as is, and this class does
             * not fix the unit of rotationInterval.
             */
            private int rotationType;
            private int rotationPicNum;
            private int rotationInterval;
            private boolean isMoreHide;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * The field is isTitleHide but the accessors are isTitleHide() and setTitleHide, so
             * under JavaBeans naming the property is titleHide. A mapper that goes by field names
             * sees isTitleHide instead, so keep both in mind before renaming.
             */
            public boolean isTitleHide() {
                return isTitleHide;
            }

            public void setTitleHide(boolean isTitleHide) {
                this.isTitleHide = isTitleHide;
            }

            public int getRotationType() {
                return rotationType;
            }

            public void setRotationType(int rotationType) {
                this.rotationType = rotationType;
            }

            public int getRotationPicNum() {
                return rotationPicNum;
            }

            public void setRotationPicNum(int rotationPicNum) {
                this.rotationPicNum = rotationPicNum;
            }

            public int getRotationInterval() {
                return rotationInterval;
            }

            public void setRotationInterval(int rotationInterval) {
                this.rotationInterval = rotationInterval;
            }

            public boolean isMoreHide() {
                return isMoreHide;
            }

            public void setMoreHide(boolean isMoreHide) {
                this.isMoreHide = isMoreHide;
            }

            /**
             * Lists every field in declaration order; only the title is quoted. For an object
             * never set, the output shows id=0, title='null' and isMoreHide=false.
             */
            @Override
            public String toString() {
                return "ModStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", title='" + title + '\'' +
                        ", isTitleHide=" + isTitleHide +
                        ", rotationType=" + rotationType +
                        ", rotationPicNum=" + rotationPicNum +
                        ", rotationInterval=" + rotationInterval +
                        ", isMoreHide=" + isMoreHide +
                        '}';
            }
        }
    }

    /**
     * Shaped like ModRecStyleBean, but its child is ModStyleBeanX, a different class with
     * different fields, so a ModStyleBean cannot be stored here and the two modules' styles are
     * not interchangeable.
     */
    public static class ModTopStyleBean implements Serializable {

        private String moduleCode;
        private int sort;
        private ModStyleBeanX modStyle;

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModStyleBeanX getModStyle() {
            return modStyle;
        }

        public void setModStyle(ModStyleBeanX modStyle) {
            this.modStyle = modStyle;
        }

        /**
         * Same layout as ModRecStyleBean.toString, differing only in the class label and in the
         * child's own format.
         */
        @Override
        public String toString() {
            return "ModTopStyleBean{" +
                    "moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modStyle=" + modStyle +
                    '}';
        }

        /**
         * Uses roll fields in place of ModStyleBean's rotation fields and adds showNum and
         * rollNum, giving nine fields against eight, so code handling both types must read each
         * through its own getters.
         */
        public static class ModStyleBeanX implements Serializable {

            private int id;
            private int themeModuleId;
            private String title;
            private boolean isTitleHide;
            private int rollType;
            /**
             * showNum and rollNum are separate ints with no relation enforced; a rollNum larger
             * than showNum is stored without complaint.
             */
            private int showNum;
            private int rollNum;
            private int rollInterval;
            private boolean isMoreHide;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isTitleHide() {
                return isTitleHide;
            }

            public void setTitleHide(boolean isTitleHide) {
                this.isTitleHide = isTitleHide;
            }

            public int getRollType() {
                return rollType;
            }

            public void setRollType(int rollType) {
                this.rollType = rollType;
            }

            public int getShowNum() {
                return showNum;
            }

            public void setShowNum(int showNum) {
                this.showNum = showNum;
            }

            public int getRollNum() {
                return rollNum;
            }

            public void setRollNum(int rollNum) {
                this.rollNum = rollNum;
            }

            public int getRollInterval() {
                return rollInterval;
            }

            public void setRollInterval(int rollInterval) {
                this.rollInterval = rollInterval;
            }

            /**
             * Same naming split as the title flag: the field isMoreHide with accessors
             * isMoreHide() and setMoreHide gives a JavaBeans property named moreHide.
             */
            public boolean isMoreHide() {
                return isMoreHide;
            }

            public void setMoreHide(boolean isMoreHide) {
                this.isMoreHide = isMoreHide;
            }

            /**
             * Prints all nine fields in declaration order, so a field added later shows up in the
             * output only if it is also added here.
             */
            @Override
            public String toString() {
                return "ModStyleBeanX{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", title='" + title + '\'' +
                        ", isTitleHide=" + isTitleHide +
                        ", rollType=" + rollType +
                        ", showNum=" + showNum +
                        ", rollNum=" + rollNum +
                        ", rollInterval=" + rollInterval +
                        ", isMoreHide=" + isMoreHide +
                        '}';
            }
        }
    }

    /**
     * The only module with two style children, modInfoDtlStyle and modInfoListStyle, alongside
     * moduleCode and sort; either child can be null independently of the other.
     */
    public static class ModInfoStyleBean implements Serializable {

        /**
         * Declared before moduleCode, and toString follows this order, so modInfoDtlStyle prints
         * first.
         */
        private ModInfoDtlStyleBean modInfoDtlStyle;
        private String moduleCode;
        private int sort;
        private ModInfoListStyleBean modInfoListStyle;

        public ModInfoDtlStyleBean getModInfoDtlStyle() {
            return modInfoDtlStyle;
        }

        public void setModInfoDtlStyle(ModInfoDtlStyleBean modInfoDtlStyle) {
            this.modInfoDtlStyle = modInfoDtlStyle;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModInfoListStyleBean getModInfoListStyle() {
            return modInfoListStyle;
        }

        public void setModInfoListStyle(ModInfoListStyleBean modInfoListStyle) {
            this.modInfoListStyle = modInfoListStyle;
        }

        /**
         * Concatenates both children's toString output, so with both set the text contains each
         * child's full contentStyles list and grows with the size of those lists.
         */
        @Override
        public String toString() {
            return "ModInfoStyleBean{" +
                    "modInfoDtlStyle=" + modInfoDtlStyle +
                    ", moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modInfoListStyle=" + modInfoListStyle +
                    '}';
        }

        /**
         * Holds an id pair and a list of ContentStylesBean. The list reference is stored and
         * returned without copying, so edits made through getContentStyles change this object.
         */
        public static class ModInfoDtlStyleBean implements Serializable {

            private int id;
            private int themeModuleId;
            /**
             * Accepts null as well as an empty list, and the two print differently in toString.
             * For Java serialization to succeed, the list object stored must itself be
             * serializable.
             */
            private List<ContentStylesBean> contentStyles;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public List<ContentStylesBean> getContentStyles() {
                return contentStyles;
            }

            public void setContentStyles(List<ContentStylesBean> contentStyles) {
                this.contentStyles = contentStyles;
            }

            /**
             * The contentStyles part is the list's own toString, which for java.util lists prints
             * each element through ContentStylesBean.toString.
             */
            @Override
            public String toString() {
                return "ModInfoDtlStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", contentStyles=" + contentStyles +
                        '}';
            }

            /**
             * One entry per content type. Nothing here prevents two entries with the same
             * contentType in one list, so a caller looking one up decides which entry wins.
             */
            public static class ContentStylesBean implements Serializable {

                private int contentType;
                /**
                 * Each show flag has its own count (relateNewsNum, lastCommentNum). They are
                 * stored independently, so a count is kept even when its flag is false, and only
                 * the reader decides whether the count applies.
                 */
                private boolean isShowRelateNews;
                private int relateNewsNum;
                private boolean isShowLastComment;
                private int lastCommentNum;
                private int styleType;

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                /**
                 * The field isShowRelateNews maps to accessors isShowRelateNews() and
                 * setShowRelateNews, so the JavaBeans property is showRelateNews;
                 * isShowLastComment follows the same pattern.
                 */
                public boolean isShowRelateNews() {
                    return isShowRelateNews;
                }

                public void setShowRelateNews(boolean isShowRelateNews) {
                    this.isShowRelateNews = isShowRelateNews;
                }

                public int getRelateNewsNum() {
                    return relateNewsNum;
                }

                public void setRelateNewsNum(int relateNewsNum) {
                    this.relateNewsNum = relateNewsNum;
                }

                public boolean isShowLastComment() {
                    return isShowLastComment;
                }

                public void setShowLastComment(boolean isShowLastComment) {
                    this.isShowLastComment = isShowLastComment;
                }

                public int getLastCommentNum() {
                    return lastCommentNum;
                }

                public void setLastCommentNum(int lastCommentNum) {
                    this.lastCommentNum = lastCommentNum;
                }

                public int getStyleType() {
                    return styleType;
                }

                public void setStyleType(int styleType) {
                    this.styleType = styleType;
                }

                @Override
                public String toString() {
                    return "ContentStylesBean{" +
                            "contentType=" + contentType +
                            ", isShowRelateNews=" + isShowRelateNews +
                            ", relateNewsNum=" + relateNewsNum +
                            ", isShowLastComment=" + isShowLastComment +
                            ", lastCommentNum=" + lastCommentNum +
                            ", styleType=" + styleType +
                            '}';
                }
            }
        }

        /**
         * Carries showNum, three hide flags, stickLogoType and its own per-content-type list. That
         * list holds ContentStylesBeanX rather than ContentStylesBean, so entries from
         * modInfoDtlStyle cannot be put here.
         */
        public static class ModInfoListStyleBean implements Serializable {

            private int id;
            private int themeModuleId;
            private int showNum;
            private boolean isCommentNumHide;
            private boolean isPraiseNumHide;
            /**
             * isStickLogoHide and stickLogoType are independent: a type is still stored when the
             * hide flag is true.
             */
            private boolean isStickLogoHide;
            private int stickLogoType;
            private List<ContentStylesBeanX> contentStyles;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public int getShowNum() {
                return showNum;
            }

            public void setShowNum(int showNum) {
                this.showNum = showNum;
            }

            /**
             * The three boolean flags follow the same accessor naming as elsewhere in this file:
             * field isX, getter isX() and setter setX without the is. The bean properties are
             * therefore commentNumHide, praiseNumHide and stickLogoHide.
             */
            public boolean isCommentNumHide() {
                return isCommentNumHide;
            }

            public void setCommentNumHide(boolean isCommentNumHide) {
                this.isCommentNumHide = isCommentNumHide;
            }

            public boolean isPraiseNumHide() {
                return isPraiseNumHide;
            }

            public void setPraiseNumHide(boolean isPraiseNumHide) {
                this.isPraiseNumHide = isPraiseNumHide;
            }

            public boolean isStickLogoHide() {
                return isStickLogoHide;
            }

            public void setStickLogoHide(boolean isStickLogoHide) {
                this.isStickLogoHide = isStickLogoHide;
            }

            public int getStickLogoType() {
                return stickLogoType;
            }

            public void setStickLogoType(int stickLogoType) {
                this.stickLogoType = stickLogoType;
            }

            public List<ContentStylesBeanX> getContentStyles() {
                return contentStyles;
            }

            public void setContentStyles(List<ContentStylesBeanX> contentStyles) {
                this.contentStyles = contentStyles;
            }

            /**
             * Prints all eight fields, ending with the contentStyles list's own text.
             */
            @Override
            public String toString() {
                return "ModInfoListStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", showNum=" + showNum +
                        ", isCommentNumHide=" + isCommentNumHide +
                        ", isPraiseNumHide=" + isPraiseNumHide +
                        ", isStickLogoHide=" + isStickLogoHide +
                        ", stickLogoType=" + stickLogoType +
                        ", contentStyles=" + contentStyles +
                        '}';
            }

            /**
             * Three int settings keyed by contentType. Like ContentStylesBean, it allows duplicate
             * contentType entries within a list, and any value, including 0 when unset, is
             * accepted.
             */
            public static class ContentStylesBeanX implements Serializable {

                private int contentType;
                private int contentStyleType;
                private int contentImgLocation;

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getContentStyleType() {
                    return contentStyleType;
                }

                public void setContentStyleType(int contentStyleType) {
                    this.contentStyleType = contentStyleType;
                }

                public int getContentImgLocation() {
                    return contentImgLocation;
                }

                public void setContentImgLocation(int contentImgLocation) {
                    this.contentImgLocation = contentImgLocation;
                }

                /**
                 * Short form with the three ints; a fresh instance prints
                 * ContentStylesBeanX{contentType=0, contentStyleType=0, contentImgLocation=0}.
                 */
                @Override
                public String toString() {
                    return "ContentStylesBeanX{" +
                            "contentType=" + contentType +
                            ", contentStyleType=" + contentStyleType +
                            ", contentImgLocation=" + contentImgLocation +
                            '}';
                }
            }
        }
    }
}

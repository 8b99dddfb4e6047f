/*
 * Data holder whose only content is the nested account type. ListBean has no setters or
 * constructor, so its fields stay 0 or null unless filled by reflection.
 */
package com.tj.tjmediasub.bean;

/**
 * Recommended or subscribed media accounts; ListBean is one account.
 */
public class MediaROrSubFreChannelBean {

    public static class ListBean {
        private int id;
        private String name;
        private String lconImagePath;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }
    }
}

/*
 * Holds a recommended-service block: two ints that place it by page number and by position, a
 * third display int, and a list of service entries. Each entry has an id, a name and a logo
 * picture address. Values only pass through setters and getters, and no method checks or derives
 * anything, so every int reads 0 and each object reads null until it is set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The services a list recommends, shown on page servicePageNo at servicePagePlace.
 */
public class RecommendServiceData implements Serializable {
    private int servicePageNo;
    private int servicePagePlace;
    private int serviceShowDisplayed;
    /**
     * Null until setServiceJsonArray is called. Serializing the object needs the list instance
     * held here to be serializable too, such as an ArrayList, because List itself is not.
     */
    private List<ServiceJsonArrayBean> serviceJsonArray;

    public int getServicePageNo() {
        return servicePageNo;
    }

    public void setServicePageNo(int servicePageNo) {
        this.servicePageNo = servicePageNo;
    }

    public int getServicePagePlace() {
        return servicePagePlace;
    }

    public void setServicePagePlace(int servicePagePlace) {
        this.servicePagePlace = servicePagePlace;
    }

    public int getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public void setServiceShowDisplayed(int serviceShowDisplayed) {
        this.serviceShowDisplayed = serviceShowDisplayed;
    }

    public List<ServiceJsonArrayBean> getServiceJsonArray() {
        return serviceJsonArray;
    }

    public void setServiceJsonArray(List<ServiceJsonArrayBean> serviceJsonArray) {
        this.serviceJsonArray = serviceJsonArray;
    }

    /**
     * One recommended service entry; its id stays 0 and its strings stay null until they are set.
     */
    public static class ServiceJsonArrayBean implements Serializable {
        private int id;
        private String name;
        private String logoPictureUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }

        public void setLogoPictureUrl(String logoPictureUrl) {
            this.logoPictureUrl = logoPictureUrl;
        }
    }
}

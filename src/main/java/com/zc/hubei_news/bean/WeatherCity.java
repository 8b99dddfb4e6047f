/*
 * Serializable holder for three strings, cityName, encityName and cityCode, each null until set
 * and read and written through plain getters and setters.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class WeatherCity implements Serializable {
    private String cityName;
    private String encityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEncityName() {
        return encityName;
    }

    public void setEncityName(String encityName) {
        this.encityName = encityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}

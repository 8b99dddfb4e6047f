/*
 * Holds one weather entry (a description, low and high temperatures kept as text, and an int icon)
 * and offers three static lookups that turn a weather code string into a drawable resource id. The
 * lookups share no state with instances or with each other. Each one starts from a code-00
 * fallback, returns it for null or empty input, and otherwise matches the code exactly against a
 * fixed table. covertWidToIcon picks the large icon_weather_* drawables, while covertWidToHomeIcon
 * and covertWidToHomeIconWhite both pick the *_small set.
 */
package com.zc.hubei_news.ui.user.bean;

import android.text.TextUtils;

import com.zc.hubei_news.R;

/**
 * Mutable holder: the constructor stores its four arguments as given, with no null check or
 * parsing, and each setter replaces exactly one field.
 */
public class HotWeatherBean {

    private String des;
    /**
     * Temperatures are kept exactly as passed in; nothing here parses, converts or compares them,
     * so any unit or formatting is up to the caller.
     */
    private String lowTemperature;
    private String highTemperature;
    /**
     * Same int type the covertWid* lookups return, so one of their resource ids can be stored here
     * directly.
     */
    private int weatherIcon;

    public HotWeatherBean(String des, String lowTemperature, String highTemperature, int weatherIcon) {
        this.des = des;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.weatherIcon = weatherIcon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    //把天气码转换成资源图片
    public static int covertWidToIcon(String weatherCode) {
        // Code 00's large drawable is both the answer for "00" and the fallback for null, empty or
        // unlisted codes.
        int iconRedId = R.mipmap.icon_weather_00;
        // TextUtils.isEmpty is true for null as well as for "", and returning here keeps a null
        // code out of the string switch, which would throw NullPointerException.
        if (TextUtils.isEmpty(weatherCode)) {
            return iconRedId;
        }

        // Each case is an exact, case-sensitive String.equals match and there is no default
        // branch, so "5", " 05" or "32" miss every case and keep the fallback; codes below 10 need
        // their leading zero. Example: "23" matches the grouped cases below and returns
        // icon_weather_08.
        switch (weatherCode) {
            case "00":
                iconRedId = R.mipmap.icon_weather_00;
                break;
            case "01":
                iconRedId = R.mipmap.icon_weather_01;
                break;
            case "02":
                iconRedId = R.mipmap.icon_weather_02;
                break;
            case "03":
                iconRedId = R.mipmap.icon_weather_03;
                break;
            case "04":
                iconRedId = R.mipmap.icon_weather_04;
                break;
            case "05":
                iconRedId = R.mipmap.icon_weather_05;
                break;
            case "06":
                iconRedId = R.mipmap.icon_weather_06;
                break;
            case "07":
                iconRedId = R.mipmap.icon_weather_07;
                break;
            //08或21-25都用雨这一个图
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                // Six codes share this one id, so the returned icon alone cannot tell which of
                // them was sent.
                iconRedId = R.mipmap.icon_weather_08;
                break;
            case "09":
                iconRedId = R.mipmap.icon_weather_09;
                break;
            case "10":
                iconRedId = R.mipmap.icon_weather_10;
                break;
            case "11":
                iconRedId = R.mipmap.icon_weather_11;
                break;
            case "12":
                iconRedId = R.mipmap.icon_weather_12;
                break;
            case "13":
                iconRedId = R.mipmap.icon_weather_13;
                break;
            case "14":
                iconRedId = R.mipmap.icon_weather_14;
                break;

            //15或26-28都用雪这一个图
            case "15":
            case "26":
            case "27":
            case "28":
                // Codes 26, 27 and 28 return the same id as 15, so they are indistinguishable once
                // converted.
                iconRedId = R.mipmap.icon_weather_15;
                break;


            case "16":
                iconRedId = R.mipmap.icon_weather_16;
                break;
            case "17":
                iconRedId = R.mipmap.icon_weather_17;
                break;
            case "18":
                iconRedId = R.mipmap.icon_weather_18;
                break;
            case "19":
                iconRedId = R.mipmap.icon_weather_19;
                break;
            case "20":
                iconRedId = R.mipmap.icon_weather_20;
                break;

            // Codes 29 to 31 each keep their own drawable rather than joining a shared group.
            case "29":
                iconRedId = R.mipmap.icon_weather_29;
                break;
            case "30":
                iconRedId = R.mipmap.icon_weather_30;
                break;
            case "31":
                iconRedId = R.mipmap.icon_weather_31;
                break;
            // 53 is the only code above 31 with an entry; every other code beyond 31 ends on the
            // fallback.
            case "53":
                iconRedId = R.mipmap.icon_weather_53;
                break;
        }
        return iconRedId;
    }

    //把天气码转换成首页小图
    public static int covertWidToHomeIcon(String weatherCode) {
        // Same early-return rule as covertWidToIcon, but the fallback is the small variant of the
        // code-00 drawable.
        int iconRedId = R.mipmap.icon_weather_00_small;
        if (TextUtils.isEmpty(weatherCode)) {
            return iconRedId;
        }

        // The table covers the same codes, 00 to 31 plus 53, with the same groupings as
        // covertWidToIcon, each resolving to the *_small drawable of the same number; a code added
        // to one table is not picked up by the other.
        switch (weatherCode) {
            case "00":
                iconRedId = R.mipmap.icon_weather_00_small;
                break;
            case "01":
                iconRedId = R.mipmap.icon_weather_01_small;
                break;
            case "02":
                iconRedId = R.mipmap.icon_weather_02_small;
                break;
            case "03":
                iconRedId = R.mipmap.icon_weather_03_small;
                break;
            case "04":
                iconRedId = R.mipmap.icon_weather_04_small;
                break;
            case "05":
                iconRedId = R.mipmap.icon_weather_05_small;
                break;
            case "06":
                iconRedId = R.mipmap.icon_weather_06_small;
                break;
            case "07":
                iconRedId = R.mipmap.icon_weather_07_small;
                break;
            //08或21-25都用雨这一个图
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                iconRedId = R.mipmap.icon_weather_08_small;
                break;
            case "09":
                iconRedId = R.mipmap.icon_weather_09_small;
                break;
            case "10":
                iconRedId = R.mipmap.icon_weather_10_small;
                break;
            case "11":
                iconRedId = R.mipmap.icon_weather_11_small;
                break;
            case "12":
                iconRedId = R.mipmap.icon_weather_12_small;
                break;
            case "13":
                iconRedId = R.mipmap.icon_weather_13_small;
                break;
            case "14":
                iconRedId = R.mipmap.icon_weather_14_small;
                break;

            //15或26-28都用雪这一个图
            case "15":
            case "26":
            case "27":
            case "28":
                iconRedId = R.mipmap.icon_weather_15_small;
                break;


            case "16":
                iconRedId = R.mipmap.icon_weather_16_small;
                break;
            case "17":
                iconRedId = R.mipmap.icon_weather_17_small;
                break;
            case "18":
                iconRedId = R.mipmap.icon_weather_18_small;
                break;
            case "19":
                iconRedId = R.mipmap.icon_weather_19_small;
                break;
            case "20":
                iconRedId = R.mipmap.icon_weather_20_small;
                break;

            case "29":
                iconRedId = R.mipmap.icon_weather_29_small;
                break;
            case "30":
                iconRedId = R.mipmap.icon_weather_30_small;
                break;
            case "31":
                iconRedId = R.mipmap.icon_weather_31_small;
                break;
            // Here too 53 is the only code past 31, and unlisted codes return
            // icon_weather_00_small.
            case "53":
                iconRedId = R.mipmap.icon_weather_53_small;
                break;
        }
        return iconRedId;
    }


    //把天气码转换成首页小图 白色
    public static int covertWidToHomeIconWhite(String weatherCode) {
        // The fallback and every case below resolve to the same *_small drawables that
        // covertWidToHomeIcon returns, so for any input, including null, both methods give equal
        // ids.
        int iconRedId = R.mipmap.icon_weather_00_small;
        if (TextUtils.isEmpty(weatherCode)) {
            return iconRedId;
        }

        // Exact string match with no default branch, as in the other two lookups; for example "27"
        // lands in the shared 15 group and returns icon_weather_15_small, while "7" returns the
        // fallback.
        switch (weatherCode) {
            case "00":
                iconRedId = R.mipmap.icon_weather_00_small;
                break;
            case "01":
                iconRedId = R.mipmap.icon_weather_01_small;
                break;
            case "02":
                iconRedId = R.mipmap.icon_weather_02_small;
                break;
            case "03":
                iconRedId = R.mipmap.icon_weather_03_small;
                break;
            case "04":
                iconRedId = R.mipmap.icon_weather_04_small;
                break;
            case "05":
                iconRedId = R.mipmap.icon_weather_05_small;
                break;
            case "06":
                iconRedId = R.mipmap.icon_weather_06_small;
                break;
            case "07":
                iconRedId = R.mipmap.icon_weather_07_small;
                break;
            //08或21-25都用雨这一个图
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                iconRedId = R.mipmap.icon_weather_08_small;
                break;
            case "09":
                iconRedId = R.mipmap.icon_weather_09_small;
                break;
            case "10":
                iconRedId = R.mipmap.icon_weather_10_small;
                break;
            case "11":
                iconRedId = R.mipmap.icon_weather_11_small;
                break;
            case "12":
                iconRedId = R.mipmap.icon_weather_12_small;
                break;
            case "13":
                iconRedId = R.mipmap.icon_weather_13_small;
                break;
            case "14":
                iconRedId = R.mipmap.icon_weather_14_small;
                break;

            //15或26-28都用雪这一个图
            case "15":
            case "26":
            case "27":
            case "28":
                iconRedId = R.mipmap.icon_weather_15_small;
                break;


            case "16":
                iconRedId = R.mipmap.icon_weather_16_small;
                break;
            case "17":
                iconRedId = R.mipmap.icon_weather_17_small;
                break;
            case "18":
                iconRedId = R.mipmap.icon_weather_18_small;
                break;
            case "19":
                iconRedId = R.mipmap.icon_weather_19_small;
                break;
            case "20":
                iconRedId = R.mipmap.icon_weather_20_small;
                break;

            case "29":
                iconRedId = R.mipmap.icon_weather_29_small;
                break;
            case "30":
                iconRedId = R.mipmap.icon_weather_30_small;
                break;
            case "31":
                iconRedId = R.mipmap.icon_weather_31_small;
                break;
            case "53":
                iconRedId = R.mipmap.icon_weather_53_small;
                break;
        }
        return iconRedId;
    }
}

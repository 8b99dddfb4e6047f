/*
 * Turns a Flower into a JSON string with Gson, with every field included, even number.
 */
package com.zc.hubei_news.ui.liveroom.bullet;

import com.google.gson.Gson;
import com.zc.hubei_news.ui.liveroom.bean.Flower;

/**
 * 弹幕/送花信息
 */
public class BulletInfo {

    public static String getFlowerJson(Flower flower) {
        return new Gson().toJson(flower);
    }
}

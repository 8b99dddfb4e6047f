/*
 * Returns the image URL at an index of a content item, trying the picture list before the image
 * list and giving null when neither list covers the index.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import com.tj.tjbase.utils.StringUtil;

public class ContentBeanGallery extends ContentBean {

    public String getImgUrl(int position) {
        // A picture list that is too short makes the lookup fall through: with 2 pictures, index 3
        // is read from the image list instead. When a picture is found, its URL is returned as is,
        // even if it is empty.
        if (getPicList() != null && !getPicList().isEmpty() && getPicList().size() > position && position>=0) {
            return getPicList().get(position).getUrl();
        } else if (getImgList() != null && !getImgList().isEmpty() && getImgList().size() > position && position>=0) {
            String url = getImgList().get(position).getUrl();
            // fall back to the large image when no regular url is set
            if (StringUtil.isEmpty(url)) {
                url=getImgList().get(position).getBigUrl();
            }
            return url;
        }
        return null;
    }
}

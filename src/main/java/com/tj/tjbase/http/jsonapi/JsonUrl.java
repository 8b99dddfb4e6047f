/*
 * Builds the static JSON URLs the app fetches: the host from TJBase, the node code, a slash, a
 * path chosen by JsonAddress, and a ".json" suffix. The singleton keeps no state of its own, and
 * each call reads the host and node code afresh from TJBase. getJsonUrl(JsonApiBean) maps each
 * supported address to its path segments, adding the bean's id and page number where needed, and
 * returns "" when it cannot build a URL. getJsonAddressByUrl does the reverse lookup, matching a
 * string against each address's path, and the map-based overload handles listLiveroom alone.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.safetyapi.binary.Base64;

import java.util.Map;

public class JsonUrl {


    /**
     * Highest page number accepted for columnHomePageData, and for listLiveroom in the map-based
     * overload; a higher page yields "".
     */
    public static final int JSON_PAGE_NO_5 = 5;
    /**
     * Highest page number accepted for the other paged lists built from a JsonApiBean.
     */
    public static final int JSON_PAGE_NO_3 = 3;

    public static final String JSON_NO_TAG = "json_no_tag";

    private static final JsonUrl ourInstance = new JsonUrl();

    public static JsonUrl getInstance() {
        return ourInstance;
    }

    private JsonUrl() {
    }

    /**
     * 获取后台服务器根地址
     */
    private String getRootUrl() {
        return TJBase.getInstance().getJsonHost();
    }

    /**
     * 获取后台节点号
     */
    private String getNodeCode() {

        String nodeCode = TJBase.getInstance().getNodeCode();
        Log.e("JsonUrl",nodeCode);
        return nodeCode;
    }

    /**
     * 根地址加节点号
     */
    private String getRootUrlAndNodeCode() {

        // Host and node code are joined with no separator, so the host has to end with its own
        // slash; host H ending in "/" and node N give H+N+"/".
        String url = getRootUrl() + getNodeCode() + "/";
        Log.e("JsonUrl",url);
        return url;
    }


    /**
     * Returns "" for a null bean, for an address with no case below, and for a paged address whose
     * page is null or above its limit. Otherwise columnHomePageData with id 12 and page 2 gives
     * root+node+"/columnHomePageData/12/2.json".
     */
    public String getJsonUrl(JsonApiBean jsonApiBean) {
        if (jsonApiBean != null) {

            StringBuilder urlBuilder = new StringBuilder();


            // A single id field serves every address that needs one: column, disclose material,
            // self-media category, fre channel or content category.
            int articleId_columnId_freChannelId_contentCategoryId_tagsId
                    = jsonApiBean.getId();
            Page page = jsonApiBean.getPage();
            JsonAddress address = jsonApiBean.getJsonAddress();

            /**
             * 拼装地址
             */
            urlBuilder.append(getRootUrlAndNodeCode());

            if (address == JsonAddress.homePageData) {
                //首页
                urlBuilder.append("homePageData");
            } else if (address == JsonAddress.columnHomePageData) {
                //栏目
                if (page == null) return "";
                // Only the upper bound is checked, so page 6 returns "" while 0 or a negative page
                // still builds a URL.
                if (page.getPageNo() > JSON_PAGE_NO_5) return "";
                urlBuilder.append("columnHomePageData");
                urlBuilder.append("/");
                urlBuilder.append(articleId_columnId_freChannelId_contentCategoryId_tagsId);
                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listLiveroomTags) {
                urlBuilder.append("listLiveroomTags");
            } else if (address == JsonAddress.listLiveroom) {
                if (page == null) return "";
                if (page.getPageNo() > JSON_PAGE_NO_3) return "";
                urlBuilder.append("listLiveroom");

                // The tag segment is optional. With a null or empty name the URL ends in
                // listLiveroom/<page>.json; otherwise the name's bytes in the platform default
                // charset go through encodeBase64String and are inserted before the page.
                String tagsName = jsonApiBean.getTagsName();
                if (!TextUtils.isEmpty(tagsName)) {
                    urlBuilder.append("/");
                    urlBuilder.append(Base64.encodeBase64String(tagsName.getBytes()));
                }

                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listActivity) {
                //活动
                if (page == null) return "";
                if (page.getPageNo() > JSON_PAGE_NO_3) return "";
                urlBuilder.append("listActivity");
                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listDiscloseChannel) {
                //问政频道列表
                urlBuilder.append("listDiscloseChannel");
            } else if (address == JsonAddress.listDiscloseMaterial) {
                //问政栏目
                if (page == null) return "";
                if (page.getPageNo() > JSON_PAGE_NO_3) return "";
                urlBuilder.append("listDiscloseMaterial");
                urlBuilder.append("/");
                urlBuilder.append(articleId_columnId_freChannelId_contentCategoryId_tagsId);
                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listSelfMediaCategory) {
                //自媒体频道
                urlBuilder.append("listSelfMediaCategory");
            } else if (address == JsonAddress.listSelfMediaFreChannel) {
                //自媒体频道栏目列表
                if (page == null) return "";
                if (page.getPageNo() > JSON_PAGE_NO_3) return "";
                urlBuilder.append("listSelfMediaFreChannel");
                urlBuilder.append("/");
                // The id carries a key-name prefix, so id 7 on page 1 gives
                // listSelfMediaFreChannel/selfMediaCategoryId_7/1.json.
                urlBuilder.append("selfMediaCategoryId_");
                urlBuilder.append(articleId_columnId_freChannelId_contentCategoryId_tagsId);
                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listSelfContentCategory) {
                //自媒体频道栏目详情
                urlBuilder.append("listSelfContentCategory");
                // This list is not paged, so page is neither checked nor appended.
                urlBuilder.append("/");
                urlBuilder.append("freChannelId_");
                urlBuilder.append(articleId_columnId_freChannelId_contentCategoryId_tagsId);
            } else if (address == JsonAddress.listSelfContent) {
                //自媒体详情内容列表
                if (page == null) return "";
                if (page.getPageNo() > JSON_PAGE_NO_3) return "";
                urlBuilder.append("listSelfContent");
                urlBuilder.append("/");
                urlBuilder.append("contentCategoryId_");
                urlBuilder.append(articleId_columnId_freChannelId_contentCategoryId_tagsId);
                urlBuilder.append("/");
                urlBuilder.append(page.getPageNo());
            } else if (address == JsonAddress.listRecommendOrSubscribeFreChannel) {
                //取出可以显示和可以订阅的栏目url
                urlBuilder.append("listRecommendOrSubscribeFreChannel");
            } else if (address == JsonAddress.essenceChannel) {
                //精选频道
                urlBuilder.append("essenceChannel")
                        .append("/")
                        .append("type_" + jsonApiBean.getEssenceCategoryType());
            } else {
                // Any address without a case here yields "" rather than a URL.
                return "";
            }

            // The suffix is added once here for every branch that did not return early.
            return urlBuilder.append(".json").toString();
        }
        return "";
    }

    /**
     * Scans every JsonAddress constant in declaration order and compares the given string with
     * each non-empty path by exact equality. Returns the first match, or null when nothing matches
     * or the lookup throws.
     */
    public JsonAddress getJsonAddressByUrl(String url) {

        try {
            JsonAddress[] addresses = JsonAddress.class.getEnumConstants();
            for (JsonAddress address : addresses) {
                String path = address.getPath();
                if (!TextUtils.isEmpty(path) && path.equals(url)) {
                    return address;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null for a null map or address, for any address other than listLiveroom, or when
     * pageNo is missing or not an integer, because parseInt throws and the exception is swallowed.
     * Returns "" for a page above 5.
     */
    public String getJsonUrl(Map<String, String> map, JsonAddress address) {
        if (map != null && address != null) {
            StringBuilder urlBuilder = new StringBuilder().append(getRootUrlAndNodeCode());
            try {
                if (address == JsonAddress.listLiveroom) {
                    int pageNo = Integer.parseInt(map.get("pageNo"));
                    if (pageNo > JSON_PAGE_NO_5) return "";
                    // The listLiveroom address is written out with the listAskPolitics path, so
                    // pageNo "2" gives root+node+"/listAskPolitics/2.json".
                    return urlBuilder.append("listAskPolitics").append("/").append(pageNo).append(".json").toString();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }
}

package com.tj.tjbase.http.jsonapi;

/**
 * The static JSON files under jsonHost + nodeCode; the path is the file's name there.
 * JSON_NON marks "no static JSON".
 */
public enum JsonAddress {
    JSON_NON(""),
    homePageData("homePageData"),
    columnHomePageData("columnHomePageData"),
    listLiveroomTags("listLiveroomTags"),
    listLiveroom("listLiveroom"),
    listActivity("listActivity"),
    listDiscloseChannel("listDiscloseChannel"),
    listDiscloseMaterial("listDiscloseMaterial"),
    listSelfMediaCategory("listSelfMediaCategory"),
    listSelfMediaFreChannel("listSelfMediaFreChannel"),
    listSelfContentCategory("listSelfContentCategory"),
    listSelfContent("listSelfContent"),
    listRecommendOrSubscribeFreChannel("listRecommendOrSubscribeFreChannel"),
    essenceChannel("essenceChannel");

    private final String path;

    JsonAddress(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

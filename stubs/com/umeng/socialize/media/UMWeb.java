// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core is not served by any registry).
// A web link to share, with its title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public boolean isEmpty() {
        return url == null || url.isEmpty();
    }

    @Override
    public String toString() {
        return "UMWeb{url='" + url + "', title='" + title + "', description='" + description
                + "', thumb=" + thumb + "}";
    }
}

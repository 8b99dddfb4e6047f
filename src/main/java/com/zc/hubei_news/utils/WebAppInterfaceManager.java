/*
 * Keeps one app-wide reference to a WebAppInterface, so code that cannot see the WebView screen
 * can still reach the current bridge.
 */
package com.zc.hubei_news.utils;

public class WebAppInterfaceManager {
    private static WebAppInterfaceManager instance;
    private WebAppInterface webAppInterface;

    public static WebAppInterfaceManager getInstance() {
        if (instance == null) {
            // The lock makes racing first callers create only one instance.
            synchronized (WebAppInterfaceManager.class) {
                if (instance == null) {
                    instance = new WebAppInterfaceManager();
                }
            }
        }
        return instance;
    }

    public void setWebAppInterface(WebAppInterface webAppInterface) {
        this.webAppInterface = webAppInterface;
    }

    public WebAppInterface getWebAppInterface() {
        // Returns null until setWebAppInterface has been called.
        return webAppInterface;
    }
}

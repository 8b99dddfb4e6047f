// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer / io.github.carguo:gsyvideoplayer are not
// served by any registry). Keeps the cache manager class the app chose.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }
}

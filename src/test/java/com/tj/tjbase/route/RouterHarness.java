package com.tj.tjbase.route;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter under Robolectric. On a device ARouter finds its route tables
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$…, $$Group$$…, $$Providers$$…) by scanning
 * the APK's dex; here there is no dex. Outside debug mode, and while the app version is the one it
 * last saw, ARouter reads the list of table classes from its SharedPreferences SP_AROUTER_CACHE
 * (ROUTER_MAP, LAST_VERSION_NAME, LAST_VERSION_CODE): this writes that list from the class path
 * and loads the tables. Call it before the first use of a provider wrap, which injects only once.
 */
public final class RouterHarness {
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";

    private RouterHarness() {
    }

    public static void init(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tableClassNames())
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
        try {
            ARouter.getInstance();
        } catch (InitException notYet) {
            ARouter.init(app);
            return;
        }
        // The Application has already initialised ARouter (before these preferences existed):
        // load the tables now.
        LogisticsCenter.init(app, DefaultPoolExecutor.getInstance());
    }

    /**
     * The route table classes on the class path, as a dex scan would list them.
     */
    static Set<String> tableClassNames() throws IOException, URISyntaxException {
        Set<String> names = new HashSet<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = RouterHarness.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String file : files) {
                        addTable(names, file);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                            addTable(names, name.substring(dir.length() + 1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void addTable(Set<String> names, String file) {
        if (file.startsWith("ARouter$$") && file.endsWith(".class") && !file.matches(".*\\$\\d+\\.class")) {
            names.add(ROUTES_PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}

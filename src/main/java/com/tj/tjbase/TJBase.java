/*
 * A process-wide singleton that holds the app's base configuration and starts the third-party
 * libraries. Callers pass the Application to init first, then chain with-setters and init-methods,
 * each of which returns the same instance. Getters guarded by checkConfig throw
 * ExceptionInInitializerError until the context, font name, SharedPreferences file name, host,
 * node code and icon are all set, so every one of these must be configured before any guarded
 * getter runs. getJsonHost, the H5 address getters, getDaoConfig and getFontType skip that check.
 * initAudioPlayer sets up the player only in the main process, which it finds by matching the
 * running process name against the package name.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.customview.audiofloat.MediaPlayback;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.tracking.TJTrackingDelegate;

import org.xutils.DbManager;
import org.xutils.x;

public class TJBase {
    private static final String TAG = TJBase.class.getSimpleName();
    /**
     * Static and shared by every init method, the UM adapter and the process lookup, all of which
     * dereference it, so init must run before any of them.
     */
    private static Application sContext;
    public final static boolean useQiniuUpload = false;//是否用七牛云上传
    private String spFileName;
    private boolean debug;
    private String host;
    private String jsonHost;
    private String nodeCode;
    private int icon;
    private String fontName;
    private DbManager.DaoConfig daoConfig;
    private Typeface typeface;
    private TJTrackingDelegate trackingDelegate;

    public TJBase setTrackingDelegate(TJTrackingDelegate trackingDelegate) {
        this.trackingDelegate = trackingDelegate;
        return this;
    }

    public TJTrackingDelegate getTrackingDelegate() {
        return trackingDelegate;
    }

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TJBase singleton = null;

    private TJBase() {

    }

    public static TJBase getInstance() {
        // The outer check avoids locking once the instance exists; the inner check, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (singleton == null) {
            synchronized (TJBase.class) {
                if (singleton == null) {
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    public TJBase init(Application context) {
        sContext = context;
        return this;
    }

    public TJBase withDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TJBase withSpFileName(String spFileName) {
        this.spFileName = spFileName;
        return this;
    }

    public TJBase withJsonHost(String host) {
        this.jsonHost = host;
        return this;
    }

    public TJBase withHost(String host) {
        this.host = host;
        return this;
    }

    public TJBase withNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }

    public TJBase withIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TJBase withFontType(String fontName) {
        this.fontName = fontName;
        return this;
    }

    private String h5Address;
    private String h5AddressNoPort;

    public TJBase withH5Address(String h5Address) {
        this.h5Address = h5Address;
        return this;
    }

    public TJBase withH5AddressNoPort(String h5AddressNoPort) {
        this.h5AddressNoPort = h5AddressNoPort;
        return this;
    }

    /**
     * 不要把 TJBase 当做变量使用，要使用 TJBase.initXX().initxx() 来进行ini方法链式调用
     */
    public TJBase initXUtils() {
        x.Ext.init(sContext);
        x.Ext.setDebug(debug);
        return this;
    }

    public String getH5Address() {
        return h5Address;
    }

    public String getH5AddressNoPort() {
        return h5AddressNoPort;
    }

    public TJBase initUMShare(final String umAppKey, final String WeiXin_AppId, final String WeiXin_Secret, final String QQ_AppId,
                              final String QQ_key, final String WeiBo_Key, final String WeiBo_Secret) {
        // The adapter captures the arguments and the static context, and UmUtils reads them
        // through it, so init must have run before UmUtils asks for getContext or getProviderName.
        PlatformConfigInterface ics = new PlatformConfigInterface() {
            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                // The FileProvider authority is the package name plus ".fileProvider"; for
                // example, com.example.app gives com.example.app.fileProvider.
                return sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "https://api.weibo.com/oauth2/default.html";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }
        };
        UmUtils.getInstance().init(ics);
        return this;
    }

    public TJBase initLocation() {
        return this;
    }

    public TJBase initSkin(SkinType skinType) {
        // A null skin falls back to SKIN_BLUE.
        if (skinType == null) {
            skinType = SkinType.SKIN_BLUE;
        }
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);
        return this;
    }

    public TJBase initDaoConfig() {
        // Each call replaces the previous config, and getDaoConfig returns null until this has
        // run; the database is named after the package with a "_db" suffix, has version 1 and
        // allows transactions.
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName(sContext.getPackageName() + "_db");
        // 不设置dbDir时, 默认存储在app的私有目录.
        daoConfig.setDbVersion(1);
        daoConfig.setAllowTransaction(true);
        return this;
    }

    public TJBase initAudioPlayer() {
        // Other processes of the same app skip player setup entirely.
        if (isAppProcess()) {
            StarrySkyConfig config = new StarrySkyConfig.Builder()
                    .setPlayback(new MediaPlayback(sContext, null))
                    .isOpenNotification(false)
                    .build();
            StarrySky.Companion.init(sContext, config);
        }
        return this;
    }

    public Context getContext() {
        checkConfig();
        return sContext;
    }

    public boolean isDebug() {
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return this.spFileName;
    }

    public String getHost() {
        checkConfig();
        return this.host;
    }

    public String getJsonHost() {
        return this.jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }

    public Typeface getFontType() {
        // The font is loaded once and cached, so calling withFontType after the first getFontType
        // call has no effect.
        if (typeface == null) {
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }


    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * 判断当前进程是否为应用主进程
     *
     * @return 是否为主进程
     */
    public boolean isAppProcess() {
        String processNames = getProcessNames();
        // If this pid is not found among the running processes, the name is null and the process
        // counts as not the main one.
        if (processNames != null) {
            return processNames.equalsIgnoreCase(sContext.getPackageName());
        }
        return false;
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public String getProcessNames() {
        int pId = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the entry whose pid matches this process and returns its
        // name.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pId) {
                    return appProcess.processName;
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 检查相关配置是否配置，否则提示
     */
    public void checkConfig() {
        // Checks run in a fixed order, so only the first missing item is reported; an icon of 0
        // counts as unset because 0 is never a valid resource id.
        if (sContext == null) {
            throw new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }
        if (TextUtils.isEmpty(fontName)) {
            throw new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)) {
            throw new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)) {
            throw new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)) {
            throw new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        if (icon == 0) {
            throw new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
    }


}

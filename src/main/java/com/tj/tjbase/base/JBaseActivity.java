/*
 * An abstract base activity: subclasses supply a layout id and an init hook, which onCreate runs
 * after setting the content, and then the status bar is styled unless hasStatusBar is overridden
 * to return false. The AppCompat delegate comes from the skin library. Every getResources call
 * resets the resources to a default configuration, which keeps the font scale at 1. A shared
 * CompositeDisposable is cleared on destroy, and a single reusable progress dialog is available.
 * Subclasses that opt into hasAudioFloat get a floating audio control on resume while the player
 * is playing or paused. Activity results are also forwarded by reflection to one optional listener
 * object.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

import java.lang.reflect.Method;

import io.reactivex.disposables.CompositeDisposable;

public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;
    /*加载框*/
    private ProgressDialog dialog = null;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private boolean enableAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content in
        // initEventAndData.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        initEventAndData();
        // Runs after initEventAndData, so styling that a subclass applies to the status bar in its
        // init hook is overridden unless initStatusBar is overridden too.
        if (hasStatusBar()) {
            initStatusBar();
        }
    }

    protected boolean hasStatusBar() {
        return true;
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // clear disposes every added subscription but leaves the container usable.
            mDisposable.clear();
        }
        mContext = null;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Every call returns the skin library's delegate in place of the default AppCompat one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    /**
     * 重写该方法修改状态栏主题
     * 默认：白色背景 黑字
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // An open dialog is relabeled rather than stacked; a null or dismissed one is replaced by
        // a new ProgressDialog.
        if (dialog == null || !dialog.isShowing())
            dialog = ProgressDialog.show(this, title, msg);
        else {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets the configuration before
        // super handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // The fresh Configuration carries a font scale of 1 after setToDefaults, so a system scale
        // of 1.3 is undone each time the resources are fetched.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAudioFloat()) {
            // Called on every resume of an activity that opts in, so the player is set up before
            // its state is read.
            TJBase.getInstance().initAudioPlayer();
            boolean playing = StarrySky.Companion.with().isPlaying();
            boolean paused = StarrySky.Companion.with().isPaused();
            if (!isFinishing()) {
                // A paused track keeps the float visible; a stopped player hides it.
                if (playing || paused) {
                    FloatAudioManager.getInstance().showFloat(this);
                } else {
                    FloatAudioManager.getInstance().dismissFloat(this);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().dismissFloat(this);
        }
    }

    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Kept as a plain Object; any type with a public onActivityResult(int, int, Intent) method
     * receives results.
     */
    private Object activityResultListener;

    public void setActivityResultListener(Object listener) {
        this.activityResultListener = listener;
    }

    public Object getActivityResultListener() {
        return this.activityResultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchActivityResultToListener(requestCode, resultCode, data);
    }

    protected void dispatchActivityResultToListener(int requestCode, int resultCode, Intent data) {
        Object listener = this.activityResultListener;
        if (listener == null) {
            return;
        }
        try {
            // getMethod matches only a public method with exactly the signature int, int, Intent,
            // including inherited ones.
            Method method = listener.getClass().getMethod("onActivityResult", new Class[]{
                    Integer.TYPE,
                    Integer.TYPE,
                    Intent.class});
            method.invoke(listener, new Object[]{
                    requestCode,
                    resultCode,
                    data});
        } catch (Exception ex) {
        }

    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }
}

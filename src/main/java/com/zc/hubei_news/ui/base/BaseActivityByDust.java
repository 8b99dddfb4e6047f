package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tj.tjbase.base.JBaseActivity;

import org.xutils.x;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's base activity: JBaseActivity's layout, init and status-bar flow, xUtils injection of
 * the @ViewInject fields and @Event handlers, plus ButterKnife binding for subclasses that ask for it. The binding runs as soon as the layout is set, so the
 * bound fields are ready in initEventAndData.
 */
public abstract class BaseActivityByDust extends JBaseActivity {

    protected Context context;
    private Unbinder unbinder;
    private boolean needStatusBarColor = true;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    protected OnClickBackKeyListener onClickBackKeyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        setNeedStatusBarColor(true);
        super.onCreate(savedInstanceState);
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
    }

    /**
     * The listener told of each lifecycle stage; set during initEventAndData it still hears create.
     */
    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener) {
        this.onLifeCycleChangeListener = listener;
    }

    /**
     * The listener asked first when back is pressed; returning true consumes the key.
     */
    public void setOnClickBackKeyListener(OnClickBackKeyListener listener) {
        this.onClickBackKeyListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onClickBackKeyListener != null
                && onClickBackKeyListener.onClickBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    /**
     * Whether initStatusBar colours the status bar (setStatusBarColor); a subclass may refuse.
     */
    public void setNeedStatusBarColor(boolean isNeed) {
        this.needStatusBarColor = isNeed;
    }

    /**
     * Colours the status bar; by default JBaseActivity's white bar with dark text.
     */
    public void setStatusBarColor(Activity activity) {
        super.initStatusBar();
    }

    @Override
    protected void initStatusBar() {
        if (needStatusBarColor) {
            setStatusBarColor(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        x.view().inject(this, getWindow().getDecorView());
        if (useButterKnife() && unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Return true to have the @BindView fields bound right after the layout is set.
     */
    protected boolean useButterKnife() {
        return false;
    }

    /**
     * The listener handed this activity's results (see JBaseActivity's dispatch), or null.
     */
    public OnActivityResultListener getOnActivityResultListener() {
        Object listener = getActivityResultListener();
        return listener instanceof OnActivityResultListener ? (OnActivityResultListener) listener : null;
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        setActivityResultListener(listener);
    }

    public Context getContext() {
        return this;
    }

    public void showProgressDialog(String msg) {
        showDialog(msg);
    }

    public void dismissProgressDialog() {
        dismissDialog();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

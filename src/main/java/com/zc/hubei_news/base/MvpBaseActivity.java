package com.zc.hubei_news.base;

import android.content.Context;

import com.tj.tjbase.base.JBaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the study screens: sets the layout from attachLayoutRes, binds the @BindView fields,
 * then runs initInjector, initEvent and the first getDataForNet.
 */
public abstract class MvpBaseActivity extends JBaseActivity {

    private Unbinder unbinder;

    protected abstract int attachLayoutRes();

    public Context getContext() {
        return this;
    }

    protected abstract void initInjector();

    protected abstract void initEvent();

    /**
     * @param showLoading whether to show the loading dialog while the request runs
     */
    protected abstract void getDataForNet(boolean showLoading);

    @Override
    protected int getLayout() {
        return attachLayoutRes();
    }

    @Override
    protected void initEventAndData() {
        unbinder = ButterKnife.bind(this);
        initInjector();
        initEvent();
        getDataForNet(true);
    }

    protected void showLoading() {
        showDialog("加载中...");
    }

    protected void hideLoading() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

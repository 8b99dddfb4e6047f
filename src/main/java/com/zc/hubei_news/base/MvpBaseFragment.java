package com.zc.hubei_news.base;

import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the study fragments: inflates attachLayoutRes, binds the @BindView fields, then runs
 * initInjector, initEvent and the first getDataForNet.
 */
public abstract class MvpBaseFragment extends JBaseFragment {

    private Unbinder unbinder;

    protected abstract int attachLayoutRes();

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
        unbinder = ButterKnife.bind(this, getView());
        initInjector();
        initEvent();
        getDataForNet(true);
    }

    public MvpBaseFragment getThis() {
        return this;
    }

    public void showLoading() {
        showDialog("加载中...");
    }

    public void hideLoading() {
        dismissDialog();
    }

    /**
     * A request failed: drops the loading dialog and says so.
     */
    public void showNetError() {
        hideLoading();
        ToastUtils.showToast("网络请求失败");
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}

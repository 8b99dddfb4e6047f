/*
 * An abstract base fragment that inflates the subclass layout in onCreateView, runs
 * initEventAndData immediately afterwards, and keeps that root view as what getView and
 * findViewById return until onDestroyView. Visibility, lifecycle and configuration callbacks are
 * forwarded to a SimpleImmersionProxy, which consults immersionBarEnabled before calling
 * initImmersionBar; this returns false here, so subclasses override it to opt in. A
 * CompositeDisposable is cleared on destroy, and the fragment offers the same reusable progress
 * dialog as the activity base.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import io.reactivex.disposables.CompositeDisposable;

public abstract class JBaseFragment extends Fragment implements SimpleImmersionOwner {

    protected Context mContext;
    /*fragment的实现view*/
    private View mRootView;
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Valid only between onAttach and onDetach; showDialog depends on it.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-positive layout id returns no view and skips initEventAndData.
        if (getLayout() > 0) {
            mRootView = inflater.inflate(getLayout(), container, false);
            // Runs once mRootView is set and before the view is returned, so findViewById calls
            // inside it work.
            initEventAndData();
            return mRootView;
        }
        return null;
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    /**
     * The activity the fragment is attached to; null before onAttach and after onDetach.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so getView returns null from here on.
        mRootView = null;
        super.onDestroyView();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        // Valid only between onCreateView and onDestroyView. The caller's target type decides V,
        // so a mismatched view type fails with a ClassCastException at the assignment.
        return (V) mRootView.findViewById(viewId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each of these forwards lets the proxy track whether the fragment is visible and attached
        // when deciding to apply the bar.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning false keeps the proxy from applying initImmersionBar; subclasses return true
        // to enable it.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable makes the bar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    private ProgressDialog dialog = null;

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // Built on mContext, so this is only usable while the fragment is attached; an open dialog
        // is relabeled rather than duplicated.
        if (dialog == null || !dialog.isShowing())
            dialog = ProgressDialog.show(mContext, title, msg);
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


}

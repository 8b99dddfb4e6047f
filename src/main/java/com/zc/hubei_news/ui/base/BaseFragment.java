/*
 * Base fragment that builds or injects its view and keeps an RxJava CompositeDisposable for
 * subscriptions. It also forwards visibility-related lifecycle calls to an ImmersionBar proxy.
 * onCreateView sets the injected flag before producing the view, and onViewCreated reads it to
 * inject a view that a subclass inflated itself. Injection thus runs once on either path.
 * onDestroy clears the disposables after the super call and then tells the proxy.
 */
package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

import org.xutils.x;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment whose view comes from its xUtils @ContentView, with the @ViewInject fields and @Event
 * handlers injected; a subclass that inflates its own view in onCreateView is injected in
 * onViewCreated. Forwards the visibility callbacks to SimpleImmersionProxy.
 */
public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {

    protected Context context;
    /**
     * Set only in onCreateView and never reset, so once true for an instance it stays true, even
     * when the view is recreated.
     */
    private boolean injected = false;
    private final SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here, so context is null until the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, view);
        }
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every added subscription, but unlike dispose() it leaves the container
        // open to new additions.
        mDisposable.clear();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        // False unless a subclass overrides it; SimpleImmersionOwner uses this flag to decide
        // whether initImmersionBar is applied.
        return false;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).init();
    }
}

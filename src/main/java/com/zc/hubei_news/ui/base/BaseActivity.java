package com.zc.hubei_news.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.xutils.x;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity whose view comes from its xUtils @ContentView, with the @ViewInject fields and @Event
 * handlers injected before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}

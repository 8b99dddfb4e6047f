package com.tj.tjbase.rxjava.http;

import android.view.View;

/**
 * Callback for clicks on an empty-state view; receives the view that was clicked.
 */
public interface EmptyViewClick {

    /**
     * 空界面点击监听
     * @param view 被点击的空界面
     */
    void onEmptyViewClick(View view);
}

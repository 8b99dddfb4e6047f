/*
 * Callback with one method per lifecycle stage, from create through destroy, for observers of a
 * component.
 */
package com.zc.hubei_news.ui.base;

public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}

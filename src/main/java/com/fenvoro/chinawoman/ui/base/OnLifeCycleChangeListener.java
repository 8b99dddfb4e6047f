package com.fenvoro.chinawoman.ui.base;

/**
 * One callback per lifecycle stage, from create through destroy.
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}

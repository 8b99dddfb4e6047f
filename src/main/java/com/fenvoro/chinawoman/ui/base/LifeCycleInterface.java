/*
 * Declares one method through which a component accepts an OnLifeCycleChangeListener.
 */
package com.fenvoro.chinawoman.ui.base;

public interface LifeCycleInterface {
    void setOnLifeCycleChangeListener(OnLifeCycleChangeListener lifeCycleChangeListener);
}

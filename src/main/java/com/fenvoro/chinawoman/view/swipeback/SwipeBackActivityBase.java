package com.fenvoro.chinawoman.view.swipeback;

/**
 * 滑动返回界面基类接口，通过 getSwipeBackLayout() 方法可以获取到 SwipeBackLayout
 */

public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置是否启用滑动返回
     */
    public void setSwipeBackEnable(boolean enable);

    /**
     * 自定义滑动结束后关闭 activity
     */
    public void scrollToFinishActivity();

}

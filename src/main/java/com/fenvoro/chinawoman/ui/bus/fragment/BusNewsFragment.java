package com.fenvoro.chinawoman.ui.bus.fragment;

import com.fenvoro.chinawoman.ui.base.BaseFragment;

/**
 * 公交资讯界面
 */
public class BusNewsFragment extends BaseFragment {
}

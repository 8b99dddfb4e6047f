/*
 * A BaseFragment that adds no behaviour of its own: its onViewCreated override only calls the
 * superclass, so it shows whatever BaseFragment provides.
 */
package com.fenvoro.chinawoman.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.fenvoro.chinawoman.ui.base.BaseFragment;

/**
 * 空白fragment
 */
public class EmptyFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}

/*
 * Shows an audio item's introduction in one TextView. setContent_info stores the text, and once
 * the view is created init renders it as HTML, or shows a placeholder when it is empty.
 */
package com.zc.hubei_news.ui.audio.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 音频详情，简介
 */
public class AudioInfoFragment extends BaseFragment {

    private String content_info;
    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Null and empty strings both take the placeholder branch.
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无音频简介");
        } else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    /**
     * Must be called before the view is created; a later call only stores the value and does not
     * refresh the TextView.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

}

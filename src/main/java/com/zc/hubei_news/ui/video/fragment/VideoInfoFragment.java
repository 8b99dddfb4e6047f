/*
 * Shows a video's introduction, rendering the text given to setContent_info as HTML, or a fixed
 * placeholder when that text is null or empty.
 */
package com.zc.hubei_news.ui.video.fragment;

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
 * 视频详情，简介
 */
public class VideoInfoFragment extends BaseFragment {

    private String content_info;
    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_videodet_info, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The text is read once when the view is created, so setContent_info must be called before
        // then; later calls do not change the text shown.
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无视频简介");
        } else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

}

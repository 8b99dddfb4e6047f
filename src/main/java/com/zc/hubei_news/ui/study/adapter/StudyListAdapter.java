package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;

import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import java.util.List;

/**
 * Study list: the answer list's rows, where a finished study item shows "已学习".
 */
public class StudyListAdapter extends AskListAdapter {

    public StudyListAdapter(Context context, List<MineStudyBean> list) {
        super(context, list);
    }

    @Override
    protected String stateText(boolean ended) {
        return ended ? "已学习" : "去学习";
    }
}

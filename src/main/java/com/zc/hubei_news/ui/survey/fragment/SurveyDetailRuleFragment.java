package com.zc.hubei_news.ui.survey.fragment;

/**
 * 问卷规则: the questionnaire's rules as HTML, shown as the summary tab shows its text.
 */
public class SurveyDetailRuleFragment extends SurveyDetailInfoFragment {

    @Override
    protected String emptyText() {
        return "暂无规则";
    }
}

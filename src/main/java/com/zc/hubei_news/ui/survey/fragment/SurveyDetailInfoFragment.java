/*
 * Shows a questionnaire's summary, parsed as HTML, in one TextView, with a placeholder when the
 * text is null or empty. The setter can be called at any time. showText draws only once the
 * injected view exists, so onViewCreated calls it again. The text is kept in the saved state, so a
 * page rebuilt later still shows it.
 */
package com.zc.hubei_news.ui.survey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷简介: the questionnaire's summary as HTML. The text may arrive before or after the view exists.
 */
@ContentView(R.layout.fragment_survey_detail_text)
public class SurveyDetailInfoFragment extends BaseFragment {

    @ViewInject(R.id.survey_detail_text)
    private TextView textView;

    private String content_info;

    public void setContent_info(String content_info) {
        this.content_info = content_info;
        showText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restore only when the setter has not already supplied text, so a value set before the
        // view existed wins over the saved one.
        if (savedInstanceState != null && content_info == null) {
            content_info = savedInstanceState.getString("content_info");
        }
        showText();
    }

    /** A page the pager builds again (the screen turned) gets no second setContent_info. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content_info", content_info);
    }

    /**
     * Placeholder for null or empty text; subclasses override it to give their own wording.
     */
    protected String emptyText() {
        return "暂无简介";
    }

    private void showText() {
        // Before injection there is nothing to draw; the value stays in content_info and
        // onViewCreated shows it later.
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(content_info)) {
            textView.setText(emptyText());
        } else {
            textView.setText(Html.fromHtml(content_info));
        }
    }
}

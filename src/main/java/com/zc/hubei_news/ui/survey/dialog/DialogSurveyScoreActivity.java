package com.zc.hubei_news.ui.survey.dialog;

import android.view.View;

/**
 * Result dialog showing the score of a graded questionnaire ("score" extra).
 */
public class DialogSurveyScoreActivity extends DialogSurveyThanksActivity {

    @Override
    protected void bind() {
        int score = getIntent().getIntExtra("score", 0);
        tvScore.setVisibility(View.VISIBLE);
        tvScore.setText(score + "分");
        tvMessage.setText("本次答题得分");
    }
}

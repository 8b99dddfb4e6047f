package com.zc.hubei_news.ui.survey.dialog;

import android.view.View;

/**
 * Result dialog with both the score ("score") and the lottery chance ("raffleId", "raffleForm").
 */
public class DialogSurveyScoreAwardActivity extends DialogSurveyAwardActivity {

    @Override
    protected void bind() {
        super.bind();
        int score = getIntent().getIntExtra("score", 0);
        tvScore.setVisibility(View.VISIBLE);
        tvScore.setText(score + "分");
        tvMessage.setText("本次答题得分，恭喜您获得一次抽奖机会");
    }
}

package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyAwardActivity;

/**
 * Shown after an answer sheet was submitted; the "data" extra is the server's result: the score
 * of a graded sheet, and the lottery it earned offered on top.
 */
public class AnswerFinishActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_finish;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        AskSuccessData data = (AskSuccessData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_finish_message)).setText(data == null ? "答题已提交"
                : data.isGrade() ? "答题已提交，本次得分" + data.getScore() + "分" : "答题已提交，感谢参与！");
        if (data != null && data.isDrawRaffle()) {
            // the lottery the answers earned, offered as a questionnaire offers its lottery
            startActivity(new Intent(this, DialogSurveyAwardActivity.class)
                    .putExtra("raffleId", data.getRaffleId()).putExtra("raffleForm", data.getRaffleForm()));
        }
    }
}

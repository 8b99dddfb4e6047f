package com.zc.hubei_news.ui.study.activity;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;

/**
 * Shown after an answer sheet was submitted; the "data" extra is the server's result.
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
        ((TextView) findViewById(R.id.tv_finish_message)).setText(data != null ? "答题已提交，感谢参与！" : "答题已提交");
    }
}

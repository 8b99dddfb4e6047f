package com.zc.hubei_news.ui.survey.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.survey.BaseSurveyView;

/**
 * Result dialog after a questionnaire is submitted: thanks only. The subclasses add the score
 * and the lottery chance. Closing it returns RESULT_OK to the questionnaire.
 */
public class DialogSurveyThanksActivity extends AppCompatActivity {

    protected TextView tvTitle;
    protected TextView tvScore;
    protected TextView tvMessage;
    protected TextView tvButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_survey_result);
        setFinishOnTouchOutside(false);
        BaseSurveyView.setDialogBg(this, findViewById(R.id.layout_dialog_survey));
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvScore = findViewById(R.id.tv_dialog_score);
        tvMessage = findViewById(R.id.tv_dialog_message);
        tvButton = findViewById(R.id.tv_dialog_button);
        BaseSurveyView.setDialogButtonBg(this, tvButton);
        findViewById(R.id.iv_dialog_close).setOnClickListener(v -> close());
        tvTitle.setText("提交成功");
        tvScore.setVisibility(View.GONE);
        tvMessage.setText("感谢您的参与！");
        tvButton.setText("确定");
        tvButton.setOnClickListener(v -> close());
        bind();
    }

    /**
     * Fills the dialog from the intent; the thanks dialog has nothing more to show.
     */
    protected void bind() {
    }

    protected void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}

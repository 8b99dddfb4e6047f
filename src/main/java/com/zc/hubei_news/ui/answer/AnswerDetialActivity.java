/*
 * Reads the question id from the launching intent, asks BaseModel.getAnswerDetial for it and fills
 * four text views with the title, a channel-and-time line, the question body and the answer. The
 * request is added to the base class's composite disposable, and the views are looked up before it
 * starts so the callback can write to them.
 */
package com.zc.hubei_news.ui.answer;

import android.widget.TextView;

import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.HashMap;
import java.util.Map;

/**
 * One question (extra "answerId") and the expert's answer.
 */
public class AnswerDetialActivity extends BaseActivityByDust {

    private TextView tvTitle, tvInfo, tvContent, tvAnswer;

    @Override
    protected int getLayout() {
        return R.layout.activity_answer_detial;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.userHeaderText)).setText("问答详情");
        tvTitle = findViewById(R.id.tv_question_title);
        tvInfo = findViewById(R.id.tv_question_info);
        tvContent = findViewById(R.id.tv_question_content);
        tvAnswer = findViewById(R.id.tv_answer);
        Map<String, Object> map = new HashMap<>();
        // A missing extra sends id 0.
        map.put("id", getIntent().getIntExtra("answerId", 0));
        getComPositeDisposable().add(BaseModel.instance().getAnswerDetial(map)
                .subscribeWith(new CommonObserverSubscriber<BaseOldResponse<AnswerDetialDataBean>>() {
                    @Override
                    public void onNext(BaseOldResponse<AnswerDetialDataBean> response) {
                        AnswerDetialDataBean bean = response.getData();
                        // Any suc other than 1, or no data, shows a toast and leaves the layout's
                        // own texts in place.
                        if (response.getSuc() != 1 || bean == null) {
                            ToastUtils.showToast("内容不存在");
                            return;
                        }
                        tvTitle.setText(bean.getTitle());
                        // Null parts are dropped: channel "A" with no time gives "A  " with two
                        // trailing spaces, while no channel with time "T" gives just "T".
                        tvInfo.setText((bean.getChannelName() == null ? "" : bean.getChannelName() + "  ")
                                + (bean.getPublishTime() == null ? "" : bean.getPublishTime()));
                        tvContent.setText(bean.getContent());
                        tvAnswer.setText(bean.getAnswer());
                    }
                }));
    }
}

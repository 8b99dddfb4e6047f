package com.zc.hubei_news.ui.survey.dialog;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.bean.Content;

/**
 * Result dialog offering the lottery bound to the questionnaire ("raffleId", "raffleForm"
 * extras). The button opens the lottery through the app's content route.
 */
public class DialogSurveyAwardActivity extends DialogSurveyThanksActivity {

    @Override
    protected void bind() {
        tvMessage.setText("恭喜您获得一次抽奖机会");
        tvButton.setText("去抽奖");
        tvButton.setOnClickListener(v -> {
            openRaffle();
            close();
        });
    }

    protected void openRaffle() {
        Content raffle = new Content();
        raffle.setId(getIntent().getIntExtra("raffleId", 0));
        raffle.setRaffleForm(getIntent().getIntExtra("raffleForm", 0));
        raffle.setContentType(Content.Type.LOTTERY.value());
        raffle.setType(Content.Type.LOTTERY);
        TJAppProviderImplWrap.getInstance().handleOpenContent(this, raffle);
    }
}

package com.zc.hubei_news.ui.comment;

import com.zc.hubei_news.net.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Comment input of a content (and replies to a comment): the topic comment input, posting
 * addCommentData.
 */
public class CommentEditTextActivity extends TopicCommentEditTextActivity {

    @Override
    protected Observable<String> submitComment(Map<String, Object> param) {
        int guestSpeechId = getIntent().getIntExtra("guestSpeechId", 0);
        if (guestSpeechId != 0) {
            param.put("guestSpeechId", guestSpeechId);
        }
        return BaseModel.instance().addCommentData(param);
    }
}

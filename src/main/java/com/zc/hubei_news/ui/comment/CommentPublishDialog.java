/*
 * A dialog anchored to the bottom of the screen that posts one comment to either a TV channel or a
 * 爆料 entry. Before send runs, the caller picks the target with setChannel plus setIsChanel(true),
 * or with setBaoliao plus setBaoliao_id. send reads those fields, builds the request map and
 * subscribes into the CompositeDisposable the host passed in. On success the dialog closes and, if
 * its context implements OnPublishedListener, notifies the host.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论输入框：发表对爆料或电视频道的评论。发表成功后，实现 OnPublishedListener 的宿主页面会收到通知。
 */
public class CommentPublishDialog extends Dialog {

    public interface OnPublishedListener {
        void onCommentPublished();
    }

    private final Context mContext;
    /**
     * Owned by the host: the dialog adds its requests to it but never clears it.
     */
    private final CompositeDisposable disposable;
    private int baoliao_id;
    private boolean isBaoliao;
    private Channel channel;
    private boolean isChanel;
    private EditText etComment;

    public CommentPublishDialog(Context context, CompositeDisposable disposable) {
        super(context);
        this.mContext = context;
        this.disposable = disposable;
    }

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setBaoliao() {
        this.isBaoliao = true;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setIsChanel(boolean isChanel) {
        this.isChanel = isChanel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_publish);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    private void send() {
        String text = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("commentContent", text);
        // memberId is added only for a logged-in user, so a guest's comment is sent without it.
        if (User.isAlreadyLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        Observable<String> request;
        // When both targets are set, the channel wins. isChanel with a null channel falls through
        // to the 爆料 check.
        if (isChanel && channel != null) {
            map.put("channelId", channel.getChannel_id());
            request = BaseModel.instance().addChannelComment(map);
        } else if (isBaoliao) {
            map.put("id", baoliao_id);
            request = BaseModel.instance().addDiscloseComment(map);
        } else {
            // With neither target set, tapping send does nothing and shows no message.
            return;
        }
        disposable.add(request.subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                Result result = BaseJsonParser.getResult(s);
                if (result.isSuccess()) {
                    ToastUtils.showToast("评论成功");
                    dismiss();
                    // Only a context that itself implements the listener is told about the new
                    // comment.
                    if (mContext instanceof OnPublishedListener) {
                        ((OnPublishedListener) mContext).onCommentPublished();
                    }
                } else {
                    // On a rejected result the dialog stays open and the typed text is kept, so
                    // the user can send again.
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("评论失败，请重新尝试");
            }
        }));
    }
}

/*
 * Shows the target account's name and logo from the launching Intent and loads the node's message
 * labels into a horizontal strip, with the first label preselected. Label taps keep one label
 * checked in mTagsList, which the adapter reads by reference. Sending builds the request inside an
 * Observable from the form and the user. A successful answer posts MessageRefreshEvent and closes
 * the screen.
 */
package com.tj.tjmediasub;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要留言: a message to a media account under one label, open to everyone or only to the
 * account. Sending needs a logged-in member; on success the board is told to reload.
 */
public class MediaLeavingMessageActivity extends JBaseActivity {

    private int freChannelId;
    private EditText etContent;
    private CheckBox cbOpen;
    private MediaBoardLabelAdapter labelAdapter;
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_leaving_message;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // Falls back to 0 when the launcher put no id. No later step checks it, so that 0 would be
        // sent as freChannelId.
        freChannelId = intent.getIntExtra(MediaMessageBoardActivity.Media_ID, 0);
        TextView title = findViewById(R.id.title);
        title.setText("我要留言");
        TextView tvMediaName = findViewById(R.id.tv_media_name);
        tvMediaName.setText(intent.getStringExtra(MediaMessageBoardActivity.Media_Name));
        GlideUtils.loadCircleImage((ImageView) findViewById(R.id.iv_media_logo),
                intent.getStringExtra(MediaMessageBoardActivity.Media_ImageUrl));
        findViewById(R.id.back).setOnClickListener(v -> finish());

        etContent = findViewById(R.id.et_content);
        cbOpen = findViewById(R.id.cb_open);

        RecyclerView recyclerView = findViewById(R.id.recyclerview_class);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        labelAdapter = new MediaBoardLabelAdapter(mTagsList);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every label before checking the tapped one, so at most one is checked and
            // checkedLabelId finds it.
            for (MediaTagsLabelBean bean : mTagsList) {
                bean.setCheck(false);
            }
            mTagsList.get(position).setCheck(true);
            labelAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(labelAdapter);

        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        loadLabels();
    }

    private void loadLabels() {
        getComPositeDisposable().add(BaseModel.instance().listSelfMediaMessagesLabel(ConfigKeep.getNodeCode())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        List<MediaTagsLabelBean> list = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                        // Clear and addAll keep the same list object the adapter holds. Assigning
                        // a new list to mTagsList would leave the adapter showing the old one.
                        mTagsList.clear();
                        mTagsList.addAll(list);
                        // Preselects the first label so a user can send without tapping one. An
                        // empty answer leaves nothing checked, and submit then asks for a
                        // category.
                        if (!mTagsList.isEmpty()) {
                            mTagsList.get(0).setCheck(true);
                        }
                        labelAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Returns the id of the first checked label, or 0 when none is checked. Callers treat 0 as no
     * choice made.
     */
    private int checkedLabelId() {
        for (MediaTagsLabelBean bean : mTagsList) {
            if (bean.isCheck()) {
                return bean.getId();
            }
        }
        return 0;
    }

    /**
     * Checks run in order: empty text after trimming, then no label, then no login. The first
     * failure shows a toast or opens login, and nothing is sent.
     */
    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入留言内容");
            return;
        }
        if (checkedLabelId() == 0) {
            ToastUtils.showToast("请选择留言分类");
            return;
        }
        User user = User.getInstance();
        if (!user.isLogined()) {
            // Only opens login. The typed text stays, and the user must tap send again afterwards.
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // The map is built when the stream is subscribed, reading the checkbox and the checked
        // label at that moment. flatMap then turns the map into the send request.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("freChannelId", freChannelId);
            map.put("labelId", checkedLabelId());
            map.put("leaveWord", content);
            // The server gets 1 when the message is open to everyone and 0 when only the account
            // may see it.
            map.put("isOpen", cbOpen.isChecked() ? 1 : 0);
            map.put("memberId", user.getUserId());
            map.put("nodeCode", ConfigKeep.getNodeCode());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().addSelfMediaMessage(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The server's message is shown either way. Only on success is the board
                        // told to reload and this screen closed, so a refused message keeps the
                        // typed text for another try.
                        Result result = MediaSubJsonParser.getResult(s);
                        ToastUtils.showToast(result.getMsg());
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new MessageRefreshEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request lands here after the base class has handled it, and
                        // shows a fixed failure toast.
                        ToastUtils.showToast("留言失败");
                    }
                }));
    }
}

/*
 * A bottom-anchored dialog offering three actions: open the tip-off list, publish a tip-off, or
 * cancel. Each action dismisses the dialog first, then starts the next screen from the context the
 * dialog was built with. Publishing requires a logged-in user; otherwise the login screen opens
 * instead. When the user is logged in, their user id and phone are passed to the publish screen as
 * extras.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 爆料入口面板：看爆料、我要爆料、取消。
 */
public class BaoliaoHomeActivity extends Dialog {

    /**
     * Context used to start activities, kept in its own field by the constructor.
     */
    private final Context mContext;

    public BaoliaoHomeActivity(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baoliao_home);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.tv_baoliao_list).setOnClickListener(v -> {
            dismiss();
            mContext.startActivity(new Intent(mContext, NewBaoliaoMainListActivity.class));
        });
        findViewById(R.id.tv_baoliao_publish).setOnClickListener(v -> {
            dismiss();
            if (!User.isAlreadyLogined()) {
                OpenHandler.openUserLoginActivity(mContext);
                return;
            }
            Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
            intent.putExtra("userid", User.getInstance().getUserId());
            intent.putExtra("phone", User.getInstance().getPhone());
            mContext.startActivity(intent);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}

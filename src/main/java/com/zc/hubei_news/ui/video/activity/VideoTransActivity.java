/*
 * Every path through initContent ends in finish(), so this activity never stays on screen, and a
 * serialized content extra takes priority over link data.
 */
package com.zc.hubei_news.ui.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;

/**
 * 透传处理类
 */
public class VideoTransActivity extends BaseActivity {
    /**
     * Opens the pushed content (extra "content", from OpenHandler.openPushContent), or that of a
     * link whose "message" query parameter holds JSON with id, type and title, and then closes.
     */
    public final static String EXTRA_CONTENT = "content";

    private Content content;
    /**
     * Holds the last message parameter read from link data; starts empty.
     */
    private String extras = "";
    
    String action = "什么也没有";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    private void initContent(Intent intent) {
        // finish() is called before the content is opened, and the return skips the link handling
        // below.
        if (intent != null && intent.getSerializableExtra(EXTRA_CONTENT) != null) {
            finish();
            OpenHandler.openContent(context, (Content) intent.getSerializableExtra(EXTRA_CONTENT));
            return;
        }
        // extras is assigned inside the condition.
        if (intent != null && intent.getData() != null && !TextUtils.isEmpty(extras = intent.getData().getQueryParameter("message"))) {
            try{
                JSONObject object = new JSONObject(extras) ;
                // Content is created before its fields are read. If a read throws, nothing is
                // opened, neither the partly filled content nor an earlier intent's.
                content = new Content();
                // Example: a message of {"id":5,"type":2,"title":"A"} gives id and contentId 5,
                // content type 2 and title A.
                content.setId(object.getInt("id"));
                content.setContentId(object.getInt("id"));
                content.setContentType(object.getInt("type"));
                content.setTitle(object.getString("title"));
            }catch (Exception e){
                e.printStackTrace();
                content = null;
            }

            if (null != content) {

                finish();
                OpenHandler.openContent(context, content);
                return;
            }
        }
        // Reached when there is no extra, no link data, an empty message, or a parse failure.
        finish();
    }
    
    /**
     * Shows the content's title with one button that closes and opens the content and one that
     * only closes. Any exception while building the dialog is printed and swallowed.
     */
    private void showDialog(){
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content.getTitle());

            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    OpenHandler.openContent(context, content);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

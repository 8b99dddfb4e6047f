/*
 * Turns an incoming link into an opened article or video: the URI's "message" query parameter
 * holds JSON with id, type and title, which is built into a Content that OpenHandler opens. The
 * activity finishes itself first. onCreate and onNewIntent both pass through initContent. When the
 * parameter is missing or the JSON cannot be read, nothing is opened and the activity stays open.
 */
package com.fenvoro.chinawoman.ui.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.JSONObject;

public class VideoTransActivity extends BaseActivity {
    public static final String EXTRA_CONTENT="content";

    private String extras="";
    private Content content;
    String action="什么也没有";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        initContent(intent);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }
    private void initContent(Intent intent) {
        if(intent!=null && intent.getData()!=null) {
            // Only the "message" query parameter of the link's data URI is read.
            extras=intent.getData().getQueryParameter("message");
            if(!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject jo = new JSONObject(extras);
                    content = new Content();
                    // The same JSON id fills both the id and the content id.
                    content.setId(jo.getInt("id"));
                    content.setContentId(jo.getInt("id"));
                    content.setContentType(jo.getInt("type"));
                    content.setTitle(jo.getString("title"));
                } catch (Exception e) {
                    e.printStackTrace();
                    content = null;
                }
                if (content != null) {
                    // Finishing before opening means this screen is not left in the back stack
                    // behind the opened content.
                    finish();
                    OpenHandler.openContent(context, content);
                }
            }
        }
    }

    /**
     * Asks before opening the content's title; both buttons finish the activity, and only "查看"
     * opens the content.
     */
    private void showDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content.getTitle());
            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    OpenHandler.openContent(context, content);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

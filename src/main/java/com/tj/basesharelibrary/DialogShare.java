/*
 * Builds a bottom share sheet, shows it and routes the user's pick. The content to share lives in
 * fields that each showDialog overload replaces before showing, and onShareTypeClick reads them at
 * click time. A sheet that is already open therefore shares whatever was set last. The Dialog is
 * built once on the first show, from the entry list fixed in the constructor, and reused
 * afterwards.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom share sheet: one entry per ShareEnum in the given order and a cancel button. Picking a
 * platform shares the content of the last showDialog call through UMShareUtil; picking an entry
 * without a platform (NEWS_CARD) goes to ShareUtilCustomMeanCallBack.customMenu. The instance can
 * be kept and shown again with new content.
 */
public class DialogShare {
    /**
     * Used when the caller gives no list or an empty one; NEWS_CARD is not among these entries.
     */
    private static final List<ShareEnum> DEFAULT_TYPES =
            Arrays.asList(ShareEnum.QQ, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA);

    private final Activity activity;
    private final List<ShareEnum> shareTypes;
    private final ShareUtilCallBack callBack;
    private Dialog dialog;

    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private Bitmap bitmap;
    private String lastShareChannelName = "";

    /**
     * Default entries, with a callback that can also receive custom entries.
     */
    public DialogShare(Activity activity, ShareUtilCustomMeanCallBack callBack) {
        this(activity, DEFAULT_TYPES, callBack);
    }

    public DialogShare(Activity activity, List<ShareEnum> shareTypes, ShareUtilCallBack callBack) {
        this.activity = activity;
        // A given list is copied, so later changes to the caller's list don't alter the sheet.
        this.shareTypes = shareTypes == null || shareTypes.isEmpty()
                ? DEFAULT_TYPES : new ArrayList<>(shareTypes);
        this.callBack = callBack;
    }

    /**
     * Shares a web link: title and content as its text, imgUrl as its thumbnail.
     */
    public void showDialog(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
        // Cleared so a link share after a picture share doesn't send the old bitmap, which
        // onShareTypeClick prefers.
        this.bitmap = null;
        show();
    }

    /**
     * Shares a picture, such as a rendered news card.
     */
    public void showDialog(String title, String content, Bitmap bitmap) {
        this.title = title;
        this.content = content;
        // Cleared because the bitmap alone decides this share.
        this.imgUrl = null;
        this.url = null;
        this.bitmap = bitmap;
        show();
    }

    /**
     * Name of the entry picked last, as ShareEnum.getName gives it; "" before any pick.
     */
    public String getLastShareChannelName() {
        return lastShareChannelName;
    }

    /**
     * Forwards an activity result to UMShareAPI so it can complete a platform flow that came back
     * through the activity.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    private void show() {
        // Nothing shows for a missing or finishing activity, though the content set by showDialog
        // is still kept.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Created lazily and then reused, so the entries are fixed at the first show.
        if (dialog == null) {
            dialog = createDialog();
        }
        // An open sheet stays as it is and simply uses the new content.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.basesharelibrary_dialog_share, null);
        LinearLayout container = root.findViewById(R.id.basesharelibrary_platform_container);
        // One inflated item per entry, in list order; each click listener captures its own entry.
        for (final ShareEnum type : shareTypes) {
            View item = inflater.inflate(R.layout.basesharelibrary_item_share, container, false);
            ImageView icon = item.findViewById(R.id.basesharelibrary_item_icon);
            TextView name = item.findViewById(R.id.basesharelibrary_item_name);
            icon.setImageResource(type.getIconResId());
            name.setText(type.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareTypeClick(type);
                }
            });
            container.addView(item);
        }
        // Reads the dialog field at click time, when it already holds the Dialog returned here.
        root.findViewById(R.id.basesharelibrary_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        d.setContentView(root);
        d.setCanceledOnTouchOutside(true);
        Window window = d.getWindow();
        if (window != null) {
            // Full width at the bottom of the screen, with a height that fits the entries.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private void onShareTypeClick(ShareEnum type) {
        dialog.dismiss();
        lastShareChannelName = type.getName();
        // An entry without a platform reaches customMenu only when the callback implements
        // ShareUtilCustomMeanCallBack; otherwise the pick just records its name.
        if (type.getShareMedia() == null) {
            if (callBack instanceof ShareUtilCustomMeanCallBack) {
                ((ShareUtilCustomMeanCallBack) callBack).customMenu(type);
            }
            return;
        }
        // A bitmap means a picture share; otherwise a web link with imgUrl as its thumbnail.
        UMShareUtil shareUtil = bitmap != null
                ? new UMShareUtil(callBack, activity, title, content, bitmap)
                : new UMShareUtil(callBack, activity, title, content, imgUrl, url);
        shareUtil.startShare(type.getShareMedia());
    }
}

/*
 * Shows the logged-in user's invitation code, a QR code for a share link, and a share button.
 * requestInviteData asks the server for invite info using the user's memberId, and makes no
 * request when no user is logged in. A progress dialog covers the request and is dismissed on
 * onNext, onError or onComplete. When the response reports suc == 1 with data, updateViewByData
 * builds shareURL. That URL is drawn into the QR bitmap and later given to the share dialog from
 * the button, which is made visible and wired up only at that point.
 */
package com.zc.hubei_news.ui.user;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class InviteFriendsNewActivity extends BaseActivityByDust {

    private TextView tvInvitationCode;
    private ImageView ivInviteCode;
    private Button btnInvite;
    /**
     * Built in updateViewByData, then read both when drawing the QR code and when the share button
     * is clicked.
     */
    private String shareURL = "";
    /**
     * Set in requestInviteData; updateViewByData only runs from that request, which is only made
     * for a non-null logged-in user, so user is set there.
     */
    private User user = null;
    private ProgressDialog mProgressDialog;
    private TextView tvPointRemind;
    private JTextView userHeaderText;

    @Override
    protected void initEventAndData() {
        initView();
        requestInviteData();
    }

    private void updateViewByData(InviteResultBean inviteResultBean) {
        if (inviteResultBean != null) {
            btnInvite.setVisibility(View.VISIBLE);
            tvInvitationCode.setText(inviteResultBean.getInviteCode());

            if (!TextUtils.isEmpty(inviteResultBean.getShareUrl())) {
                // When the server's URL contains "index_share", that part is replaced by the
                // invitation route and query. For example, ".../x/index_share" becomes
                // ".../x/invitation?contentType=invite&inviteCode=C&appName=...&memberId=7".
                // Otherwise the URL is built on the configured host. The inviteCode in the query
                // comes from the user object, not from the bean shown on screen.
                if (inviteResultBean.getShareUrl().contains("index_share")) {
                    try {
                        // URLEncoder percent-escapes the app name as UTF-8 bytes; UTF-8 is always
                        // supported by Java, and if the exception did occur shareURL would keep
                        // its previous value.
                        shareURL = inviteResultBean.getShareUrl().replace("index_share", "invitation?contentType=invite" + "&inviteCode=" + user.getInvitationCode() + "&appName=" + URLEncoder.encode("飞鸿", "utf-8") + "&memberId=" + user.getUserId());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        shareURL = TJBase.getInstance().getHost() + "fhshare/#/invitation" + "?contentType=invite" + "&inviteCode=" + user.getInvitationCode() + "&appName=" + URLEncoder.encode("飞鸿", "utf-8") + "&memberId=" + user.getUserId();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    shareURL = TJBase.getInstance().getHost() + "fhshare/#/invitation" + "?contentType=invite" + "&inviteCode=" + user.getInvitationCode() + "&appName=" + URLEncoder.encode("飞鸿", "utf-8") + "&memberId=" + user.getUserId();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Converts 120 dp to pixels for the QR size; at a screen density of 3.0 this is about
            // 360 px.
            int qr_width = DisplayUtil.dip2px(context, 120);
            int qr_height = DisplayUtil.dip2px(context, 120);
            // Passing null as the logo produces a plain QR code that encodes shareURL.
            Bitmap bitmap = CodeUtils.createImage(shareURL, qr_width, qr_height, null);
            ivInviteCode.setImageBitmap(bitmap);

            // The points hint is only filled when the server reports a positive point count;
            // otherwise the text from the layout stays.
            if (inviteResultBean.getPoint() > 0) {
                tvPointRemind.setText(getResources().getString(R.string.tips_jifen, "" + inviteResultBean.getPoint()));
            }

            // The listener is set each time data arrives, and it reads shareURL and user when
            // clicked, so it shares the latest values.
            btnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = new Content();
                    content.setShareUrl(shareURL);
                    content.setTitle(user.getUsername() + "邀请您下载飞鸿");
                    content.setSubtitle("下载飞鸿，了解更多精彩资讯");
                    OpenHandler.openShareDialog(context, content, 2);
                }
            });
        }
    }

    /**
     * 请求数据
     */
    private void requestInviteData() {
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            showLoadingDialog("正在加载...");

            Map<String, Object> map = new HashMap<>();
            map.put("memberId", user.getUserId());

            getComPositeDisposable().add(BaseModel.instance().getInviteCodeInfo(map).subscribeWith(new CommonObserverSubscriber<BaseOldResponse<InviteResultBean>>() {
                @Override
                public void onNext(BaseOldResponse<InviteResultBean> baseResponse) {
                    super.onNext(baseResponse);
                    dismissDialog();
                    // Only a response with suc == 1 and non-null data updates the views; any other
                    // response leaves the screen unchanged.
                    if (baseResponse.getSuc() == 1 && baseResponse.getData() != null) {
                        updateViewByData(baseResponse.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dismissDialog();
                }

                @Override
                public void onComplete() {
                    dismissDialog();
                }
            }));
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {

        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userHeaderText = findViewById(R.id.userHeaderText);
        tvInvitationCode = findViewById(R.id.tv_invitationCode);
        ivInviteCode = findViewById(R.id.iv_invite_code);
        btnInvite = findViewById(R.id.btn_invite);
        tvPointRemind = findViewById(R.id.tv_point_remind);
        userHeaderText.setText("邀请好友");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends_new;
    }

    /**
     * Only dismisses a dialog that is showing, so the repeated calls from onNext and then
     * onComplete do no harm.
     */
    @Override
    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reuses a dialog that is already showing by changing its message; otherwise it creates and
     * shows a new ProgressDialog.
     */
    private void showLoadingDialog(String message) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog = ProgressDialog.show(this, "", message);
        }
    }
}

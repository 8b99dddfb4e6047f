/*
 * Shows whether the user's WeiXin, QQ and Weibo accounts are linked and lets each one be linked or
 * unlinked. Each onResume, initBindData resets all three rows to unbound and then marks a row
 * bound for each matching platform in User's bound-platform list. Tapping a row's button chooses
 * bind or unbind by comparing its label with BIND_STR, and passes the work to a new
 * NewThirdPlatformHandler. That handler's callback reruns initBindData. Activity results are
 * forwarded to UMShareAPI, which is released on destroy.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.NewThirdPlatformHandler;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ThirdPlatformBindActivity extends BaseActivityByDust {

    @ViewInject(R.id.icon_weixin)
    private ImageView iconWeixin;//微信
    @ViewInject(R.id.text_weixin_nickname)
    private TextView tvWeiXinNick;//微信昵称
    @ViewInject(R.id.btn_bind_weixin)
    private TextView btnBindWeiXin;//微信是否绑定

    @ViewInject(R.id.icon_qq)
    private ImageView iconQQ; //腾讯qq
    @ViewInject(R.id.text_qq_nickname)
    private TextView tvQQNick; //腾讯qq昵称
    @ViewInject(R.id.btn_bind_qq)
    private TextView btnBindQQ; //腾讯qq是否绑定

    @ViewInject(R.id.icon_weibo)
    private ImageView iconWeibo;//新浪微博
    @ViewInject(R.id.text_weibo_nickname)
    private TextView tvWeiboNick;//新浪微博昵称
    @ViewInject(R.id.btn_bind_weibo)
    private TextView btnBindWeibo;//新浪微博是否绑定

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    /**
     * Label shown for an unbound row. The click handlers compare the button text with it to choose
     * bind or unbind, so the unbound branch of setBindState must keep setting exactly this string.
     */
    private static final String BIND_STR = "立即绑定";

    private static final String[] APN_PROJECTION = {
            Telephony.Carriers.TYPE,                       // 0
            Telephony.Carriers.MMSC,                       // 1
            Telephony.Carriers.MMSPROXY,                   // 2
            Telephony.Carriers.MMSPORT                     // 3
    };

    /**
     * Replaced on every bind button tap, so only the most recent handler is kept here.
     */
    private NewThirdPlatformHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {

        userHeaderText.setText("绑定第三方平台");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ThirdPlatformBindActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebuilt each time the activity comes to the front, so they follow the
        // current contents of User's bound list.
        initBindData();
    }

    private void initBindData() {
        //初始化绑定第三方平台信息
        //先初始化数据，以防取不到绑定信息
        setBindState(tvWeiXinNick, btnBindWeiXin, false, ThirdPlatform.PlatformType.WeiXin,null);
        setBindState(tvQQNick, btnBindQQ, false,ThirdPlatform.PlatformType.QQ,null);
        setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo,null);
        List<ThirdPlatform> bindThirdPlatforms = User.getInstance().getBindThirdPlatforms();

        // With no list, all three rows stay in the unbound state set just above.
        if (bindThirdPlatforms == null) return;

        for(int i=0;i<bindThirdPlatforms.size();i++){
            ThirdPlatform thirdPlatform = bindThirdPlatforms.get(i);
            // Null entries and entries without a platform type are skipped; the switch below would
            // throw on a null enum. If two entries share a type, the later one's nickname wins.
            if (thirdPlatform == null) continue;
            if (thirdPlatform.getPlatformType() == null) continue;

            switch (thirdPlatform.getPlatformType()){
                case WeiXin:
                    setBindState(tvWeiXinNick, btnBindWeiXin, true, thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
                case QQ:
                    setBindState(tvQQNick, btnBindQQ, true,thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick, btnBindWeibo, true, thirdPlatform.getPlatformType(),thirdPlatform);
                    break;
            }
        }
    }

    /**
     * Bound rows get the unbind label, unbind_color and the nickname in parentheses, so "abc"
     * shows as "(abc)". Unbound rows get an empty nickname, BIND_STR and bind_color. Both branches
     * set the same icon for each platform. platformType must not be null, since switching on a
     * null enum throws NullPointerException.
     */
    private void setBindState(TextView tvNick, TextView btnBind, boolean isBind, ThirdPlatform.PlatformType platformType,ThirdPlatform thirdPlatform) {
        if (isBind) {
            btnBind.setText("解除绑定");
            btnBind.setTextColor(this.getResources().getColor(R.color.unbind_color));

            // With no ThirdPlatform the nickname text is left as it was. initBindData passes null
            // only together with isBind false.
            if(thirdPlatform != null){
                tvNick.setText("(" + thirdPlatform.getNickname() + ")");
            }

            //设置图标
            switch (platformType){
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        } else {
            tvNick.setText("");
            btnBind.setText(BIND_STR);
            btnBind.setTextColor(this.getResources().getColor(R.color.bind_color));

            //设置图标
            switch (platformType){
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        }
    }

    @Event(value = R.id.btn_bind_weixin)
    private void onClickBindWeiXin(View view) {
        //微信绑定
        handler = new NewThirdPlatformHandler(ThirdPlatformBindActivity.this,getComPositeDisposable());
        // The current label decides the action: BIND_STR means the row is unbound, so it binds;
        // any other label, such as 解除绑定, unbinds.
        if (btnBindWeiXin.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        }
    }

    @Event(value = R.id.btn_bind_qq)
    private void onClickBindQQ(View view) {
        //qq绑定
        handler = new NewThirdPlatformHandler(ThirdPlatformBindActivity.this,getComPositeDisposable());
        if (btnBindQQ.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        }
    }

    @Event(value = R.id.btn_bind_weibo)
    private void onClickBindWeiBo(View view) {
        //新浪微博绑定
        handler = new NewThirdPlatformHandler(ThirdPlatformBindActivity.this,getComPositeDisposable());
        if (btnBindWeibo.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        }
    }


    /**
     * Runs initBindData whether or not the operation succeeded, so the rows are redrawn from
     * User's bound list.
     */
    private NewThirdPlatformHandler.Callback onBindResultCallback  = new NewThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean success) {
            //绑定或解除绑定结果返回后刷新
            initBindData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI, which needs it to complete the
        // third-party authorization screens it opens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's resources for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_platform_bind;
    }
}

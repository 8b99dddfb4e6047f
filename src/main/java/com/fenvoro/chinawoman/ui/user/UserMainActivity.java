/*
 * Runs the user-center screen. On each resume it reads the shared User instance and then does one
 * of two things: it shows the member-only rows, avatar, gender icon, display name and total
 * points, or it hides those rows and shows a login prompt. One click handler sends each row to its
 * target screen, and the avatar and name go to the profile or login screen. Sign-in first fetches
 * this month's signed dates and opens a dialog saying whether today is already signed. From that
 * dialog the user either posts the sign-in, which reloads points, or opens the sign-in table.
 */
package com.fenvoro.chinawoman.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Page;
import com.fenvoro.chinawoman.bean.SharedUser;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.capture.activity.CaptureActivity;
import com.fenvoro.chinawoman.ui.flashsale.FlashSaleOrderListActivity;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.history.HistoryActivity;
import com.fenvoro.chinawoman.ui.integral.activity.IntegralMainActivity;
import com.fenvoro.chinawoman.ui.o2o.activity.UserTuanInfoActivity;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.UserBookInDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户模块入口界面
 *
 */

@ContentView(R.layout.activity_user_main)
public class UserMainActivity extends BaseActivity implements ImageLoaderInterface{

    /**
     * Each view is bound by the xUtils ViewInject annotation against the layout named in
     * ContentView.
     */
    @ViewInject(R.id.myscan)private RelativeLayout myscan;
    @ViewInject(R.id.useravatar)private ImageView useravatar;
    @ViewInject(R.id.usersex_male)private ImageView usersex_male;
    @ViewInject(R.id.loginText)private TextView loginText;
    @ViewInject(R.id.integralScore)private TextView integralScore;
    @ViewInject(R.id.myOrder)private RelativeLayout myOrder;
    @ViewInject(R.id.myintegral)private RelativeLayout myintegral;
    @ViewInject(R.id.mygroupbuy)private RelativeLayout mygroupbuy;
    @ViewInject(R.id.myCollect)private RelativeLayout myCollect;
    @ViewInject(R.id.historyRecord)private RelativeLayout historyRecord;
    @ViewInject(R.id.mylotteryrecord)private RelativeLayout mylotteryrecord;
    @ViewInject(R.id.myactivity)private RelativeLayout myactivity;
    @ViewInject(R.id.mysetting)private ImageView mysetting;
    @ViewInject(R.id.myinviteFriends)private RelativeLayout myinviteFriends;
    @ViewInject(R.id.aboutus)private RelativeLayout aboutus;
    @ViewInject(R.id.myappointment)private RelativeLayout myappointment;
    @ViewInject(R.id.bookinText)private TextView bookinText;
    @ViewInject(R.id.user_main_divider)private LinearLayout user_main_divider;
    @ViewInject(R.id.bookin_icon)private ImageView bookin_icon;

    /**
     * Reassigned from User.getInstance() by initUserState, bookinOrLogin and modifyOrLogin;
     * getIntegralData and the sign-in requests read the user id from this field.
     */
    private User user;
    /**
     * Shared by every navigation branch; each branch builds a new Intent before starting it.
     */
    Intent intent;
    /**
     * Kept as a field so the sign-in callbacks and the table branch can dismiss the dialog that
     * created them.
     */
    private UserBookInDialog userBookInDialog;
    private SharedUser sharedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedUser = new SharedUser(context);
        // Picks the sign-in icon by resource name for the current theme instead of a fixed
        // drawable id.
        bookin_icon.setBackgroundResource(ViewUtils.getThemeImgResId(context,"user_bookin_icon"));
    }

    /**
     * xUtils routes clicks on every listed id to this one method, and the switch chooses the
     * action per id.
     */
    @Event(value = {R.id.back, R.id.myOrder, R.id.integral_shop, R.id.myCollect, R.id.historyRecord,
            R.id.myinviteFriends, R.id.useravatar, R.id.loginText,R.id.mysetting,R.id.aboutus,R.id.mygroupbuy,
            R.id.myscan,R.id.mylotteryrecord,R.id.myappointment,R.id.myactivity,R.id.bookinText,R.id.myintegral})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.useravatar: //修改个人中心
                modifyOrLogin();
                break;
            case R.id.loginText: //修改个人中心
                modifyOrLogin();
                break;
            case R.id.myOrder: //我的订单列表
                intent = new Intent(context, FlashSaleOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.integral_shop: //积分商城
                intent = new Intent(context, IntegralMainActivity.class);
                startActivity(intent);
                break;
            case R.id.myintegral://我的积分
                intent = new Intent(context, UserIntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.myCollect:  //收藏夹
                intent = new Intent(context, HistoryActivity.class);
                // The same HistoryActivity serves both lists: isHistory false opens favourites
                // here, true opens browsing history below.
                intent.putExtra("isHistory", false);
                startActivity(intent);
                break;
            case R.id.historyRecord: //浏览记录
                intent = new Intent(context, HistoryActivity.class);
                intent.putExtra("isHistory", true);
                startActivity(intent);
                break;
            case R.id.myinviteFriends: //邀请好友
                intent = new Intent(context, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.mysetting: //我的设置
                intent = new Intent(context, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutus: //关于我们
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.mygroupbuy: //我的团购
                intent = new Intent(context, UserTuanInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.myscan: //扫一扫
                intent = new Intent(context, CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.mylotteryrecord: //我的抽奖记录
                intent = new Intent(context, MyLotteryRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.myappointment: //预约
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            case R.id.myactivity: //我的活动
                intent = new Intent(context, UserHuodongActivity.class);
                intent.putExtra("openFrom", 1);//从用户中心打开的我的活动
                startActivity(intent);
                break;
            case R.id.bookinText: //签到
                bookinOrLogin();
                break;
        }
    }

    /**
     * 获取用户积分信息
     */
    private void getIntegralData(){
        try {
            // Asks for points with a new default Page; only totalScore is read, so a parse failure
            // leaves the previous score on screen.
            Api.getIntegralData(user.getUserId(), new Page(), new CallBack<String>(){

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = JsonParser.filterData(result);
                        //获取总积分
                        integralScore.setText(obj.getInt("totalScore") + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            // Anything thrown while issuing the request is only logged, and the score stays
            // unchanged.
            throwable.printStackTrace();
        }
    }

    /**
     * 检查今天是否已签到，并显示签到对话框
     */
    private void bookinOrLogin() {
        // Re-read so the id sent below belongs to the current user instance.
        user = User.getInstance();
        // Sign-in only goes ahead when OpenHandler.openUserVoteZan returns true; otherwise the tap
        // does nothing here.
        if(OpenHandler.openUserVoteZan(context)){
            //签到
            Date now_Data = new Date(System.currentTimeMillis());//获取当前时间
            // The server is queried for a whole month in yyyy-MM form, and today's yyyy-MM-dd
            // string is then searched for in the returned list of signed dates.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            final String date1 = sdf1.format(now_Data);//当前时间 "yyyy-MM"
            final String date2 = sdf2.format(now_Data);//当前时间 "yyyy-MM-dd"  //今天

            showDialog("请稍后...");
            // Stays unclickable until onFinished, so repeated taps cannot start overlapping
            // requests.
            bookinText.setClickable(false);
            Api.getUserBookinInfo(user.getUserId()+"",date1,new Callback.CommonCallback<String>(){
                @Override
                public void onSuccess(String result) {
                    boolean isTodaySigned = false;//今天有没有签到，true签到了，false未签到
                    List<String> list = JsonParser.getSignedDates(result);
                    // Linear scan with early exit; an empty list leaves isTodaySigned false, so
                    // the dialog offers sign-in.
                    for (int i = 0; i < list.size(); i++) {
                        if(date2.equals(list.get(i))){
                            isTodaySigned = true;
                            break;
                        }
                    }
                    dismissDialog();
                    showUserBookinDailog(isTodaySigned);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                    // Errors and cancellation only show a toast and never open the dialog; the
                    // user can tap again once onFinished re-enables the text.
                    showToast("获取用户签到信息失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    dismissDialog();
                    showToast("获取用户签到信息失败");
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so the text is re-enabled on every
                    // outcome.
                    dismissDialog();
                    bookinText.setClickable(true);
                }
            });
        }
    }

    private void showUserBookinDailog(boolean isTodaySigned1) {
        // Copied into a final local so the anonymous listener below can read it.
        final boolean isTodaySigned = isTodaySigned1;
        userBookInDialog=new UserBookInDialog(context,
                R.style.bookinDialogStyle,isTodaySigned,new UserBookInDialog.MyUserBookInListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()){
                            case R.id.dialog_userbookin_text_rl: //签到按钮
                                showDialog("签到中...");
                                // Posts today's sign-in for the current user id; the reply carries
                                // suc, message and the points shown in the custom toast.
                                Api.userBookin(user.getUserId()+"",new Callback.CommonCallback<String>(){
                                    @Override
                                    public void onSuccess(String result) {
                                        dismissDialog();
                                        try {
                                            JSONObject obj = new JSONObject(result);
                                            String resultCode = obj.getString("suc");
                                            String msg = obj.getString("message");
                                            // Only suc equal to "1" counts as success; any other
                                            // value shows the server's message and leaves the
                                            // dialog open for another try.
                                            if("1".equals(resultCode)){
                                                showToast("签到成功");
                                                userBookInDialog.dismiss();
                                                getIntegralData();//签到成功，获取积分信息
                                                // Shows the earned points parsed from this same
                                                // reply, independently of the asynchronous total
                                                // reload started just above.
                                                ToastUtils.showToastCustom(
                                                        context.getString(R.string.sign_success), JsonParser.getPoints(result));
                                            }else{
                                                showToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            // A reply that cannot be parsed is reported to the
                                            // user as a failed sign-in.
                                            e.printStackTrace();
                                            showToast("签到失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        dismissDialog();
                                        showToast("签到失败");
                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {
                                        dismissDialog();
                                        showToast("签到失败");
                                    }

                                    @Override
                                    public void onFinished() {
                                        dismissDialog();
                                    }
                                });

                                break;
                            case R.id.dialog_userbookin_looktable://查看签到表
                                intent=new Intent(context,UserBookInActivity.class);
                                // Passes on the signed state found earlier, then closes the dialog
                                // once the table screen is started.
                                intent.putExtra("isTodaySigned", isTodaySigned);
                                startActivity(intent);
                                userBookInDialog.dismiss();
                                break;
                        }
                    }
                });
        // Centers the window and blocks dismissal by outside taps, then shows the dialog, removes
        // the decor padding and sizes the window to wrap its content.
        Window window = userBookInDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInDialog.setCanceledOnTouchOutside(false);
        userBookInDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 未登录跳转到登录界面，已登录时显示用户信息
     */
    private void modifyOrLogin() {
        user = User.getInstance();
        if(user.isLogined()){ //跳转详细
            intent = new Intent(context, UserInfoActivity.class);
            startActivity(intent);
        }else{ //前往登录
            intent = new Intent(context, UserLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login, logout or profile change made elsewhere
        // shows up here.
        super.onResume();
        // 初始化UserInfo
        initUserState();
    }

    /**
     * 检查用户状态，处理界面显示
     */
    private void initUserState() {
        user = User.getInstance();
        // The member-only rows and the divider are shown or hidden together; initUserInfo runs
        // before getIntegralData, and both read the user just loaded.
        if(user.isLogined()){ //获取用户数据
            myOrder.setVisibility(View.VISIBLE);
            myintegral.setVisibility(View.VISIBLE);
            myactivity.setVisibility(View.VISIBLE);
            mylotteryrecord.setVisibility(View.VISIBLE);
            myinviteFriends.setVisibility(View.VISIBLE);
            mygroupbuy.setVisibility(View.VISIBLE);
            user_main_divider.setVisibility(View.VISIBLE);
            initUserInfo();
            //获取用户数据后，获取用户积分信息
            getIntegralData();
        }else{//显示登录界面
            myOrder.setVisibility(View.GONE);
            myintegral.setVisibility(View.GONE);
            myactivity.setVisibility(View.GONE);
            mylotteryrecord.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);
            mygroupbuy.setVisibility(View.GONE);
            user_main_divider.setVisibility(View.GONE);

            clearUserInfo();
        }
    }

    /**
     * 清理用户信息
     */
    private void clearUserInfo(){
        // A null URL hands the avatar to whatever optionsPhoto shows for an empty URI.
        imageLoader.displayImage(null, useravatar, optionsPhoto);
        usersex_male.setVisibility(View.GONE);
        loginText.setText("立即登录");
    }

    /**
     * 设置用户信息
     */
    private void initUserInfo() {
        imageLoader.displayImage(user.getPhotoUrl(), useravatar, optionsPhoto);

        String gender = user.getGender();
        // Gender "1" picks the male icon and "2" the female icon; any other value, null included,
        // hides the icon.
        if("1".equals(gender)){//男
            usersex_male.setVisibility(View.VISIBLE);
            usersex_male.setBackgroundResource(R.mipmap.malesex);

        }else if("2".equals(gender)){//女
            usersex_male.setVisibility(View.VISIBLE);
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        }else{
            usersex_male.setVisibility(View.GONE);
        }
        String username = user.getUsername().trim();
        // A blank trimmed name falls back to the phone number with its middle masked: 13812345678
        // keeps the first three characters and everything from index 7, giving 138****5678. An
        // empty phone leaves loginText unchanged.
        if(TextUtils.isEmpty(username) ||username.length()==0){
            username = user.getPhone();
            if(!TextUtils.isEmpty(username)){
                loginText.setText(username.substring(0, 3)+"****"+username.substring(7));
            }
        }else{
            loginText.setText(username);
        }
    }
}

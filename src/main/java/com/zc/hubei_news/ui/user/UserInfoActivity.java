/*
 * Lets the signed-in user view and edit their profile (nickname, email, gender, region, avatar),
 * bind a phone and see linked third-party accounts. The user is read from SharedUser in
 * initEventAndData. initUserForm fills the editable form once, and initUserInfo redraws the
 * avatar, phone state and platform icons on every resume. Edits collect in fields and go to
 * Api.completeUserInfo, which on success writes them to SharedUser and User.getInstance(). The
 * avatar moves through permission request, chooser, camera or gallery, crop, decode, a cache file
 * and PushFileManager upload, and the result is stored on the user only in memory until the
 * profile is saved.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.activity.UserAddressActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.utils.GlideUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息
 */

public class UserInfoActivity extends BaseActivityByDust {
   /**
    * Tag for the Log.e calls that trace the camera and gallery URIs in onActivityResult.
    */
   private static final String TAG = "UserInfoActivity";
   //头像选择相关
   private final static int CHOOSE_USERAVATAR_DIALOG = 1;
   /**
    * These request codes are passed to startActivityForResult and matched in onActivityResult, so
    * they must stay distinct from one another.
    */
   private final static int AVATAR_FROM_TAKEPIC = 2; //头像来源自图片的requestCode标识
   private final static int AVATAR_FROM_CHOOSEPIC = 3;
   private final static int CUT_PHOTO = 4;
   @ViewInject(R.id.usergenderselect)
   private LinearLayout usergenderselect;
   @ViewInject(R.id.userHeaderText)
   private TextView userHeaderText;
   @ViewInject(R.id.userAddressAdd)
   private TextView userAddressAdd;
   @ViewInject(R.id.huodong_uploadwork_ok)
   private ImageView submitUserInfo;
   @ViewInject(R.id.user_info_userAvatar)
   private ImageView user_info_userAvatar;

   //点击换完整资料Layout切换所需控件
   @ViewInject(R.id.changeUserEmail)
   private RelativeLayout changeUserEmail;
   @ViewInject(R.id.changeUserArea)
   private RelativeLayout changeUserArea;
   @ViewInject(R.id.changeUserAddress)
   private RelativeLayout changeUserAddress;
   @ViewInject(R.id.changeUserEmail_divideline)
   private View changeUserEmail_divideline;
   @ViewInject(R.id.user_info_userArea_divideline)
   private View changeUserArea_divideline;
   @ViewInject(R.id.changeUserAddress_divideline)
   private View changeUserAddress_divideline;
   @ViewInject(R.id.completeData_Text)
   private TextView completeData_Text;
   @ViewInject(R.id.changeUserNick_Edit)
   private EditText changeUserNick_Edit;
   @ViewInject(R.id.changeUserEmail_Edit)
   private EditText changeUserEmail_Edit;
   @ViewInject(R.id.user_info_userArea)
   private TextView userInfoUserArea;
   @ViewInject(R.id.male_Text)
   private TextView male_Text;
   @ViewInject(R.id.female_Text)
   private TextView female_Text;
   @ViewInject(R.id.unknowGender_Text)
   private TextView unknowGender_Text;

   /**
    * sharedUser is the persistent store; user is the copy read from it, which the avatar upload
    * and the save step both change.
    */
   private SharedUser sharedUser;
   private User user;

   /**
    * These hold pending edits. Gender and the belong* parts change as the user picks them; nick
    * and email are re-read from the edit boxes only when Done is pressed.
    */
   private String userNick;
   private String userEmail;
   private String belongProvince;
   private String belongCity;
   private String belongCounty;
   private String belongArea;
   private String userGender;
   /**
    * Camera output file, created fresh in showAvatarChooser and checked for existence in
    * onActivityResult.
    */
   private File userAvatarFile;
   private String userphone;
   /**
    * Crop output location set by startPhotoZoom and read back by setAvatarToView; it must be set
    * before the CUT_PHOTO result arrives.
    */
   private Uri uritempFile;

   @ViewInject(R.id.bindPhone_text)
   private TextView bindPhone_text;
   @ViewInject(R.id.bind_third_platform_layout)
   private ViewGroup bindThirdPlatformLayout;
   @ViewInject(R.id.user_icon_weixin)
   private ImageView iconWeixin;
   @ViewInject(R.id.user_icon_qq)
   private ImageView iconQQ;
   @ViewInject(R.id.user_icon_weibo)
   private ImageView iconWeibo;
   @ViewInject(R.id.tv_invitationCode)
   private TextView invitationCode_text;
   private String invitationCode;
   private int type;
   /**
    * Starts false to match the collapsed layout; onClick flips it after updating the rows.
    */
   private boolean isCompleteDataOpen = false; //点击换完整资料标识
   /**
    * Path of the re-encoded avatar written by createFiles; an empty userAvatarPath means the write
    * failed, and setAvatarToView then skips the upload.
    */
   private File userAvatarFileUrl = null;
   private String userAvatarPath = "";
   /**
    * Holds a color resource id, not a color value, so setUserGenderUi passes it through getColor.
    */
   private int currThemeColor;

   @Override
   protected int getLayout() {
      return R.layout.activity_userinfo;
   }

   @Override
   protected void initEventAndData() {
      userHeaderText.setText("个人设置");
      userAddressAdd.setVisibility(View.GONE);
      submitUserInfo.setVisibility(View.VISIBLE);
      // user must be read before initUserForm, which dereferences it right away.
      sharedUser = new SharedUser(this);
      user = sharedUser.readUserInfo();
      // Set before initUserForm, because that calls setUserGenderUi, which resolves this color.
      currThemeColor = R.color.color_theme;
      initUserForm();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Each resume, for example after the camera, crop or binding page returns, shows the avatar,
      // phone and bound accounts again; the form is filled once, so unsaved edits stay.
      initUserInfo();
   }

   //初始化用户资料表单
   private void initUserForm(){
      // Calls trim on the stored username and email, so both are expected to be non-null here.
      userNick = user.getUsername().trim(); //用户昵称
      userEmail = user.getEmail().trim(); //邮箱
      belongProvince = user.getProvince(); //归属省份
      belongCity = user.getCity(); //归属城市
      belongCounty = user.getCounty(); //归属乡镇
      // The three parts are simply joined, e.g. province "Hubei", city "Wuhan", county "Hongshan"
      // gives "HubeiWuhanHongshan".
      belongArea = belongProvince + belongCity + belongCounty;

      // An empty nickname shows a hint instead of text, so the save check below sees an empty box.
      if (TextUtils.isEmpty(userNick)) {
         changeUserNick_Edit.setHint("请输入昵称");
      } else {
         changeUserNick_Edit.setText(userNick);
      }
      userGender = user.getGender();
      // The parsed Sex value picks which of the three gender buttons is highlighted.
      setUserGenderUi(User.Sex.parse(userGender));
      if ((userEmail == null) || (userEmail.length() == 0)) {
         changeUserEmail_Edit.setHint("请输入邮箱");
      } else {
         changeUserEmail_Edit.setText(userEmail);
      }
      // String concatenation never yields null, so in practice the length test decides; all three
      // parts empty leaves the label blank.
      if ((belongArea == null) || (belongArea.length() == 0)) {
         userInfoUserArea.setText("");
      } else {
         userInfoUserArea.setText(belongArea);
      }
   }

   //初始化用户个人中心信息
   private void initUserInfo(){
      // Reloading from user.getPhotoUrl each resume also shows a newly uploaded avatar, because
      // the upload callback stores its URL on the same object.
      GlideUtils.loaderCircleHead(this, user.getPhotoUrl(), user_info_userAvatar);
      userphone = user.getPhone();
      invitationCode = user.getInvitationCode();
      // The phone label depends on a non-empty phone string, while the third-party row below
      // depends on isBindPhone; the two checks are separate.
      if (userphone != null && userphone.length() > 0) {
         bindPhone_text.setText("手机已绑定");
      } else {
         bindPhone_text.setText("手机绑定");
      }

      if(user.isBindPhone()){
         bindThirdPlatformLayout.setVisibility(View.VISIBLE);
      }else{
         bindThirdPlatformLayout.setVisibility(View.GONE);
      }

      // The label is written only when a code exists; otherwise it keeps whatever the layout
      // shows.
      if(!TextUtils.isEmpty(invitationCode)){
         invitationCode_text.setText(invitationCode);
      }
      // All three icons are hidden first, then each bound platform shows its own. Null entries and
      // null types are skipped, a repeated platform just sets the same icon visible again, and any
      // other type matches no case.
      iconWeixin.setVisibility(View.GONE);
      iconQQ.setVisibility(View.GONE);
      iconWeibo.setVisibility(View.GONE);
      List<ThirdPlatform> list = user.getBindThirdPlatforms();
      if(list != null){
         for (int i=0; i < list.size(); i++){
            ThirdPlatform platform = list.get(i);
            if(platform != null && platform.getPlatformType() != null){
               switch (platform.getPlatformType()){
                  case WeiXin:
                     iconWeixin.setVisibility(View.VISIBLE);
                     break;
                  case QQ:
                     iconQQ.setVisibility(View.VISIBLE);
                     break;
                  case Weibo:
                     iconWeibo.setVisibility(View.VISIBLE);
                     break;
               }
            }
         }
      }
   }

   @Event(R.id.bind_third_platform_layout)
   private void onClickBindThirdPlatform(View view){
      // On return, onResume redraws the icons from the user object read at start.
      Intent intent = new Intent(this, ThirdPlatformBindActivity.class);
      startActivity(intent);
   }

   /**
    * 设置用户选择归属地
    */
   @Event(R.id.user_info_userArea)
   private void setUserArea(View view) {
      // setPadding takes raw pixels, so these insets do not scale with screen density.
      LinearLayout form = new LinearLayout(this);
      form.setOrientation(LinearLayout.VERTICAL);
      form.setPadding(48, 16, 48, 0);
      // The three boxes are pre-filled with the current values, and nothing is kept unless the
      // positive button is pressed.
      final EditText province = areaInput(form, "省", belongProvince);
      final EditText city = areaInput(form, "市", belongCity);
      final EditText county = areaInput(form, "区/县", belongCounty);
      new AlertDialog.Builder(this)
              .setTitle("所在地区")
              .setView(form)
              .setNegativeButton("取消", null)
              .setPositiveButton("确定", (dialog, which) -> {
                 // Only the fields and the label change here; the new region reaches the server on
                 // save. For example "Hubei ", "Wuhan", "" become "Hubei", "Wuhan", "" and show
                 // "HubeiWuhan".
                 belongProvince = province.getText().toString().trim();
                 belongCity = city.getText().toString().trim();
                 belongCounty = county.getText().toString().trim();
                 belongArea = belongProvince + belongCity + belongCounty;
                 userInfoUserArea.setText(belongArea);
              })
              .show();
   }

   /**
    * Builds a single-line box that shows null as empty and appends it to form, so the order of
    * calls sets the top-to-bottom order of the boxes.
    */
   private EditText areaInput(LinearLayout form, String hint, String value) {
      EditText editText = new EditText(this);
      editText.setHint(hint);
      editText.setSingleLine(true);
      editText.setText(value == null ? "" : value);
      form.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return editText;
   }

   /**
    * 根据性别选择设置对应UI样式
    * @param sex
    */
   public void setUserGenderUi(User.Sex sex){
      // The selected button gets the theme background with white text, and the other two get the
      // reverse.
      switch (sex) {
         case Male:
            //选择男
            male_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            male_Text.setTextColor(getResources().getColor(R.color.white));
            female_Text.setBackgroundColor(getResources().getColor(R.color.white));
            female_Text.setTextColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.white));
            unknowGender_Text.setTextColor(getResources().getColor(currThemeColor));
            break;
         case Female:
            //选择女
            male_Text.setBackgroundColor(getResources().getColor(R.color.white));
            male_Text.setTextColor(getResources().getColor(currThemeColor));
            female_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            female_Text.setTextColor(getResources().getColor(R.color.white));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.white));
            unknowGender_Text.setTextColor(getResources().getColor(currThemeColor));
            break;
         case Unknow:
            //选择未知
            male_Text.setBackgroundColor(getResources().getColor(R.color.white));
            male_Text.setTextColor(getResources().getColor(currThemeColor));
            female_Text.setBackgroundColor(getResources().getColor(R.color.white));
            female_Text.setTextColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setTextColor(getResources().getColor(R.color.white));
            break;
      }
   }

   /**
    * 点击换取完整信息文字，展开和收起控件
    */
   @Event(R.id.changeUserDataMore)
   private void onClick(View view) {
      // Expanding shows email and region with their dividers, while the address row and its
      // divider stay hidden in both states.
      if (isCompleteDataOpen) {
         changeUserEmail.setVisibility(View.GONE);
         changeUserEmail_divideline.setVisibility(View.GONE);
         changeUserArea.setVisibility(View.GONE);
         changeUserArea_divideline.setVisibility(View.GONE);
         changeUserAddress.setVisibility(View.GONE);
         changeUserAddress_divideline.setVisibility(View.GONE);
         //换完整资料
         Drawable drawable = getResources().getDrawable(R.drawable.zcs_arrow_down);
         // setCompoundDrawables draws a drawable only with bounds set, unlike the
         // WithIntrinsicBounds variant, so the bounds come first.
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         completeData_Text.setCompoundDrawables(null, null, drawable, null);
      } else {
         changeUserEmail.setVisibility(View.VISIBLE);
         changeUserEmail_divideline.setVisibility(View.VISIBLE);
         changeUserArea.setVisibility(View.VISIBLE);
         changeUserArea_divideline.setVisibility(View.VISIBLE);
         changeUserAddress.setVisibility(View.GONE);
         changeUserAddress_divideline.setVisibility(View.GONE);
         //换完整资料
         Drawable drawable = getResources().getDrawable(R.drawable.zcs_arrow_up);
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         completeData_Text.setCompoundDrawables(null, null, drawable, null);
      }
      // The flag is flipped after the views change, so it always describes what is currently on
      // screen.
      isCompleteDataOpen =! isCompleteDataOpen;
   }

   //用户更换头像按钮
   @Event(R.id.user_info_userAvatar_relative)
   private void onChangeUserAvatarClick(View v) {
      //   显示头像选择图框
      this.type = CHOOSE_USERAVATAR_DIALOG;
      // Camera and storage permissions are requested together; showAvatarChooser runs from
      // onGranted, and onDenied only shows a toast.
      PermissionUtils.permission(Manifest.permission.CAMERA,//相机权限
              Manifest.permission.READ_EXTERNAL_STORAGE,//读取SD卡权限
              Manifest.permission.WRITE_EXTERNAL_STORAGE//写入SD卡权限
      ).callback(new PermissionUtils.FullCallback() {
         @Override
         public void onGranted(List<String> permissionsGranted) {
            showAvatarChooser();
         }

         @Override
         public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            Toast.makeText(context,"权限被拒绝",Toast.LENGTH_SHORT).show();
         }
      }).request();
   }

   @Event(R.id.changeUserTel)
   private void onBindphoneClick(View view) {
      // Users whose account is already bound to a phone get a toast instead of the bind dialog.
      if(user.isBindPhone()){
         showToast("您是手机号码注册用户，不可修改手机绑定");
      }else{
         new BindPhoneDialog(this).show();
      }
   }

   @Event(R.id.huodong_uploadwork_back)
   private void onClickBack(View view) {
      finish();
   }

   /**
    * 修改个人资料的完成按钮
    */
   @Event(R.id.huodong_uploadwork_ok)
   private void onHeaderCompleteClick(View v) {
      userNick = changeUserNick_Edit.getText().toString().trim();
      userEmail = changeUserEmail_Edit.getText().toString().trim();
      if (TextUtils.isEmpty(userNick)) {
         showToast("请输入昵称");
      } else if (!TextUtils.isEmpty(userEmail) && !Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
         showToast("邮箱格式不正确");
      } else {
         completeUserInfo();
      }
   }

   /**
    * 完善用户资料
    */
   private void completeUserInfo() {
      // The progress dialog is dismissed in onFinished as well as in the success branches.
      showDialog("正在保存，请稍候...");
      // Phone and password come from the stored user, and an empty picture id is sent as "0".
      Api.completeUserInfo(String.valueOf(user.getUserId()), user.getPhone(),
              user.getPassword(), userNick, userGender,
              TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(),
              userEmail, belongProvince, belongCity, belongCounty, new CallBack<String>() {
                 @Override
                 public void onSuccess(String result) {
                    try {
                       Result r = JsonParser.getResult(result);
                       // The edits are copied to the local user and persisted, then mirrored onto
                       // User.getInstance() together with the photo URL and picture id set by any
                       // avatar upload, before the screen closes.
                       if (r.isSuccess()) {
                          //用户资料保存成功
                          user.setUsername(userNick);
                          user.setGender(userGender);
                          user.setEmail(userEmail);
                          user.setProvince(belongProvince);
                          user.setCity(belongCity);
                          user.setCounty(belongCounty);
                          sharedUser.writeUserInfo(user);
                          User current = User.getInstance();
                          current.setUsername(userNick);
                          current.setGender(userGender);
                          current.setEmail(userEmail);
                          current.setProvince(belongProvince);
                          current.setCity(belongCity);
                          current.setCounty(belongCounty);
                          current.setPhotoUrl(user.getPhotoUrl());
                          current.setPictureId(user.getPictureId());
                          dismissDialog();
                          finish();
                       } else {
                       //用户资料保存失败
                          dismissDialog();
                       }
                       // The server message is shown for both success and failure; a parse error
                       // falls to the generic toast instead.
                       showToast(r.getMsg());
                    } catch (Exception e) {
                       e.printStackTrace();
                       showToast("保存失败");
                    }
                 }

                 @Override
                 public void onError(Throwable ex, boolean isOnCallback) {
                    // Only a toast here; the progress dialog is closed by onFinished.
                    showToast("保存失败");
                 }

                 @Override
                 public void onFinished() {
                    dismissDialog();
                 }
              });
   }

   /**
    * 选择男／女／保密
    * @param v
    */
   @Event({R.id.female_Text, R.id.male_Text, R.id.unknowGender_Text})
   private void onChangeGenderClick(View v) {
      // The view id maps to a gender string via valueStr, which is stored for saving and then
      // parsed back to redraw the buttons.
      switch (v.getId()) {
         case R.id.female_Text:
            userGender = User.Sex.Female.valueStr();
            break;
         case R.id.male_Text:
            userGender = User.Sex.Male.valueStr();
            break;
         case R.id.unknowGender_Text:
            userGender = User.Sex.Unknow.valueStr();
            break;
      }
      //根据不同性别，UI设置不同样式
      setUserGenderUi(User.Sex.parse(userGender));
   }

   /**
    * 换取详细收货地址。
    */
   @Event(R.id.userAddressAdd)
   private void changeUserAddress(View view) {
      // The userAddressAdd view is set GONE in initEventAndData, so this opens only if that view
      // is made visible again.
      Intent intent = new Intent(this, UserAddressActivity.class);
      startActivity(intent);
   }


   private void showAvatarChooser() {
      new AlertDialog.Builder(this)
              .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                 if (which == 0) {
                    // Uses the external cache when storage is mounted and the directory exists,
                    // otherwise the internal cache.
                    boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
                    String mPathPic;
                    if (sdCardExist && getExternalCacheDir() != null) {
                       mPathPic = getExternalCacheDir().getAbsolutePath();
                    } else {
                       mPathPic = getCacheDir().getAbsolutePath();
                    }
                    // The timestamp in the name gives each capture a new file.
                    userAvatarFile = new File(mPathPic, "avatar" + System.currentTimeMillis() + ".jpg");
                    userAvatarFile.getParentFile().mkdirs();
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                       uri = FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".fileProvider", userAvatarFile);
                    } else {
                       uri = Uri.fromFile(userAvatarFile);
                    }
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, AVATAR_FROM_TAKEPIC);
                 } else {
                    // The gallery returns the chosen image URI in the result intent, which is
                    // handled under AVATAR_FROM_CHOOSEPIC.
                    Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                    intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent2, AVATAR_FROM_CHOOSEPIC);
                 }
              })
              .setNegativeButton("取消", null)
              .show();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled or failed results from camera, gallery or crop are ignored.
      if (resultCode == RESULT_OK) {
         Uri uri;
         switch (requestCode) {
            case AVATAR_FROM_TAKEPIC:
               // With EXTRA_OUTPUT set, the camera writes to the file instead of returning data,
               // so success is judged by the file existing.
               if (userAvatarFile == null || !userAvatarFile.exists()) {
                  ToastUtils.showToast("照片路径异常");
                  return;
               }
               Log.e(TAG, "拍照" + userAvatarFile.getName());
               Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
               Log.e(TAG, "拍照" + userAvatarFile.getPath());
               // Builds the same kind of URI as showAvatarChooser so the crop app can read the
               // photo.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".fileProvider", userAvatarFile);
                  Log.e(TAG, "uriForFile>7.0" + uri);
                  startPhotoZoom(uri);// 开始裁剪图像
               } else {
                  Uri photoUri = Uri.fromFile(userAvatarFile);
                  Log.e(TAG, "Uri" + photoUri);
                  startPhotoZoom(photoUri);// 开始裁剪图像
               }
               break;
            case AVATAR_FROM_CHOOSEPIC:
               Uri imageUri = data.getData();
               Log.e(TAG, "相册" + imageUri);
               startPhotoZoom(imageUri);// 开始裁剪图像
               break;
            case CUT_PHOTO:
               // The crop result goes on only when an intent came back.
               if (data != null) {
                  setAvatarToView(data);
               }
               break;
         }
      }
   }

   //保存裁剪的头像，并传给服务器
   private void setAvatarToView(Intent data) {
      if (data != null) {
         Bitmap userAvatar = null;
         // The crop output file at uritempFile is tried first; if it is missing, the small bitmap
         // returned through the "data" extra is used, since return-data was requested.
         try (InputStream in = getContentResolver().openInputStream(this.uritempFile)) {
            userAvatar = BitmapFactory.decodeStream(in);
         } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            userAvatar = (Bitmap) data.getParcelableExtra("data");
         } catch (IOException e2) {
            e2.printStackTrace();
         }
         // A stream that decodes to null falls back to the same "data" extra.
         if (userAvatar == null) {
            userAvatar = (Bitmap) data.getParcelableExtra("data");
         }
         if (userAvatar == null) {
            showToast("头像裁剪失败");
            return;
         }
         // Re-encoded as JPEG at quality 100 before writing; the crop asked for 300 by 300 pixels.
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         userAvatar.compress(Bitmap.CompressFormat.JPEG, 100, baos);
         byte[] b = baos.toByteArray();
         // createFiles sets userAvatarPath and clears it on a write error, so the check below
         // stops the upload.
         createFiles(b);
         if (TextUtils.isEmpty(userAvatarPath)) {
            return;
         }
         uploadUserAvatarTask();
      }
   }

   private void uploadUserAvatarTask() {
      // Every crop overwrites the same cache file, so only the latest avatar is uploaded.
      File file = new File(userAvatarPath);
      PushFileManager.getInstance(this).pushFile(getComPositeDisposable(), PushFileManager.IMAGE_PHOTO,
              new UpFile(file, PushFileManager.IMAGE_PHOTO), this, new PushFileCallback() {
                 @Override
                 public void onSucess(int index, UpFileCallBean upFileCallBean) {
                    showToast("头像上传成功");
                    String accessUrl = upFileCallBean.getUrl();
                    //头像上传成功之后，显示头像到ImageView中
                    GlideUtils.loaderCircleHead(UserInfoActivity.this, accessUrl, user_info_userAvatar);
                    // Only the in-memory user changes here; the photo is written to SharedUser
                    // when the profile is saved.
                    user.setPhotoUrl(accessUrl);
                    // The numeric id is kept as a string and sent as pictureId on the next save.
                    user.setPictureId(String.valueOf(upFileCallBean.getId()));
                 }

                 @Override
                 public void onFail(String info) {
                    showToast(info);
                 }

                 @Override
                 public void onLoading(long current, long total) {
                 }
              });
   }

   /**
    * Ensures the "am" cache directory exists, then writes the bytes to a fixed name, replacing any
    * earlier avatar.
    */
   private void createFiles(byte[] buffer) {
      //    第一步：创建目录/sdcard/am
      createDirAm();
      //    第二步：创建文件
      String finalFilePath = new File(getCacheDir(), "am/userphoto.jpg").getAbsolutePath();
      userAvatarFileUrl = new File(finalFilePath);
      userAvatarPath = finalFilePath;
      try (FileOutputStream fos = new FileOutputStream(userAvatarFileUrl)) {
         fos.write(buffer);
         fos.flush();
      } catch (IOException e) {
         e.printStackTrace();
         // The empty path tells setAvatarToView not to upload.
         userAvatarPath = "";
         showToast("头像保存失败");
      }
   }

   /**
    * 裁剪图片
    *
    * @param uri
    */
   private void startPhotoZoom(Uri uri) {
      // Asks the crop activity for a square 1:1 selection scaled to 300 by 300 pixels, returned
      // both as a bitmap extra and as a file.
      Intent intent = new Intent("com.android.camera.action.CROP");
      intent.setDataAndType(uri, "image/*");
      // 开启裁剪：打开的Intent所显示的View可裁剪
      intent.putExtra("crop", "true");
      // 裁剪宽高比
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      // 裁剪输出大小,无压缩的情况下很占内存
      intent.putExtra("outputX", 300);
      intent.putExtra("outputY", 300);
      intent.putExtra("return-data", true);

      //适配安卓7.0的拍照修改
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         // The grant flags let the crop app open a FileProvider content URI it does not own.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }

      uritempFile = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      startActivityForResult(intent, CUT_PHOTO);
   }

   /**
    * 保存裁剪后的图片，创建目录/sdcard/am
    */
   private void createDirAm() {
      // The directory sits in the internal cache; if mkdirs fails, the write in createFiles throws
      // an IOException and is handled there.
      File destDir = new File(getCacheDir(), "am");
      if (!destDir.exists()) {
         destDir.mkdirs();
      }
   }

}

package com.fenvoro.chinawoman.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.base.App;
import com.fenvoro.chinawoman.bean.Result;
import com.fenvoro.chinawoman.bean.SharedUser;
import com.fenvoro.chinawoman.bean.ThirdPlatform;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.listener.CallBack;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.user.listeners.OnAreaPickedListener;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.JSONObject;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.utils.Utils;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.MyChangeAvatarDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人信息
 */

@ContentView(R.layout.activity_userinfo)
public class UserInfoActivity extends BaseActivity {
   //头像选择相关
   private final static int CHOOSE_USERAVATAR_DIALOG = 1;
   private final static int AVATAR_FROM_TAKEPIC = 2; //头像来源自图片的requestCode标识
   private final static int AVATAR_FROM_CHOOSEPIC = 3;
   private final static int CUT_PHOTO = 4;
   private final static int BINDPHONE = 5;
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

   private SharedUser sharedUser;
   private User user;

   private String userNick;
   private String userEmail;
   private String belongProvince;
   private String belongCity;
   private String belongCounty;
   private String belongArea;
   private String userGender;
   private File userAvatarFile;
   private String userphone;
   private Uri uritempFile;
   private MyChangeAvatarDialog myChangeAvatarDialog;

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
   private boolean isCompleteDataOpen = false; //点击换完整资料标识
   private File userAvatarFileUrl = null;
   private String userAvatarPath = "";
   private int currThemeColor;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      userHeaderText.setText("个人设置");
      userAddressAdd.setVisibility(View.GONE);
      submitUserInfo.setVisibility(View.VISIBLE);
      sharedUser = new SharedUser(this);
      user = sharedUser.readUserInfo();

      //获取当前主题的颜色id
      currThemeColor = ConfigKeep.getThemeStyle(R.style.AppTheme);
      if(currThemeColor == R.style.AppTheme){
         currThemeColor = R.color.colorPrimary;
      }else if(currThemeColor == R.style.AppTheme_blue){
         currThemeColor = R.color.colorPrimary_blue;
      }else if(currThemeColor == R.style.AppTheme_yellow){
         currThemeColor = R.color.colorPrimary_yellow;
      }
      // currThemeColor must be resolved before initUserInfo, because setUserGenderUi reads it.
      ViewUtils.setColorToCurrentTheme3(usergenderselect);

      initUserInfo();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // This also runs right after onCreate, so the form is filled twice on first launch. Each
      // resume, for example after the camera or crop returns, puts the values held on user back
      // into the fields. That replaces any nickname, email, area or gender the user had not yet
      // saved.
      initUserInfo();
   }

   //初始化用户个人中心信息
   private void initUserInfo(){
      imageLoader.displayImage(user.getPhotoUrl(), user_info_userAvatar,optionsPhoto);
      userNick = user.getUsername().trim(); //用户昵称
      userEmail = user.getEmail().trim(); //邮箱
      belongProvince = user.getProvince(); //归属省份
      belongCity = user.getCity(); //归属城市
      belongCounty = user.getCounty(); //归属乡镇
      belongArea = belongProvince + belongCity + belongCounty;
      userphone = user.getPhone();
      invitationCode = user.getInvitationCode();

      if (TextUtils.isEmpty(userNick)) {
         changeUserNick_Edit.setHint("请输入昵称");
      } else {
         changeUserNick_Edit.setText(userNick);
      }
      userGender = user.getGender();
      setUserGenderUi(User.Sex.parse(userGender));
      if (userphone != null && userphone.length() > 0) {
         bindPhone_text.setText("手机已绑定");
      } else {
         bindPhone_text.setText("手机绑定");
      }
      if ((userEmail == null) || (userEmail.length() == 0)) {
         changeUserEmail_Edit.setHint("请输入邮箱");
      } else {
         changeUserEmail_Edit.setText(userEmail);
      }
      if ((belongArea == null) || (belongArea.length() == 0)) {
         userInfoUserArea.setText("");
      } else {
         userInfoUserArea.setText(belongArea);
      }

      // The third-party binding entry is shown only after a phone is bound.
      if(user.isBindPhone()){
         bindThirdPlatformLayout.setVisibility(View.VISIBLE);
      }else{
         bindThirdPlatformLayout.setVisibility(View.GONE);
      }

      if(!TextUtils.isEmpty(invitationCode)){
         invitationCode_text.setText(invitationCode);
      }
      // All icons are hidden first, so a platform no longer in the list loses its icon on reload.
      iconWeixin.setVisibility(View.GONE);
      iconQQ.setVisibility(View.GONE);
      iconWeibo.setVisibility(View.GONE);
      List<ThirdPlatform> list = user.getBindThirdPlatforms();
      if(list != null){
         for (int i=0; i < list.size(); i++){
            ThirdPlatform platform = list.get(i);
            // Null entries and entries without a platform type are skipped.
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
      Intent intent = new Intent(this, ThirdPlatformBindActivity.class);
      startActivity(intent);
   }

   /**
    * 设置用户选择归属地
    */
   @Event(R.id.user_info_userArea)
   private void setUserArea(View view) {
      //启动编辑操作弹窗
      UserAddressPickerDialog addressPickerDialog = new UserAddressPickerDialog(UserInfoActivity.this, new OnAreaPickedListener() {
         @Override
         public void getPickedArea(String province, String city, String district) {
            belongProvince = province;
            belongCity = city;
            belongCounty = district;
            belongArea = belongProvince + belongCity + belongCounty;
            userInfoUserArea.setText(belongArea);
         }
      });
      Window window = addressPickerDialog.getWindow();
      window.setGravity(Gravity.BOTTOM);
      addressPickerDialog.show();
      // Removing the decor padding and using MATCH_PARENT width makes the picker span the bottom
      // of the screen.
      window.getDecorView().setPadding(0, 0, 0, 0);		//消除边距
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(lp);
   }

   /**
    * 根据性别选择设置对应UI样式
    * @param sex
    */
   public void setUserGenderUi(User.Sex sex){
      switch (sex) {
         case Male:
            //选择男
            male_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            male_Text.setTextColor(getResources().getColor(R.color.usergender_white));
            female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            female_Text.setTextColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            unknowGender_Text.setTextColor(getResources().getColor(currThemeColor));
            break;
         case Female:
            //选择女
            male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            male_Text.setTextColor(getResources().getColor(currThemeColor));
            female_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            female_Text.setTextColor(getResources().getColor(R.color.usergender_white));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            unknowGender_Text.setTextColor(getResources().getColor(currThemeColor));
            break;
         case Unknow:
            //选择未知
            male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            male_Text.setTextColor(getResources().getColor(currThemeColor));
            female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
            female_Text.setTextColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setBackgroundColor(getResources().getColor(currThemeColor));
            unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
            break;
      }
   }

   /**
    * 点击换取完整信息文字，展开和收起控件
    */
   @Event(R.id.changeUserDataMore)
   private void onClick(View view) {
      if (isCompleteDataOpen) {
         changeUserEmail.setVisibility(View.GONE);
         changeUserEmail_divideline.setVisibility(View.GONE);
         changeUserArea.setVisibility(View.GONE);
         changeUserArea_divideline.setVisibility(View.GONE);
         changeUserAddress.setVisibility(View.GONE);
         changeUserAddress_divideline.setVisibility(View.GONE);
         //换完整资料
         Drawable drawable = getResources().getDrawable(R.mipmap.downarrow);
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         completeData_Text.setCompoundDrawables(null, null, drawable, null);
      } else {
         changeUserEmail.setVisibility(View.VISIBLE);
         changeUserEmail_divideline.setVisibility(View.VISIBLE);
         changeUserArea.setVisibility(View.VISIBLE);
         changeUserArea_divideline.setVisibility(View.VISIBLE);
         // The address row stays hidden in both states. Only email and area are toggled.
         changeUserAddress.setVisibility(View.GONE);
         changeUserAddress_divideline.setVisibility(View.GONE);
         //换完整资料
         Drawable drawable = getResources().getDrawable(R.mipmap.uparrow);
         drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         completeData_Text.setCompoundDrawables(null, null, drawable, null);
      }
      // The flag flips after the views change, so it always records the state just shown.
      isCompleteDataOpen =! isCompleteDataOpen;
   }

   //用户更换头像按钮
   @Event(R.id.user_info_userAvatar_relative)
   private void onChangeUserAvatarClick(View v) {
      //   显示头像选择图框
      this.type = CHOOSE_USERAVATAR_DIALOG;
      RxPermissions mRxPermission = new RxPermissions(this);
      mRxPermission.request(Manifest.permission.CAMERA,//相机权限
              Manifest.permission.READ_EXTERNAL_STORAGE,//读取SD卡权限
              Manifest.permission.WRITE_EXTERNAL_STORAGE//写入SD卡权限
      ).subscribe(new Observer<Boolean>() {
         @Override
         public void onSubscribe(Disposable d) {

         }

         @Override
         public void onNext(Boolean aBoolean) {
            Log.e(TAG, "权限==" + aBoolean);
            if(aBoolean){
               showDialog(CHOOSE_USERAVATAR_DIALOG);
            }else{
               Toast.makeText(context,"权限被拒绝",Toast.LENGTH_SHORT).show();
            }

         }

         @Override
         public void onError(Throwable e) {
            Toast.makeText(context,"请开启相关权限",Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onComplete() {

         }
      });
   }

   @Event(R.id.changeUserTel)
   private void onBindphoneClick(View view) {
      // Users who signed up with a phone number cannot change the binding.
      if(user.isBindPhone()){
         showToast("您是手机号码注册用户，不可修改手机绑定");
      }else{
         BindPhoneDialog dialog = new BindPhoneDialog(this);
         dialog.show();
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
      // A nickname is required. Email is optional but must be valid when given.
      if (TextUtils.isEmpty(userNick)) {
         showToast("请输入昵称");
      } else if (!TextUtils.isEmpty(userEmail) && !Utils.isValidEmail(userEmail)) {
         showToast("邮箱格式不正确");
      } else {
         completeUserInfo();
      }
   }

   /**
    * 完善用户资料
    */
   private void completeUserInfo() {
      showDialog("正在保存，请稍候...");
      Api.completeUserInfo(String.valueOf(user.getUserId()), user.getPhone(),
              user.getPassword(), userNick, userGender,
              TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(),
              userEmail, belongProvince, belongCity, belongCounty, new CallBack<String>() {
                 @Override
                 public void onSuccess(String result) {
                    try {
                       Result r = JsonParser.getResult(result);
                       // The local copy is updated and written to SharedUser only after the server
                       // accepts the change. After that the screen closes.
                       if (r.isSuccess()) {
                          //用户资料保存成功
                          user.setUsername(userNick);
                          user.setGender(userGender);
                          user.setEmail(userEmail);
                          user.setProvince(belongProvince);
                          user.setCity(belongCity);
                          user.setCounty(belongCounty);
                          sharedUser.writeUserInfo(user);
                          dismissDialog();
                          finish();
                       } else {
                       //用户资料保存失败
                          dismissDialog();
                       }
                       // The server message is shown for both success and failure.
                       showToast(r.getMsg());
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                 }

                 @Override
                 public void onError(Throwable ex, boolean isOnCallback) {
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
      switch (v.getId()) {
         case R.id.female_Text:
            // The gender is kept as its string value and parsed back for the UI. It is sent to the
            // server only when the profile is saved.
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
      Intent intent = new Intent(this, UserAddressActivity.class);
      startActivity(intent);
   }


   @Override
   protected Dialog onCreateDialog(int id) {
      switch (id) {
         case CHOOSE_USERAVATAR_DIALOG:
            //设置头像弹窗
            myChangeAvatarDialog = new MyChangeAvatarDialog(UserInfoActivity.this, R.style.MyDialogStyle,
                    new MyChangeAvatarDialog.MyDialogListener() {

                       @Override
                       public void onClick(View v) {
                          int eventID = v.getId();
                          switch (eventID) {
                             case R.id.mydialog_cancletext:
                                myChangeAvatarDialog.dismiss();
                                break;
                             case R.id.mydialog_takepic:

                                // The external cache is used when storage is mounted, and the
                                // internal cache otherwise.
                                boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断是否有存储

                                String mPathPic;
                                if (sdCardExist) {
                                   mPathPic = getExternalCacheDir().getAbsolutePath();
                                } else {
                                   mPathPic = getCacheDir().getAbsolutePath();
                                }
                                // Random number plus timestamp gives each capture its own file
                                // name.
                                userAvatarFile = new File(mPathPic, "妇女报" + Math.random() + System.currentTimeMillis() + ".jpg");
                                userAvatarFile.getParentFile().mkdirs();
                                Uri uri;
                                if (Build.VERSION.SDK_INT >= 24) {
                                   uri = FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".provider", userAvatarFile);
                                } else {
                                   uri = Uri.fromFile(userAvatarFile);
                                }
                                //点击拍照进入相机
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                startActivityForResult(intent, AVATAR_FROM_TAKEPIC);
                                myChangeAvatarDialog.dismiss();
                                break;
                             case R.id.mydialog_choosepic:
                                //       点击从相册选择
                                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent2, AVATAR_FROM_CHOOSEPIC);
                                myChangeAvatarDialog.dismiss();
                                break;
                             default:
                                break;
                          }
                       }
                    }, type);
            Window dialogWindow = myChangeAvatarDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            myChangeAvatarDialog.show();
            // Same layout as the area picker: no padding, full width, at the bottom.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距
            WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
            lp2.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
            lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp2);
            break;
      }
      // The dialog is already shown inside this method, and super returns null. So showDialog
      // caches nothing, and a new avatar dialog is built on every call.
      return super.onCreateDialog(id);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK. Cancelled or failed results from camera, gallery or crop are
      // ignored.
      if (resultCode == -1) {
         Uri uri;
         switch (requestCode) {
            case AVATAR_FROM_TAKEPIC:
               // The camera writes into userAvatarFile rather than returning data. Stop if the
               // field was never set or the file was not written.
               if (userAvatarFile == null || !userAvatarFile.exists()) {
                  ToastUtils.showToast("照片路径异常");
                  return;
               }
               Log.e(TAG, "拍照" + userAvatarFile.getName());
               Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
               Log.e(TAG, "拍照" + userAvatarFile.getPath());
               if (Build.VERSION.SDK_INT >= 24) {
                  // This authority must match the one used when the camera was launched,
                  // getPackageName() + ".provider". Otherwise getUriForFile throws
                  // IllegalArgumentException and the crop never starts.
                  uri = FileProvider.getUriForFile(UserInfoActivity.this, "com.fenvoro.chinawoman.provider", userAvatarFile);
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
               if (data != null) {
                  setAvatarToView(data);
               }
               break;
            case BINDPHONE:
               boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
               if(isBindSuc){
                  bindPhone_text.setText("手机已绑定");
               }else{
                  bindPhone_text.setText("手机绑定");
               }
               break;
         }
      }
   }

   //保存裁剪的头像，并传给服务器
   private void setAvatarToView(Intent data) {
      if (data != null) {
         Bitmap userAvatar = null;
         try {
            // If the crop file cannot be opened, the bitmap that the crop returned in the intent
            // extras is used instead.
            userAvatar = BitmapFactory.decodeStream(getContentResolver().openInputStream(this.uritempFile));
         } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            userAvatar = (Bitmap) data.getParcelableExtra("data");
         }
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         // Quality 100 keeps the cropped JPEG at full quality before upload.
         userAvatar.compress(Bitmap.CompressFormat.JPEG, 100, baos);
         byte[] b = baos.toByteArray();
         // createFiles sets userAvatarPath, which uploadUserAvatarTask reads, so the two calls
         // must stay in this order.
         createFiles(b);
         uploadUserAvatarTask();
      }
   }

   private void uploadUserAvatarTask() {
      File file = new File(userAvatarPath);
      Api.privateCloudUpload(file, new CallBack<String>() {
         @Override
         public void onSuccess(String result) {
            try {
               Result r = JsonParser.getResult(result);
               if (r.isSuccess()) {
                  showToast("头像上传成功");
                  JSONObject obj = JsonParser.filterData(result);

                  String pictureId = "";
                  String accessUrl = "";
                  if (obj.has("pictureId")) {
                     pictureId = obj.getString("pictureId");
                  }
                  if (obj.has("accessUrl")) {
                     accessUrl = obj.getString("accessUrl");
                  }

                  //头像上传成功之后，显示头像到ImageView中
                  ImageLoaderInterface.imageLoader.displayImage(accessUrl, user_info_userAvatar, ImageLoaderInterface.optionsPhoto);

                  // Only the in-memory user changes here. completeUserInfo sends this pictureId,
                  // and the photo is written to SharedUser only when that save succeeds.
                  user.setPhotoUrl(accessUrl);
                  user.setPictureId(pictureId);
               } else {
                  showToast(r.getMsg());
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      });
   }

   private void createFiles(byte[] buffer) {
      //    第一步：创建目录/sdcard/am
      String filePath = "/sdcard/am/";
      File file = new File(filePath);
      boolean b_file = file.exists();
      if (!b_file) {
         createDirAm();
      }
      //    第二步：创建文件
      String finalFilePath = "/sdcard/am/userphoto" + ".jpg";
      userAvatarFileUrl = new File(finalFilePath);
      userAvatarPath = finalFilePath;
      try {
         FileOutputStream fos = new FileOutputStream(userAvatarFileUrl);
         fos.write(buffer);
         fos.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * 裁剪图片
    *
    * @param uri
    */
   private void startPhotoZoom(Uri uri) {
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
      if (android.os.Build.VERSION.SDK_INT >= 24) {
         // The crop app is given read and write access to the content URI it receives.
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }

      // The crop app writes its result to this URI. setAvatarToView reads the bitmap back from it
      // and falls back to the "data" extra, which is requested through return-data.
      uritempFile = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      startActivityForResult(intent, CUT_PHOTO);
   }

   /**
    * 保存裁剪后的图片，创建目录/sdcard/am
    */
   private void createDirAm() {
      File destDir = new File("/sdcard/am");
      if (!destDir.exists()) {
         destDir.mkdirs();
      }
   }

   class BindPhoneDialog extends Dialog{
      @ViewInject(R.id.edit_phone)
      private EditText editPhone;

      BindPhoneDialog(Context context) {
         super(context, R.style.InputDialog);
         // Touching outside does not close the dialog; only its own buttons do.
         setCanceledOnTouchOutside(false);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         View view = View.inflate(context, R.layout.dialog_user_bind_phone, null);
         setContentView(view);
         x.view().inject(this, view);

      }

      @Event(R.id.btn_next)
      private void onClickNext(View view){
         final String phone = editPhone.getText().toString();
         if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast("请输入手机号");
         }else{
            showProgressDialog("请稍候...");
            Api.isMobilePhoneExist(phone, new CallBack<String>() {
               @Override
               public void onSuccess(String result) {
                  super.onSuccess(result);
                  try {
                     JSONObject jsonObject = new JSONObject(result);
                     int resultCode = jsonObject.getInt("suc");
                     // suc 1 means the number is not registered yet and goes to the code step as a
                     // new phone. Any other value opens the dialog for an existing account.
                     if(1 ==resultCode){
                        //新手机
                        BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
                        dialog.setPhone(phone);
                        dialog.setExist(false);
                        dialog.show();
                     }else{
                        //账号已存在
                        BindPhoneExitDialog dialog = new BindPhoneExitDialog(UserInfoActivity.this);
                        dialog.setPhone(phone);
                        dialog.show();
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
               }

               @Override
               public void onFinished() {
                  super.onFinished();
                  dismissProgressDialog();
                  // The number-entry dialog closes once the check finishes, whatever the result.
                  dismiss();
               }
            });
         }
      }
   }

   class BindPhoneExitDialog extends Dialog{
      private String phone;

      public void setPhone(String phone) {
         this.phone = phone;
      }

      BindPhoneExitDialog(Context context) {
         super(context, R.style.CommonDialog);
         setCanceledOnTouchOutside(false);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         View view = View.inflate(context, R.layout.dialog_user_phone_exist, null);
         setContentView(view);
         x.view().inject(this, view);

      }

      @Event(R.id.btn_cancel)
      private void onClickCancel(View view){
         dismiss();
      }

      @Event(2131296443)
      private void onClickNext(View view){
         // An existing account goes straight to the code step with exist set to true. That path
         // binds with no password.
         dismiss();
         //登陆
         BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
         dialog.setPhone(phone);
         dialog.setExist(true);
         dialog.show();
      }
   }

   /**
    * 输入短信验证窗口
    */
   class BindPhoneInputAuthCodeDialog extends Dialog{
      private static final int WHAT_REFRESH_TIME = 1;
      private static final int DEFAULT_WAIT_TIME = 60;
      private boolean exist;
      private String phone;

      public void setPhone(String phone) {
         this.phone = phone;
      }

      public void setExist(boolean exist) {
         this.exist = exist;
      }

      @ViewInject(R.id.edit_auth_code)
      private EditText editAuthCode;
      @ViewInject(R.id.btn_send_auth_code)
      private TextView btnSendAuthCode;
      @ViewInject(R.id.btn_next)
      private TextView btnNext;

      BindPhoneInputAuthCodeDialog(Context context) {
         super(context, R.style.InputDialog);
         setCanceledOnTouchOutside(false);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         View view = View.inflate(context, R.layout.dialog_user_bind_phone_input_authcode, null);
         setContentView(view);
         x.view().inject(this, view);
         // The label depends on exist, and onCreate runs on the first show(). So setExist must be
         // called before show().
         if(exist){
            btnNext.setText("确认绑定");
         }else{
            btnNext.setText("下一步");
         }
      }

      @Event(R.id.btn_send_auth_code)
      private void onClickSendAuthCode(View view){
         // No new code is requested while the countdown keeps the button disabled.
         if(btnSendAuthCode.isEnabled()){
            String nodeCode = ConfigKeep.getNodeCode();
            showProgressDialog("正在发送验证码...");
            Api.getAuthCode(phone, nodeCode, new CallBack<String>() {
               @Override
               public void onSuccess(String result) {
                  try {
                     Result r = JsonParser.getResult(result);
                     if(r.isSuccess()) {
                        showToast("短信验证码已发送至:" + phone);
                        startTiming(DEFAULT_WAIT_TIME, 0);
                     }else {
                        showToast(r.getMsg());
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }

               @Override
               public void onFinished() {
                  super.onFinished();
                  dismissProgressDialog();
               }

               @Override
               public void onError(Throwable ex, boolean isOnCallback) {
                  super.onError(ex, isOnCallback);
                  // A failed request re-enables the button so the user can try again.
                  if (btnSendAuthCode != null) {
                     btnSendAuthCode.setEnabled(true);
                  }
               }
            });
         }
      }

      private Handler handler = new Handler(new Handler.Callback() {
         @Override
         public boolean handleMessage(Message msg) {
            switch (msg.what){
               case WHAT_REFRESH_TIME:
                  // The count in arg1 is decremented before it is shown. startTiming(60, 0) shows
                  // "(59s)" at once and "(58s)" one second later. The message that carries 1
                  // re-enables the button, 59 seconds after the code was sent.
                  int remaining = msg.arg1;
                  remaining = remaining - 1;
                  TextView tv = (TextView) msg.obj;
                  if (remaining == 0) {
                     tv.setText("获取验证码");
                     tv.setEnabled(true);
                  } else {
                     tv.setText(String.format("(%ds)", remaining));
                     tv.setEnabled(false);
                     startTiming(remaining, 1000);
                  }
                  break;
            }
            return false;
         }
      });

      /**
       * 计时操作
       * @param s 秒
       * @param delay 延迟
       */
      private void startTiming(int s, int delay){
         Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
         msg.arg1 = s;
         // The button travels in the message, so each tick updates the same view.
         msg.obj = btnSendAuthCode;
         handler.sendMessageDelayed(msg, delay);
      }

      @Event(R.id.btn_next)
      private void onClickNext(View view){
         String authCode = editAuthCode.getText().toString();
         if(TextUtils.isEmpty(authCode)){
            ToastUtils.showToast("请输入短信验证码");
         }else{
            dismiss();
            // An existing account binds right away with a null password. A new phone first sets a
            // password, carrying the phone and code forward.
            if(exist){
               boundMobilephone(phone, exist, authCode, null);
            }else{
               BindPhoneSetPwdDialog dialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
               dialog.setPhone(this.phone);
               dialog.setAuthCode(authCode);
               dialog.setExist(exist);
               dialog.show();
            }
         }
      }
   }

   /**
    * 设置密码窗口
    */
   class BindPhoneSetPwdDialog extends Dialog{
      private String phone;
      private boolean exist;
      private String authCode;

      public void setPhone(String phone) {
         this.phone = phone;
      }

      public void setExist(boolean exist) {
         this.exist = exist;
      }

      public void setAuthCode(String authCode) {
         this.authCode = authCode;
      }

      @ViewInject(R.id.edit_pwd)
      private EditText editPwd;
      @ViewInject(R.id.edit_pwd2)
      private EditText editPwd2;

      BindPhoneSetPwdDialog(Context context) {
         super(context, R.style.InputDialog);
         setCanceledOnTouchOutside(false);
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         View view = View.inflate(context, R.layout.dialog_user_bind_phone_set_pwd, null);
         setContentView(view);
         x.view().inject(this, view);

      }

      @Event(R.id.btn_bind)
      private void onClickBind(View view){
         String pwd1 = editPwd.getText().toString();
         String pwd2 = editPwd2.getText().toString();

         if(TextUtils.isEmpty(pwd1)){
            ToastUtils.showToast("请输入密码");
         }else if(TextUtils.isEmpty(pwd2)){
            ToastUtils.showToast("请再次输入密码");
         }else if(!pwd1.equals(pwd2)){
            ToastUtils.showToast("两次输入密码不一致");
         }else{
            dismiss();
            boundMobilephone(phone, exist, authCode, pwd1);
         }

      }
   }

   /**
    * 绑定手机号
    * @param phone
    * @param exist
    * @param authCode
    * @param pwd
    */
   public void boundMobilephone(final String phone, boolean exist, String authCode, String pwd){
      // The openid and platform flag come from User.getInstance(), not from the user read out of
      // SharedUser in onCreate. Without any valid bound third-party platform, no request is made.
      User user = User.getInstance();
      ThirdPlatform thirdPlatform = user.getFirstValidThirdPlatform();
      if(thirdPlatform == null){
         ToastUtils.showToast("当前没有绑定第三方账户");
      }else{
         final String openid = thirdPlatform.getOpenid();
         final int platformFlag = thirdPlatform.getPlatformType().value();
         showProgressDialog("正在绑定,请稍候...");
         Api.boundMobilephone(phone, openid, ConfigKeep.getNodeCode(), exist, authCode, pwd, platformFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
               super.onSuccess(result);

               int suc = JsonParser.boundOrRemoveBoundOpenid(result);
               // Only 0 (wrong verification code) and 1 (bound) are acted on.
               if(suc == 0){
                  ToastUtils.showToast("验证码错误");
               }else if(suc == 1){
                  ToastUtils.showToast("绑定成功,需重新登录");
                  // Binding requires a new login, so the session is logged out before this screen
                  // closes.
                  User.logout(App.getInstance());
                  if(UserInfoActivity.this != null){
                     UserInfoActivity.this.finish();
                  }
               }
            }

            @Override
            public void onFinished() {
               dismissProgressDialog();
               super.onFinished();
            }
         });
      }
   }
}

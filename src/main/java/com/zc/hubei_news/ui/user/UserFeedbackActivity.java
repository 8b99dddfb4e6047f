/*
 * Collects a feedback or report message with an optional set of up to nine images and posts it to
 * the server. Startup builds a three-column image grid that always begins with an "add" tile, and
 * tapping it or the separate image button leads through a permission reminder dialog and a
 * permission request to the media picker. Picked image paths come back through onActivityResult
 * into mFileList, the list the grid adapter shows. On submit, images are uploaded first, the
 * returned ids are kept in upSucList, and submitFeedBack then sends the text, ids and chosen
 * category. The isUploading flag is shared by both steps so a second tap cannot start a parallel
 * submission.
 */
package com.zc.hubei_news.ui.user;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.dialog.PermissionRemindDialog;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FeedbackBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFeedbackActivity extends BaseActivityByDust implements View.OnClickListener {
    private static final String TAG = UserFeedbackActivity.class.getSimpleName();

    //上传图片最大允许个数
    public static final int IMAGE_LIMIT_COUNT = 9;
    /**
     * Holds picked images (file type 0) plus the "add" placeholder tile (file type -1); the grid
     * adapter is built on this same list, so every change must be followed by a notify call.
     */
    private List<MyFile> mFileList = new ArrayList<>();//拍摄的图片和视频文件列表
    private UploadBaoLiaoPicVideoAdapter fileAdapter;//携带图片和视频文件的列表
    private RecyclerView imageRecyclerView;//显示上传图片和视频的View
    private PermissionRemindDialog mFilePermissionDialog;//上传图片、视频弹窗
    /**
     * Request code passed to the picker's forResult and matched again in onActivityResult.
     */
    private static final int REQUEST_IMG = 121;
    private JEditText et_content;
    /**
     * Filled only by a successful upload and read by submitFeedBack to build the pics field; it is
     * cleared before each submit so ids from an earlier attempt are not sent again.
     */
    private List<UpFileCallBean> upSucList = new ArrayList<>();//文件上传成功回调集合
    /**
     * Set when a submit starts and reset on every failure path, so repeated taps on submit are
     * ignored while a request is in flight.
     */
    private boolean isUploading = false;//是否正在上传文件
    private TextView tv_submit;
    private User user;
    private RadioButton mRbGnjy;
    private ImageView userHeaderBackIcon,imgBtn;
    private TextView userHeaderText;
    private RadioButton mRbGnyc;
    private LinearLayout ll_choose, ll_content;
    private RadioButton mRbQtwt;
    /**
     * Default category; it matches the rb_gnjy button, so it is sent even if the user never taps a
     * category.
     */
    private String type = "功能建议";

    /**
     * The boolean is read back in initView under the same "key_is_feed_report" key and only
     * switches the header title between report and feedback.
     */
    public static void jumpTo(Context context, boolean isFeedReport) {
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        intent.putExtra("key_is_feed_report", isFeedReport);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        initView();

    }

    private void initView() {

        boolean isFeedReport = getIntent().getBooleanExtra("key_is_feed_report", false);

        // Kept as a field, but submitFeedBack reads User.getInstance() again at send time.
        user = User.getInstance();

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        userHeaderText.setText(isFeedReport ? "举报" : "意见反馈");

        et_content = findViewById(R.id.et_content);
        tv_submit = findViewById(R.id.tv_submit);
        ll_content = findViewById(R.id.ll_content);
        imageRecyclerView = findViewById(R.id.rv_image_list);
        imgBtn = findViewById(R.id.imgBtn);
        imgBtn.setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);

        mRbGnjy = findViewById(R.id.rb_gnjy);
        mRbGnyc = findViewById(R.id.rb_gnyc);
        mRbQtwt = findViewById(R.id.rb_qtwt);

        mRbGnjy.setOnClickListener(this);
        mRbGnyc.setOnClickListener(this);
        mRbQtwt.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        et_content.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        // Falls back to the color resource unless the app theme has at least one non-null field,
        // in which case the theme's light color tints the submit button.
        int color = context.getResources().getColor(R.color.color_theme);
        //获取应用主题的背景
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            color = AppThemeManager.getInstance().getAppThemeLightColor();
        }
        ((GradientDrawable) tv_submit.getBackground()).setColor(color);

        // Seeds the list with the "add" tile (path "", type -1) so the grid is never empty and the
        // user has something to tap before any image exists.
        MyFile myFileImg = new MyFile("", -1);
        mFileList.add(myFileImg);


        // Three columns; image and add items later get span size 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);

        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        // Registers the delete icon so taps on it reach the child-click listener below instead of
        // the item-click listener.
        fileAdapter.addChildClickViewIds(R.id.iv_del);
        imageRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del)
                    delImage(position);
            }
        });

        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the placeholder tile opens the picker; taps on an image tile do nothing
                // here.
                if (mFileList.get(position).getFileType() == -1) {
                    handleChooseImageClick();
                }
            }
        });

    }

    /**
     * Acts only on image items (type 0): the placeholder tile has no deletion path. The captured
     * position is used when the user confirms, so it must still point at the same item then.
     */
    private void delImage(final int position) {
        final int itemType = mFileList.get(position).getFileType();
        if (itemType == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mFileList.remove(position);
                            // After removal, showAddBtn moves the add tile to the end and adds it
                            // back if the list has dropped under nine entries, e.g. removing one
                            // of nine images leaves eight and restores the tile.
                            if (itemType == 0) showAddBtn();
                            fileAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void hideChosePicVideoLayout() {
        // The list always holds at least the placeholder, so in practice the chooser layout is
        // hidden on the first returned image.
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }


    /**
     * 处理选择
     */
    private void handleChooseImageClick() {
        long permissionRemindCacheTime = ConfigKeep.getReportFileRemindCache();
        //无提醒缓存或与缓存时间相差超过三天时先展示权限说明弹窗
        if (permissionRemindCacheTime == 0 || (System.currentTimeMillis() - permissionRemindCacheTime) > 3 * 24 * 60 * 60 * 1000L) {
            // The dialog is built once and reused; the isShowing check below keeps a quick second
            // tap from stacking another copy.
            if (mFilePermissionDialog == null) {
                mFilePermissionDialog = new PermissionRemindDialog(this, getResources().getString(R.string.report_file_permission_remind), new PermissionRemindDialog.DialogPermissionCallback() {
                    @Override
                    public void onConfirmClick() {
                        // Storing the confirm time is what lets later taps within three days skip
                        // the reminder and go straight to the permission request.
                        ConfigKeep.setReportFileRemindCache();//缓存内容
                        requestChooseImagePermission();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }
            if (!mFilePermissionDialog.isShowing()) {
                mFilePermissionDialog.showDialog();
            }
        } else {
            requestChooseImagePermission();
        }
    }

    /**
     * 请求上传图片权限
     */
    private void requestChooseImagePermission() {
        String requestPermissionTimeCache = ConfigKeep.getString("permission_camera_read_external_storage_request_time_news_integration", "0");
        // An empty stored value is treated as "0", the same as the default, so parseLong never
        // sees an empty string.
        long requestPermissionTime = Long.parseLong(StringUtil.isEmpty(requestPermissionTimeCache) ? "0" : requestPermissionTimeCache);
        // Requests are throttled to one per second: the current time is stored before requesting,
        // so a second tap within 1000 ms falls to the else branch, which only checks grants.
        if (System.currentTimeMillis() - requestPermissionTime > 1000) {
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            chooseImg();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            Toast.makeText(UserFeedbackActivity.this.context, "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        } else {
            // In the throttled branch no prompt is shown; if all three permissions are not already
            // granted the user is sent to the app's system settings instead.
            if (PermissionUtils.isGranted("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                chooseImg();
            } else {
                Toast.makeText(UserFeedbackActivity.this.context, "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(UserFeedbackActivity.this.context);
            }
        }
    }

    private void chooseImg() {

        // Counts only image entries, so the placeholder tile does not use up a slot; with 4 images
        // picked, canSelectCounts is 9 − 4 = 5 and the toast reports five more allowed.
        int hasImgCount = getSelectedFileCountByFileType(0);
        int canSelectCounts = IMAGE_LIMIT_COUNT - hasImgCount;
        if (hasImgCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + canSelectCounts + "张图片");
            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSetting = new AlbumSetting(false)
                    //定义选择类型为图片
                    .mimeTypeSet(MimeType.ofImage())
                    //有序选择图片
                    .countable(true)
                    //是否启用原图功能
                    .originalEnable(true)
                    //最大原图size,仅当originalEnable为true的时候才有效
                    .maxOriginalSize(10);

            GlobalSetting global = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            global.albumSetting(albumSetting);
            global.cameraSetting(cameraSetting);

            global
                    .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                    .imageEngine(new Glide4Engine())
                    //各媒体类型最大可选数量及已选数量
                    .maxSelectablePerMediaType(null, 9, 0, 0, hasImgCount, 0, 0)
                    .forResult(REQUEST_IMG);
        }
    }

    /**
     * 根据文件类型获取用户已选择的文件个数
     */
    private int getSelectedFileCountByFileType(int fileType) {
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * 根据文件类型获取用户已选择的文件列表
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> selectedList = new ArrayList<>();
        // Only type 0 is ever filtered; for any other type, such as the video call in preSubmit,
        // an empty list is returned.
        if (fileType == 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile file = mFileList.get(i);
                if (file.getFileType() == fileType)
                    selectedList.add(file);
            }
        }
        return selectedList;
    }

    /**
     * 根据自定义文件列表转换为网络工具类可以使用的文件列表
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> tempFiles) {
        List<UpFile> upFileList = new ArrayList<>();
        for (int i = 0; i < tempFiles.size(); i++) {
            MyFile myFile = tempFiles.get(i);
            // Carries each file's own type into the upload entry, so images stay tagged 0 for the
            // server side.
            upFileList.add(new UpFile(myFile, myFile.getFileType()));
        }
        return upFileList;
    }

    /**
     * 根据类型获取上传成功的文件列表
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> upSucList, int fileType) {
        List<UpFileCallBean> sucList = new ArrayList<>();
        for (int i = 0; i < upSucList.size(); i++) {
            UpFileCallBean upFileCallBean = upSucList.get(i);
            if (upFileCallBean.getType() == fileType)
                sucList.add(upFileCallBean);
        }
        return sucList;
    }


    private void showAddBtn() {
        //先防止重复加了“新增item”，所以先删除
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == -1) {
                mFileList.remove(i);
            }
        }
        //再对长度作判断以决定是否需要加上“新增item”
        if (mFileList.size() < 9) {
            MyFile fileAddBtn = new MyFile("", -1);
            fileAddBtn.setSpanSize(2);
            mFileList.add(fileAddBtn);
        }
    }

    /**
     * 文件上传预处理
     */
    private void preSubmit() {
        // Checked here before any upload starts, so an empty message never costs an upload;
        // submitFeedBack repeats the check because it is also reached without this path.
        if (StringUtil.isEmpty(et_content.getText().toString())) {
            ToastUtils.showToast("请填写内容后操作");
            return;
        }
        //判断文件是否正在上传
        if (isUploading) {
            return;
        }
        // Set before the branch so both the direct submit and the upload path are guarded; each
        // failure callback clears it again.
        isUploading = true;
        List<MyFile> imgs = getSelectedFileByFileType(0);
        List<MyFile> videos = getSelectedFileByFileType(1);
        if (imgs.size() == 0) {
            // Without images, old upload ids are cleared so pics is sent empty.
            upSucList.clear();
            submitFeedBack();
        } else {//有照片，上传照片
            List<MyFile> tempFiles = new ArrayList<>();
            tempFiles.addAll(imgs);
            tempFiles.addAll(videos);
            List<UpFile> upFiles = getUpFilesByMyFiles(tempFiles);
            ProgressDialog progressDialog = PushFileManager.getInstance(context).getProgressDialog(context);
            // The upload is tied to the activity's composite disposable, and its success callback
            // chains straight into submitFeedBack with the returned ids.
            PushFileManager.getInstance(context).pushFileList(this.getComPositeDisposable(), upFiles, context, new PushFilesCallback() {
                @Override
                public void onLoading(long total, long current) {
                    Log.e(TAG, "onLoading__current=" + current);
                    Log.e(TAG, "onLoading__total=" + total);
                    // Percentage from bytes; e.g. current 512 of total 2048 gives (512 × 100) /
                    // 2048 = 25. It is only logged.
                    int progress = (int) ((current * 100f) / total);
                    Log.e(TAG, "onLoading__progress=" + progress);
                }

                @Override
                public void onSucess(List<UpFileCallBean> upFiles) {
                    for (int i = 0; i < upFiles.size(); i++) {
                        Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFiles.get(i).getUrl());
                        Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFiles.get(i).getId());
                    }
                    progressDialog.dismiss();
                    upSucList.clear();
                    // Replaces rather than appends, so upSucList holds exactly this upload's
                    // results when submitFeedBack reads it.
                    upSucList.addAll(upFiles);
                    submitFeedBack();
                }

                @Override
                public void onFail(String msg) {
                    progressDialog.dismiss();
                    // Clears the guard so the user can tap submit again; no message is shown here.
                    isUploading = false;
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (not RESULT_OK) leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMG) {
                List<String> imgPath = MultiMediaSetting.obtainPathResult(data);
                for (int i = 0; i < imgPath.size(); i++) {
                    String path = imgPath.get(i);
                    // Each returned path becomes an image item of type 0 with span size 2,
                    // matching how showAddBtn sizes the add tile.
                    MyFile myFile = new MyFile(path, 0);
                    myFile.setSpanSize(2);
                    mFileList.add(myFile);
                    // Called per path so the add tile is moved behind each new image as it is
                    // added.
                    showAddBtn();
                    imageRecyclerView.setVisibility(View.VISIBLE);
                    fileAdapter.notifyDataSetChanged();
                    hideChosePicVideoLayout();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Category buttons are switched by hand with setSelected, and each sets the type string
        // sent to the server.
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.rb_gnjy:
                mRbGnjy.setSelected(true);
                mRbGnyc.setSelected(false);
                mRbQtwt.setSelected(false);

                type = "功能建议";
                break;
            case R.id.rb_gnyc:
                mRbGnjy.setSelected(false);
                mRbGnyc.setSelected(true);
                mRbQtwt.setSelected(false);
                type = "功能异常";
                break;
            case R.id.rb_qtwt:
                mRbGnjy.setSelected(false);
                mRbGnyc.setSelected(false);
                mRbQtwt.setSelected(true);

                type = "其他问题";
                break;
            case R.id.tv_submit:
                preSubmit();
                break;
            case R.id.ll_content:
                // Tapping the content area makes the edit field focusable so the user can start
                // typing.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                break;
            case R.id.imgBtn:
                handleChooseImageClick();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitFeedBack() {
        final String zqsm = et_content.getText().toString();
        if (TextUtils.isEmpty(zqsm)) {
            ToastUtils.showToast("请填写内容后操作");
            isUploading = false;
            return;
        }
        // Each id is followed by a comma, so ids 12 and 15 give "12,15," and no images give "".
        StringBuffer imgids = new StringBuffer();
        if (upSucList != null && upSucList.size() > 0) {
            for (int i = 0; i < upSucList.size(); i++) {
                imgids.append(upSucList.get(i).getId());
                imgids.append(",");
            }
        }

        User user = User.getInstance();
        Map<String, Object> update = new HashMap<>();//传递对象类
        // memberId is sent only for a logged-in user; anonymous feedback carries just content,
        // pics and type.
        if (user != null && user.isLogined()) {
            update.put("memberId", user.getUserId());
        }
        update.put("feedbackContent", zqsm);
        update.put("pics", imgids.toString());
        update.put("type", type);

        this.getComPositeDisposable().add(BaseModel.instance()
                .saveFeedback(update)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        FeedbackBean feedbackBean = new Gson().fromJson(json, FeedbackBean.class);
                        // A suc value of 1 shows the server message and closes the screen; any
                        // other value only clears the guard so the user can try again.
                        if (feedbackBean.getSuc() == 1) {
                            ToastUtils.showToast(feedbackBean.getMessage());
                            finish();
                        } else {
                            isUploading = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse errors reset the guard and show a retry message; the
                        // typed text and picked images stay in place.
                        isUploading = false;
                        ToastUtils.showToast("反馈失败，请重新尝试");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }
}

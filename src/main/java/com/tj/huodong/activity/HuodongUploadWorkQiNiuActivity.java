/*
 * Lets a member submit a work to one activity: a title, an optional description and up to
 * MAX_PICTURES pictures. Each picked picture is copied into a cache file and kept in pictures,
 * which is both the count pickPicture checks and the list given to the uploader. submit checks the
 * title, the pictures and the login, uploads all the files through PushFileManager, and calls
 * addApplyForm only after a successful upload. addApplyForm sends the returned ids and urls
 * together with the text fields. The dialog opened in submit is closed on each end of that chain:
 * upload failure, submit answer or submit error.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tj.huodong.R;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传作品：作品名称、说明和图片（从相册选，最多 9 张）。图片先经 PushFileManager 上传，
 * 再把作品提交到 addApplyForm；服务端审核通过后出现在参赛列表里。
 */
public class HuodongUploadWorkQiNiuActivity extends JBaseActivity {

    /**
     * Request code that onActivityResult matches to pick out the picker's answer.
     */
    private static final int REQUEST_PICK_PICTURE = 21;
    private static final int MAX_PICTURES = 9;

    private int activityId;
    private EditText etTitle;
    private EditText etContent;
    private LinearLayout picturesLayout;
    private final List<UpFile> pictures = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_upload_work;
    }

    @Override
    protected void initEventAndData() {
        // Reads 0 when the extra is missing; addApplyForm sends the value unchanged.
        activityId = getIntent().getIntExtra("activityId", 0);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("上传作品");
        toolbar.setLeftImgClickListenter(this::finish);
        etTitle = findViewById(R.id.et_work_title);
        etContent = findViewById(R.id.et_work_content);
        picturesLayout = findViewById(R.id.layout_work_pictures);
        findViewById(R.id.btn_work_add_picture).setOnClickListener(v -> pickPicture());
        findViewById(R.id.btn_work_submit).setOnClickListener(v -> submit());
    }

    private void pickPicture() {
        // With 9 pictures already added, the picker is not opened at all. Each pick adds at most
        // one picture, so pickPicture cannot take the list past 9.
        if (pictures.size() >= MAX_PICTURES) {
            ToastUtils.showToast("最多上传" + MAX_PICTURES + "张图片");
            return;
        }
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream, which
        // addPicture reads.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and answers without a Uri are ignored, so nothing is added.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addPicture(data.getData());
        }
    }

    /**
     * Copies the picked picture into the cache (the uploader reads files) and shows it.
     */
    private void addPicture(Uri uri) {
        // The current time in the name gives each pick its own cache file, so a later pick does
        // not overwrite an earlier one.
        File file = new File(getCacheDir(), "huodong_work_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even on error. Any read or write failure returns
        // before pictures is touched, so the list and the thumbnails stay in step.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtils.showToast("图片读取失败");
            return;
        }
        pictures.add(new UpFile(file, PushFileManager.IMAGE));
        ImageView thumbnail = new ImageView(this);
        // Thumbnails are 80 dp square with an 8 dp gap, converted to pixels for the current
        // screen.
        int size = Utils.dip2px(this, 80);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = Utils.dip2px(this, 8);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageURI(Uri.fromFile(file));
        // Inserted just before the layout's last child, so that child stays at the end and the
        // thumbnails appear in pick order ahead of it.
        picturesLayout.addView(thumbnail, picturesLayout.getChildCount() - 1, params);
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces counts as empty; the description
        // has no check.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请填写作品名称");
            return;
        }
        if (pictures.isEmpty()) {
            ToastUtils.showToast("请至少添加一张图片");
            return;
        }
        // Login is checked after the form checks. A guest is sent to the login screen and nothing
        // is uploaded.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        showDialog("正在上传...");
        // Uploads every picked file. Success leads to addApplyForm, and failure closes the dialog
        // and shows the uploader's message.
        PushFileManager.getInstance(this).pushFileList(getComPositeDisposable(), pictures, this, new PushFilesCallback() {
            @Override
            public void onSucess(List<UpFileCallBean> uploaded) {
                addApplyForm(title, uploaded);
            }

            @Override
            public void onFail(String info) {
                dismissDialog();
                ToastUtils.showToast(info);
            }

            // Progress is ignored; the only sign of progress is the dialog.
            @Override
            public void onLoading(long current, long total) {
            }
        });
    }

    private void addApplyForm(String title, List<UpFileCallBean> uploaded) {
        // Joins ids and urls into comma-separated strings in the order of the upload result; for
        // example, ids 11 and 12 become "11,12". A comma is added only after the builder already
        // holds something.
        StringBuilder ids = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        for (UpFileCallBean file : uploaded) {
            ids.append(ids.length() > 0 ? "," : "").append(file.getId());
            urls.append(urls.length() > 0 ? "," : "").append(file.getUrl());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("memberId", User.getInstance().getUserId());
        params.put("title", title);
        // Trimmed, and may be empty.
        params.put("content", etContent.getText().toString().trim());
        params.put("resourceIds", ids.toString());
        params.put("pictureUrls", urls.toString());
        getComPositeDisposable().add(BaseModel.instance().addApplyForm(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        dismissDialog();
                        // A delivered answer can still be a refusal. On success the screen closes;
                        // otherwise the server's message is shown and the form stays filled in for
                        // another try.
                        Result result = HuodongPaser.getResult(s);
                        ToastUtils.showToast(result.isSuccess() ? "作品提交成功" : result.getMsg());
                        if (result.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("作品提交失败");
                    }
                }));
    }
}

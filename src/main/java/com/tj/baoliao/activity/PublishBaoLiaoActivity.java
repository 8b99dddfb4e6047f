/*
 * Collects a disclosure report of title, content, address, phone and pictures, and sends it to the
 * server. The grid is backed by mFileList, which the adapter shares by reference; it holds the
 * chosen pictures plus at most one TYPE_EMPTY add tile, which showAddBtn keeps last, and each
 * change is followed by notifyDataSetChanged. Submitting checks the text and sets isUploading.
 * When pictures exist it uploads them through PushFileManager, then posts the form with the
 * returned ids and urls. Each failure clears isUploading so the user can retry, and success
 * finishes the activity with RESULT_OK.
 */
package com.tj.baoliao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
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

/**
 * 我要爆料：标题、内容、地址、联系电话和最多九张图片；图片经 PushFileManager 上传后提交爆料。
 */
public class PublishBaoLiaoActivity extends BaseActivityByDust {

    /**
     * Cap on pictures, used by showAddBtn, by chooseImg's early check and as the limit handed to
     * the picker.
     */
    private static final int IMAGE_LIMIT_COUNT = 9;
    /**
     * Request code that onActivityResult matches for the picker's result.
     */
    private static final int REQUEST_IMG = 122;

    private EditText etTitle;
    private EditText etContent;
    private EditText etAddress;
    private EditText etPhone;
    private RecyclerView imageRecyclerView;

    /**
     * Shared by reference with fileAdapter, so edits here change what the grid shows once it is
     * notified.
     */
    private final List<MyFile> mFileList = new ArrayList<>();
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    /**
     * Set when a submit starts and cleared on every failure path, so extra taps are ignored while
     * an upload or request is in flight.
     */
    private boolean isUploading;
    /**
     * Sent to the server as memberId.
     */
    private int userId;

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_baoliao;
    }

    @Override
    protected void initEventAndData() {
        // The caller's "userid" extra wins; without it, the logged-in user's id is used.
        userId = getIntent().getIntExtra("userid", User.getInstance().getUserId());
        ImageView back = findViewById(R.id.tv_back);
        TextView title = findViewById(R.id.tv_title);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        etAddress = findViewById(R.id.et_address);
        etPhone = findViewById(R.id.et_phone);
        imageRecyclerView = findViewById(R.id.recyclerView);
        title.setText("我要爆料");
        back.setOnClickListener(v -> finish());
        // A phone passed by the caller prefills the field; an empty or missing one leaves it
        // blank.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }

        // Placeholder so the grid opens showing only the add tile.
        mFileList.add(new MyFile("", MyFile.TYPE_EMPTY));
        // Three columns, so nine pictures fill three rows.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        fileAdapter.addChildClickViewIds(R.id.iv_del);
        imageRecyclerView.setAdapter(fileAdapter);
        // Only picture tiles react to iv_del; the add tile ignores it. showAddBtn then restores
        // the add tile when the count drops below nine, e.g. deleting one of nine pictures leaves
        // eight plus the add tile.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del && mFileList.get(position).getFileType() == MyFile.TYPE_IMAGE) {
                mFileList.remove(position);
                showAddBtn();
                fileAdapter.notifyDataSetChanged();
            }
        });
        // Tapping the add tile opens the picker; taps on picture tiles do nothing.
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mFileList.get(position).getFileType() == MyFile.TYPE_EMPTY) {
                chooseImg();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> preSubmit());
    }

    /**
     * Pictures only, without the placeholder, in grid order.
     */
    private List<MyFile> getSelectedImages() {
        List<MyFile> selected = new ArrayList<>();
        for (MyFile file : mFileList) {
            if (file.getFileType() == MyFile.TYPE_IMAGE) {
                selected.add(file);
            }
        }
        return selected;
    }

    /**
     * Keeps one add tile at the end while fewer than nine pictures are chosen.
     */
    private void showAddBtn() {
        // Walks backwards so removing an item doesn't shift the indexes still to be checked.
        for (int i = mFileList.size() - 1; i >= 0; i--) {
            if (mFileList.get(i).getFileType() == MyFile.TYPE_EMPTY) {
                mFileList.remove(i);
            }
        }
        // Once the placeholders are gone, the size is the picture count: 8 pictures give 8 < 9 and
        // get a tile (9 items in all), while 9 pictures get none.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            mFileList.add(new MyFile("", MyFile.TYPE_EMPTY));
        }
    }

    private void chooseImg() {
        // Counted from the grid so the picker can be told how many pictures are already chosen.
        int hasImgCount = getSelectedImages().size();
        if (hasImgCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
            return;
        }
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(10);
        // Images only, in both album and camera; captured photos are saved through the app's
        // FileProvider authority. The picker gets the nine-picture limit together with
        // hasImgCount, and its result returns to onActivityResult with REQUEST_IMG.
        GlobalSetting global = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        global.albumSetting(albumSetting);
        global.cameraSetting(cameraSetting);
        global.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0, hasImgCount, 0, 0)
                .forResult(REQUEST_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the grid unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMG) {
            // Each path is appended and the add tile is then moved back to the end, so it stays
            // last; the grid redraws once after the loop.
            for (String path : MultiMediaSetting.obtainPathResult(data)) {
                mFileList.add(new MyFile(path, MyFile.TYPE_IMAGE));
                showAddBtn();
            }
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Title and content are required; address and phone may be empty.
     */
    private void preSubmit() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())
                || TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showToast("请填写标题和内容");
            return;
        }
        // A second tap while uploading or submitting is dropped.
        if (isUploading) {
            return;
        }
        isUploading = true;
        List<MyFile> imgs = getSelectedImages();
        // With no pictures, the form goes straight to submit and pics and picUrls are sent empty.
        if (imgs.isEmpty()) {
            submit(new ArrayList<>());
            return;
        }
        List<UpFile> upFiles = new ArrayList<>();
        for (MyFile file : imgs) {
            upFiles.add(new UpFile(file, file.getFileType()));
        }
        // This dialog is dismissed in both the success and the failure callback.
        ProgressDialog progressDialog = PushFileManager.getInstance(this).getProgressDialog(this);
        // The upload is tied to the activity's composite disposable. On success the returned beans
        // go to submit, which keeps isUploading set until its own request ends.
        PushFileManager.getInstance(this).pushFileList(getComPositeDisposable(), upFiles, this, new PushFilesCallback() {
            @Override
            public void onLoading(long total, long current) {
            }

            @Override
            public void onSucess(List<UpFileCallBean> upSucList) {
                progressDialog.dismiss();
                submit(upSucList);
            }

            @Override
            public void onFail(String msg) {
                progressDialog.dismiss();
                // Clearing the flag lets the user tap submit again.
                isUploading = false;
                ToastUtils.showToast("图片上传失败，请重试");
            }
        });
    }

    private void submit(List<UpFileCallBean> uploaded) {
        StringBuilder ids = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        // Each id and url is followed by a comma, so ids 5 and 7 give "5,7,", and no pictures give
        // "" for both.
        for (UpFileCallBean bean : uploaded) {
            ids.append(bean.getId()).append(",");
            urls.append(bean.getUrl()).append(",");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", userId);
        map.put("title", etTitle.getText().toString().trim());
        map.put("description", etContent.getText().toString().trim());
        map.put("address", etAddress.getText().toString().trim());
        map.put("phone", etPhone.getText().toString().trim());
        map.put("pics", ids.toString());
        map.put("picUrls", urls.toString());
        // Added to the activity's composite disposable, like the upload.
        getComPositeDisposable().add(BaseModel.instance().addDiscloseMaterial(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = BaseJsonParser.getResult(s);
                        // Success finishes with RESULT_OK. A rejection shows the server's message
                        // and, like a network error, clears isUploading so the form can be sent
                        // again.
                        if (result.isSuccess()) {
                            ToastUtils.showToast("爆料已提交，等待审核");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            isUploading = false;
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isUploading = false;
                        ToastUtils.showToast("提交失败，请重新尝试");
                    }
                }));
    }
}

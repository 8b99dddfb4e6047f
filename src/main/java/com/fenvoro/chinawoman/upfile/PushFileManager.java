/*
 * Uploads a picture file, then registers it with a save endpoint and reports the saved id and URL
 * to the caller. pushFile builds a horizontal progress dialog and shows it if the static flag is
 * set. For the IMAGE type, it chains upLoadImage into saveImage through nested callbacks. Upload
 * progress drives the dialog, and the upload's onFinished dismisses it. Each pushFile call
 * overwrites mPushFileCallback, and the server-failure and request-error branches of all three
 * request methods report through that field with an empty message, while success reaches the
 * callback captured by that call.
 */
package com.fenvoro.chinawoman.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Result;
import com.fenvoro.chinawoman.common.ConfigKeep;
import com.fenvoro.chinawoman.upfile.ben.PrepareUploadData;
import com.fenvoro.chinawoman.upfile.ben.UpFileCallBean;
import com.fenvoro.chinawoman.upfile.ben.UpFileImageData;
import com.fenvoro.chinawoman.upfile.ben.UpFileVideoData;
import com.fenvoro.chinawoman.upfile.callback.PrepareUploadCallback;
import com.fenvoro.chinawoman.upfile.callback.PushFileCallback;
import com.fenvoro.chinawoman.upfile.callback.SaveFileCallback;
import com.fenvoro.chinawoman.upfile.callback.UploadFileImageCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class PushFileManager {

    /**
     * Type codes passed to pushFile and echoed back through SaveFileCallback; pushFile acts only
     * on IMAGE, so AUDIO and VIDEO send no request and invoke no callback.
     */
    public final static int IMAGE = 1;
    public final static int AUDIO = 2;
    public final static int VIDEO = 3;

    private final static String TAG = PushFileManager.class.getSimpleName();

    /**
     * 是否显示上传进度框
     */
    private static boolean showDialog = false;

    /**
     * Lazily created shared instance, assigned by both getInstance and showProgressDialog.
     */
    private static PushFileManager manager;
    /**
     * Static, so the dialog built by the latest pushFile is the one that upLoadImage's progress
     * and finish callbacks update and dismiss.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Read by the failure branches, which otherwise have no reference to the caller's callback;
     * only the success path receives it directly.
     */
    PushFileCallback mPushFileCallback;

    /**
     * Double-checked lazy creation under the class lock; the context argument plays no part in
     * building the instance.
     */
    public static PushFileManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PushFileManager.class) {
                if (manager == null) {
                    manager = new PushFileManager();
                }
            }

        }
        return manager;
    }

    /**
     * Sets the static flag that the next pushFile reads when it builds its dialog, and returns the
     * shared instance so calls can be chained, e.g.
     * getInstance(ctx).showProgressDialog(true).pushFile(...); the flag stays set for later calls
     * until changed.
     */
    public PushFileManager showProgressDialog(boolean isShow) {
        showDialog = isShow;
        if (manager == null) {
            manager = new PushFileManager();
        }
        return manager;
    }

    /**
     * 上传文件，目前只处理图片
     *
     * @param type
     * @param file
     * @param mContext
     * @param pushFileCallback
     */
    public void pushFile(final int type, File file, final Context mContext, final PushFileCallback pushFileCallback) {

        this.mPushFileCallback = pushFileCallback;

        // A new dialog is built on every call, even when it is not shown, so onLoading always has
        // a target; the max of 100 matches the percentage computed there.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCanceledOnTouchOutside(false);

        if (showDialog) {
            mProgressDialog.show();
        }

        // Image flow: the upload returns UpFileImageData, saveImage registers it, and only then
        // does the caller's onSucess receive the saved id and URL.
        if (type == IMAGE) {
            PushFileManager.getInstance(mContext).upLoadImage(file, new UploadFileImageCallback() {
                @Override
                public void onSucess(UpFileImageData upFileImageData) {
                    // Copies the uploaded picUrl into accessUrl before saving, because saveImage
                    // serializes the whole object as the request body.
                    upFileImageData.setAccessUrl(upFileImageData.getPicUrl());
                    PushFileManager.getInstance(mContext).saveImage(type, upFileImageData, new SaveFileCallback() {
                        @Override
                        public void call(int type, UpFileCallBean bean) {
                            if (pushFileCallback != null) {
                                pushFileCallback.onSucess(type, bean);
                            }
                        }
                    });
                }
            });
        }

    }


    /**
     * Asks the server to prepare an upload from the file's name and size, then passes the parsed
     * PrepareUploadData with the given type to the callback; errors and unsuccessful results go to
     * mPushFileCallback instead.
     */
    private void getPrepareUpload(final int type, File file, final PrepareUploadCallback prepareUploadCallback) {

        UpFileApi.getVideoPrepareUploadInform(file, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                final Result result1 = JsonParser.getResult(result);
                // When the result is unsuccessful, the data is not parsed and the caller gets
                // onFail with an empty message.
                if (result1.isSuccess()) {
                    String data = JsonParser.getDataString(result);
                    PrepareUploadData mPrepareUploadData = new Gson().fromJson(data, PrepareUploadData.class);

                    if (prepareUploadCallback != null) {
                        prepareUploadCallback.call(type, mPrepareUploadData);
                    }

                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable cause, boolean isOnCallback) {
                cause.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Sends the file as a multipart upload. Progress events update the shared dialog, and a
     * successful response is parsed into UpFileImageData and handed to the callback. onFinished
     * then dismisses the dialog.
     */
    private void upLoadImage(File file, final UploadFileImageCallback uploadFileImageCallback) {

        UpFileApi.upImage(file, new Callback.ProgressCallback<String>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                Log.e(TAG, "onProgress -->total=" + total + ",current=" + current + "isDownloading=" + isDownloading);

                // Percentage of bytes sent: current 512 of total 2048 gives 25.0, which the dialog
                // gets as 25. If total is 0, the float division yields NaN (cast to 0) or Infinity
                // (cast to Integer.MAX_VALUE).
                float progress = 100 * ((float) current) / ((float) total);
                Log.e(TAG, "progress=" + progress);

                if (mProgressDialog != null) {
                    mProgressDialog.setProgress((int) progress);
                }
            }


            @Override
            public void onSuccess(String result) {
                final Result result1 = JsonParser.getResult(result);
                if (result1.isSuccess()) {
                    String data = JsonParser.getDataString(result);
                    // Gson maps the response's data portion onto UpFileImageData; unknown fields
                    // are ignored.
                    UpFileImageData mUpFileData = new Gson().fromJson(data, UpFileImageData.class);
                    if (uploadFileImageCallback != null) {
                        uploadFileImageCallback.onSucess(mUpFileData);
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }

                LogUtil.e("请求结果：" + result);
            }


            @Override
            public void onError(Throwable cause, boolean isOnCallback) {
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }


            // Runs after the other outcome callbacks, so the dialog is dismissed while saveImage's
            // request, started from onSuccess, may still be running.
            @Override
            public void onFinished() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Marks the record with type 2 and the current node code, sends it, and turns pictureId and
     * accessUrl from the response into an UpFileCallBean for the callback.
     */
    private void saveImage(final int type, UpFileImageData imageData, final SaveFileCallback saveFileCallback) {

        // A null imageData skips the field setup and is still handed to the save request.
        if (imageData != null) {
            imageData.setType(2);
            imageData.setEnterpriseCode(ConfigKeep.getNode().getNodeCode());
        }

        UpFileApi.saveImage(imageData, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);

                final Result result1 = JsonParser.getResult(result);
                if (result1.isSuccess()) {
                    try {
                        // The filtered object must hold pictureId as an int and accessUrl. If
                        // either is missing, a JSONException is thrown and only printed, so
                        // neither the save callback nor onFail runs.
                        JSONObject jsonObject = JsonParser.filterData(result);
                        int id = jsonObject.getInt("pictureId");
                        String resultUrl = jsonObject.getString("accessUrl");

                        UpFileCallBean upFileCallBean = new UpFileCallBean();
                        upFileCallBean.setId(id);
                        upFileCallBean.setUrl(resultUrl);

                        if (saveFileCallback != null) {
                            saveFileCallback.call(type, upFileCallBean);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mPushFileCallback != null) {
                        mPushFileCallback.onFail("");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (mPushFileCallback != null) {
                    mPushFileCallback.onFail("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void saveVideo(final int type, UpFileVideoData videoData, final SaveFileCallback saveFileCallback) {

    }

}

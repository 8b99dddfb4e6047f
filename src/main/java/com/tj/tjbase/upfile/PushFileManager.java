/*
 * Uploads local files to the server, registers them as resources and reports the outcome through
 * callbacks. pushFile sends one multipart upload, parses the response by type code, then hands off
 * to saveImage or saveVideo, whose save request yields the resource id that reaches the callback.
 * pushFileList runs pushFile for every file at once and joins the results by list position, while
 * getTotalSize and getCurrentUpTotalSize feed its combined progress. Upload and save chains join
 * the caller's CompositeDisposable, so disposing it stops pending answers; getQiNiuToken fetches
 * an upload token on a separate chain.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.bean.PushImageFileResponse;
import com.tj.tjbase.bean.PushVideoFileResponse;
import com.tj.tjbase.bean.SaveVideoParams;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.upfile.callback.QiNiuTokenCallback;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.MultiPartUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Each upload chain captures the callback and type passed to pushFile rather than reading fields,
 * which lets pushFileList start many uploads on one shared instance.
 */
public class PushFileManager {
    /**
     * Type codes accepted by pushFile pick the form "type" value and which save request follows;
     * AUDIO has no save step, and IMAGE_PHOTO shares the image path with IMAGE.
     */
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;
    public static final int AUDIO = 2;
    public static final int IMAGE_PHOTO = 6;
    private static final String TAG = PushFileManager.class.getSimpleName();
    private static PushFileManager manager;
    PushFileCallback mPushFileCallback;

    /**
     * Lazily builds one process-wide instance with double-checked locking; the context argument is
     * never read, so any context returns the same object.
     */
    public static PushFileManager getInstance(final Context context) {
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
     * 加载进度框
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "", "正在努力上传中。。。");
        return dialog;
    }


    /**
     * Sums the byte length of each file as the denominator for combined progress; files of 100 and
     * 300 bytes give 400, and an empty list gives 0.
     */
    public long getTotalSize(List<UpFile> list) {
        long totalSize = 0;
        for (int i = 0; i < list.size(); i++) {
            totalSize = totalSize + list.get(i).length();
        }
        return totalSize;
    }

    /**
     * Sums the amount each file reports through getCurrent, cast to long; with getTotalSize, files
     * at 50 of 100 and 150 of 300 give 200 of 400.
     */
    public long getCurrentUpTotalSize(List<UpFile> list) {
        long totalSize = 0;
        for (int i = 0; i < list.size(); i++) {
            totalSize = (long) (totalSize + list.get(i).getCurrent());
        }
        return totalSize;
    }


    /**
     * Starts every upload at once rather than in sequence, so answers can arrive in any order. On
     * an empty list no upload starts and no callback is ever made. Each failing file reports
     * onFail on its own, and the success count then stays short of the list size, so the batch
     * onSucess does not follow.
     */
    public void pushFileList(CompositeDisposable compositeDisposable, List<UpFile> list, Context context, PushFilesCallback mPushFilesCallback) {
        // Counts completed files; only its size is read, as the signal that every upload has
        // answered.
        final ArrayList tempase = new ArrayList();
        // Result slots indexed by file position, so the final list keeps input order whatever
        // order the uploads finish in.
        final UpFileCallBean[] sucList = new UpFileCallBean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            UpFile upFile = list.get(i);
            int type = upFile.getType();
            LogUtil.e("========统一上传问题  合并上传==pushFileList================" + type);
            final int finalI = i;
            // The loop index goes to PushFileIndexCallBack, and the poistion argument of its
            // onSucess is the slot used below.
            pushFile(compositeDisposable, type, upFile, context, new PushFileIndexCallBack(i) {
                @Override
                public void onLoading(long total, long current) {
                    Log.e(TAG, finalI + "pushFiles: onLoading==" + current);
                    if (mPushFilesCallback != null) {
                        // Reports batch-wide totals rather than this file's own figures, so the
                        // caller can drive one bar; both sums are recomputed over the whole list
                        // on each tick.
                        mPushFilesCallback.onLoading(getTotalSize(list), getCurrentUpTotalSize(list));
                    }
                }

                @Override
                public void onSucess(int type, int poistion, UpFileCallBean upFile) {
                    Log.e(TAG, finalI + "pushFiles: onSucess_id==" + upFile.getId());
                    Log.e(TAG, finalI + "pushFiles: onSucess_data==" + upFile.getUrl());
                    if (upFile != null) {
                        upFile.setType(type);
                        // Stores by position before counting, so the array is complete by the time
                        // the size check below passes.
                        sucList[poistion] = upFile;
                        tempase.add(upFile);
                        LogUtil.e("===pushFile==onSucess==========tempList==========" +
                                tempase.size() + "==files==" + list.size());
                        // Fires once the count equals the list size; with three files finishing in
                        // order 2, 0, 1, the third success brings the count to 3 and the callback
                        // gets the results for positions 0, 1 and 2.
                        if (tempase.size() == list.size() && mPushFilesCallback != null) {
                            // Copies the fixed-size array view into a fresh ArrayList that the
                            // callback may keep or change.
                            ArrayList<UpFileCallBean> tempList = new ArrayList<>(Arrays.asList(sucList));
                            mPushFilesCallback.onSucess(tempList);
                        }
                    } else {
                        if (mPushFilesCallback != null) {
                            mPushFilesCallback.onFail("上传失败");
                        }
                    }
                }

                @Override
                public void onFail(String s) {
                    Log.e(TAG, finalI + "pushFiles: onFail_msg==" + s);
                    if (mPushFilesCallback != null) {
                        mPushFilesCallback.onFail("上传失败");
                    }
                }
            });
        }


    }


    /**
     * Uploads one file as the multipart field "file", with a "type" form part derived from the
     * type constant. Only IMAGE, IMAGE_PHOTO and VIDEO responses are then registered through a
     * second save request; other types have no save request, so no resource id to hand on, and
     * are reported as failed instead of left without an answer.
     */
    public void pushFile(CompositeDisposable comPositeDisposable, int type, UpFile file, Context context, PushFileCallback mPushFileCallback) {
        LogUtil.e("=======整体上传文件的回调====pushFile=============" + type);
        this.mPushFileCallback = mPushFileCallback;
        // Stays "file" for any code outside the four constants; both image codes send "img".
        String upType = "file";
        switch (type) {
            case IMAGE:
                upType = "img";
                break;
            case VIDEO:
                upType = "video";
                break;
            case AUDIO:
                upType = "audio";
                break;
            case IMAGE_PHOTO:
                upType = "img";
                break;
        }
        this.mPushFileCallback = mPushFileCallback;
        // The UpFile is accepted as a File here and streamed as the body, while the part name
        // "file" and the file's own name form the multipart header.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Map<String, RequestBody> params = new HashMap<>();
        // Adds the type value as a separate text part sent in the same request as the file part.
        MultiPartUtil.putRequestBodyMap(params, "type", upType);
        // Adding the subscription to the caller's container lets the caller cancel the upload, and
        // with it the later save step, by disposing the container.
        comPositeDisposable.add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Emits one empty string whose value is never read; it only triggers the
                        // flatMap, so the upload call is made at subscription, once per pushFile
                        // call.
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).flatMap(s -> BaseModel.instance().uploadFile(params, body))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                switch (type) {
                                    case IMAGE:
                                    case IMAGE_PHOTO:
                                        // Parses the body as an image response; when the data
                                        // section is missing the upload gave nothing to register,
                                        // so failure is reported instead of calling saveImage.
                                        PushImageFileResponse.DataBean mData = new Gson().fromJson(s, PushImageFileResponse.class).getData();
                                        if (mData != null) {
                                            // Success is reported only from saveImage once the
                                            // resource is saved, so the callback waits for both
                                            // requests.
                                            saveImage(comPositeDisposable, type, mData, mPushFileCallback);
                                        } else if (mPushFileCallback != null) {
                                            mPushFileCallback.onFail("上传失败");
                                        }
                                        break;
                                    case VIDEO:
                                        PushVideoFileResponse.DataBean mVideoData = new Gson().fromJson(s, PushVideoFileResponse.class).getData();
                                        if (mVideoData != null) {
                                            saveVideo(comPositeDisposable, type, mVideoData, mPushFileCallback);
                                        } else if (mPushFileCallback != null) {
                                            mPushFileCallback.onFail("上传失败");
                                        }
                                        break;
                                    default:
                                        if (mPushFileCallback != null) {
                                            mPushFileCallback.onFail("上传失败");
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport or transformer error ends the chain and reports
                                // failure, and no save request is made.
                                super.onError(e);
                                if (mPushFileCallback != null) {
                                    mPushFileCallback.onFail("上传失败");
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        })

        );

    }

    /**
     * Registers an uploaded image as a resource from the upload's metadata, then reports the id
     * and URL taken from the save response; the file name serves as both title and file name.
     */
    private void saveImage(CompositeDisposable comPositeDisposable, int type, PushImageFileResponse.DataBean bean, PushFileCallback mPushFileCallback) {


        // The request map is built inside create, so it is assembled only when the chain is
        // subscribed.
        comPositeDisposable.add(Observable.create(emitter -> {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("title", bean.getFileName());
            requestMap.put("fileName", bean.getFileName());
            requestMap.put("fileSize", bean.getFileSize());
            requestMap.put("height", bean.getHeight());
            requestMap.put("url", bean.getFileUrl());
            requestMap.put("width", bean.getWidth());
            // These three values are fixed for every image save and do not depend on the upload
            // response.
            requestMap.put("isShare", 1);
            requestMap.put("classifyType", 2);
            requestMap.put("categoryId", 0);

            emitter.onNext(requestMap);
            emitter.onComplete();
        })
                .flatMap(s -> BaseModel.instance().saveUploadPicture((Map<String, Object>) s))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogUtil.e("请求结果：" + s);
                        // Checks the response's success flag before reading any fields; a false
                        // flag reports failure without parsing.
                        if (BaseJsonParser.getResult(s).isSuccess()) {
                            try {
                                // Parses with the project's JSONObject, assigned to the org.json
                                // type; if reading resourceId or url throws JSONException, the
                                // failure branch runs.
                                JSONObject jsonObject = new com.tj.tjbase.bean.JSONObject(s);
                                int resId = jsonObject.getInt("resourceId");
                                String imgUrl = jsonObject.getString("url");
                                UpFileCallBean upfileBean = new UpFileCallBean();
                                upfileBean.setId(resId);
                                upfileBean.setUrl(imgUrl);
                                if (mPushFileCallback != null) {
                                    mPushFileCallback.onSucess(type, upfileBean);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (mPushFileCallback != null) {
                                    mPushFileCallback.onFail("上传失败");
                                }
                            }
                        } else {
                            if (mPushFileCallback != null) {
                                mPushFileCallback.onFail("上传失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (mPushFileCallback != null) {
                            mPushFileCallback.onFail("上传失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Registers every transcoded stream of an uploaded video in one batch request and reports the
     * first stream id returned; null data is reported as a failure before anything is read.
     */
    private void saveVideo(CompositeDisposable comPositeDisposable, int type, PushVideoFileResponse.DataBean mVideoData, PushFileCallback mPushFileCallback) {
        if (mVideoData == null) {
            if (mPushFileCallback != null) {
                mPushFileCallback.onFail("上传失败");
            }
            return;
        }
        // The video data must carry transcode info with a streams list; each entry becomes one
        // save record.
        List<PushVideoFileResponse.DataBean.TranscodeConfigInfoBean.StreamsBean> streams = mVideoData.getTranscodeConfigInfo().getStreams();
        List<SaveVideoParams> saveVideoParams = new ArrayList<>();
        // Per stream: transcode URL, name, file name, format, bitrates, width, height and key.
        // Repeated on every record from the video data: path, code, file size, node user, original
        // name, cover, duration and source URL. Two streams give two records.
        for (int i = 0; i < streams.size(); i++) {
            PushVideoFileResponse.DataBean.TranscodeConfigInfoBean.StreamsBean streamsBean = streams.get(i);
            SaveVideoParams saveVideoParam = new SaveVideoParams();
            saveVideoParam.setAbsoluteFullPath(mVideoData.getAbsoluteFullPath());
            saveVideoParam.setAccessUrl(streamsBean.getTranscodeFileUrl());
            saveVideoParam.setBitStreamName(streamsBean.getTranscodeName());
            saveVideoParam.setClassifyType(2);
            saveVideoParam.setCode(mVideoData.getTranscodeConfigInfo().getCode());
            saveVideoParam.setFileName(streamsBean.getFileName());
            saveVideoParam.setFileSize(mVideoData.getFileSize());
            saveVideoParam.setFlieLayout(streamsBean.getParams().getFormat());
            saveVideoParam.setIsShare(1);
            saveVideoParam.setNodeUserId(mVideoData.getTranscodeConfigInfo().getNodeUserId());
            saveVideoParam.setOriginalFilename(mVideoData.getOriginalFilename());
            // Uses the first poster URL as the cover, or an empty string when the list is null or
            // empty; the same cover goes on every record.
            String picAccessUrl = "";
            if (mVideoData.getPosterUrls() != null && mVideoData.getPosterUrls().size() > 0) {
                picAccessUrl = (String) mVideoData.getPosterUrls().get(0);
            }
            saveVideoParam.setPicAccessUrl(picAccessUrl);
            saveVideoParam.setResourceAudioBps(streamsBean.getParams().getAudiobitrate());
            saveVideoParam.setResourceLength(mVideoData.getDuration());
            saveVideoParam.setResourceVideoBps(streamsBean.getParams().getVideobitrate());
            saveVideoParam.setSource(1);
            saveVideoParam.setSourceAccessUrl(mVideoData.getFileUrl());
            saveVideoParam.setVideoHeight(streamsBean.getParams().getHeight());
            saveVideoParam.setVideoWidth(streamsBean.getParams().getWidth());
            saveVideoParam.setKey(streamsBean.getKey());
            saveVideoParams.add(saveVideoParam);
        }


        comPositeDisposable.add(
                Observable.create(emitter -> {
                    // Serializes the whole list as one JSON array, so two streams yield a
                    // two-element array sent in a single save call.
                    emitter.onNext(new Gson().toJson(saveVideoParams));
                    emitter.onComplete();
                })
                        .flatMap(s -> BaseModel.instance().saveUploadStreamButch((String) s))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                LogUtil.e("请求结果：" + s);
                                if (BaseJsonParser.getResult(s).isSuccess()) {
                                    try {
                                        JSONObject jsonObject = new com.tj.tjbase.bean.JSONObject(s);
                                        // Only the first entry of streamIds is reported, even when
                                        // several streams were saved; if reading it throws
                                        // JSONException, failure is reported.
                                        int resId = jsonObject.getJSONArray("streamIds").getInt(0);
                                        if (resId != 0) {
                                            UpFileCallBean upfileBean = new UpFileCallBean();
                                            upfileBean.setId(resId);
                                            if (mPushFileCallback != null) {
                                                mPushFileCallback.onSucess(type, upfileBean);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (mPushFileCallback != null) {
                                            mPushFileCallback.onFail("上传失败");
                                        }
                                    }

                                } else {
                                    if (mPushFileCallback != null) {
                                        mPushFileCallback.onFail("上传失败");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                if (mPushFileCallback != null) {
                                    mPushFileCallback.onFail("上传失败");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

    }


    /**
     * Matches the IMAGE and IMAGE_PHOTO codes by their values.
     */
    private boolean isImageType(int type) {
        return type == 0 || type == 6;
    }

    /**
     * Requests an upload token for image codes from the resource endpoint and for code 1, VIDEO,
     * from the stream endpoint. Any other code, such as AUDIO, starts no request and gets no
     * callback. The type goes back with the token, so one callback can serve both kinds.
     */
    public void getQiNiuToken(int type, QiNiuTokenCallback qiNiuTokenCallback) {
        // The two conditions cannot both hold, since image codes are 0 and 6, so at most one
        // request starts per call.
        if (isImageType(type)) {
            Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    Map<String, Object> requestParams = new HashMap<>();
                    requestParams.put("source", 2);
                    requestParams.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                    requestParams.put("picType", 0);

                    emitter.onNext(requestParams);
                    emitter.onComplete();
                }
            }).flatMap(requestParams -> BaseModel.instance().getResourceUploadToken(requestParams))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // the response carries the upload token, so it is not logged
                            LogUtil.e("请求结果：" + BaseJsonParser.getResult(s).isSuccess());
                            if (BaseJsonParser.getResult(s).isSuccess()) {
                                try {
                                    // The token is read from the data section that filterData
                                    // extracts from the response.
                                    String mToken = BaseJsonParser.filterData(s).getString("token");
                                    if (qiNiuTokenCallback != null) {
                                        qiNiuTokenCallback.onSucess(type, mToken);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (qiNiuTokenCallback != null) {
                                    // Failures here pass an empty message, unlike the upload
                                    // path's fixed failure text.
                                    qiNiuTokenCallback.onFail("");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onFail("");
                            }
                        }
                    });
        }
        if (type == 1) {
            Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    Map<String, Object> requestParams = new HashMap<>();
                    requestParams.put("source", 2);
                    requestParams.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");
                    // Sends the type code itself, always 1 in this branch, where the image request
                    // sends picType instead.
                    requestParams.put("type", type);

                    emitter.onNext(requestParams);
                    emitter.onComplete();
                }
            }).flatMap(requestParams -> BaseModel.instance().getStreamUploadToken(requestParams))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // the response carries the upload token, so it is not logged
                            LogUtil.e("请求结果：" + BaseJsonParser.getResult(s).isSuccess());
                            if (BaseJsonParser.getResult(s).isSuccess()) {
                                try {
                                    String mToken = BaseJsonParser.filterData(s).getString("token");
                                    if (qiNiuTokenCallback != null) {
                                        qiNiuTokenCallback.onSucess(type, mToken);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (qiNiuTokenCallback != null) {
                                    qiNiuTokenCallback.onFail("");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                            if (qiNiuTokenCallback != null) {
                                qiNiuTokenCallback.onFail("");
                            }
                        }
                    });
        }

    }


}

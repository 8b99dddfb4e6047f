/*
 * Lets the user write a comment or reply on a content item, attach up to three compressed
 * pictures, upload those pictures one after another and then post the comment. The intent extras
 * fix the target content, parent id, type and guest speech id, and an emotion fragment supplies
 * the picture and send buttons, which call back into getImages and sendMessage. sendMessage leads
 * to upLoadToJoinData, which resets the upload state, shows a progress dialog and starts
 * uploadFile at index 0. Each CallBack.onSuccess records the returned id and then either uploads
 * the next file or calls commentSubmit. currentPaths and selectedFileList are kept in step by
 * index and drive the three preview slots, and after a successful post a raffle chance may be
 * offered before the activity finishes.
 */
package com.zc.hubei_news.ui.comment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.bean.MyFile;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.utils.HttpUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.PictureUtil;
import com.zc.hubei_news.utils.TaskResult;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Serves as the click listener for its own buttons and as both listeners of the emotion fragment,
 * so the picture and send actions arrive here through getImages and sendMessage.
 */
public class TopicCommentEditTextActivity extends BaseActivity implements View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {
    private final static int REQUEST_CODE = 22;

    private Context context;
    private EmotionMainFragment emotionMainFragment;
    private TextView tilte;
    //文本输入框
    private EditText et_emotion;
    //取消评论按钮
    private TextView btn_comment_cancel;
    /**
     * Each preview slot pairs an image with its delete button; slot 0 shows currentPaths.get(0),
     * and the following pairs show indexes 1 and 2.
     */
    private ImageView image, delete_image;//图片1
    private ImageView image1, delete_image1;//图片2
    private ImageView image2, delete_image2;//图片3
    private RelativeLayout rl_image, rl_image1, rl_image2;
    private RelativeLayout ll_comment;
    /**
     * Paths of compressed temporary picture files in display order; index i matches
     * selectedFileList index i and preview slot i, and onDestroy deletes the files still listed
     * here.
     */
    private List<String> currentPaths = new ArrayList<>();
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Ids returned by the server for the files uploaded so far, in upload order; its size is
     * compared with selectedFileList to tell when every upload is done.
     */
    private List<Integer> resourceIdList = new ArrayList<>();
    /**
     * Ids of picture-type uploads only, joined by getPicPath into the "pics" parameter.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    /**
     * Bytes uploaded so far for each file index, replaced with a new array for each upload round
     * and summed by CallBack.onLoading to give overall progress.
     */
    SparseArray<Long> map;
    MyAlertDialog myAlertDialog;
    ProgressDialog pd;
    /**
     * Combined length of all selected files, the denominator of the progress percentage.
     */
    long totalSize1 = 0;
    /**
     * Handles of started upload requests, cancelled when the user confirms in netAbleUse; entries
     * can be null because uploadFile returns null for skipped files.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    private List<MyFile> selectedFileList;
    private String uploadPicJson;
    /**
     * Static, so the value is shared by every instance of this activity; onSuccess compares it
     * with 1 and resets it to 0 once all uploads finish.
     */
    static int count;
    private UploadPicBean uploadPicBean;
    String accessUrlPersonPhoto = null;
    private Content content;
    /**
     * Defaults to "0" when the caller passes no parent id.
     */
    private String parentId;
    private int type,guestSpeechId;
    private boolean isSupportEmo=true;

    private int relatedRaffleId;//评论文章后，可能获得的抽奖机会相关的抽奖ID。
    /**
     * Chooses between the reply and comment title and hint in initView.
     */
    private boolean isAddComment;

    /**
     * Intent key for whether the emotion panel is enabled; a missing extra counts as true.
     */
    public static final String EXTRA_EMOJO = "emojo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView because initView uses isAddComment, and initDatas comes
        // after initView because the fragment binds to ll_comment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edittext);

        Intent intent = getIntent();
        context = this;
        // When no content is passed, relatedRaffleId stays 0, so no raffle chance is requested
        // after posting.
        content = (Content) intent.getSerializableExtra("content");
        if (content != null) {
            relatedRaffleId = content.getRelatedRaffleId();
        }

        isSupportEmo = getIntent().getBooleanExtra(EXTRA_EMOJO,true);

        isAddComment = intent.getBooleanExtra("isAddComment", false);
        parentId = intent.getStringExtra("parentId");
        if(parentId == null){
            parentId = "0";
        }
        // Sent unchanged as the "type" parameter; 1 is used when the extra is missing.
        type = intent.getIntExtra("type",1);
        guestSpeechId = intent.getIntExtra("guestSpeechId",0);

        initView();

        initListentener();

        initDatas();
    }

    /**
     * Looks up every view, sets the title and hint by isAddComment, and focuses the text box so
     * the keyboard opens on it.
     */
    private void initView() {
        et_emotion = (EditText) findViewById(R.id.et_emotion);
        tilte = (TextView) findViewById(R.id.tilte);
        if (isAddComment) {
            tilte.setText("回复");
            et_emotion.setHint("请输入您要回复的内容");
        } else {
            tilte.setText("评论");
            et_emotion.setHint("请输入您要评论的内容");
        }
        btn_comment_cancel = (TextView) findViewById(R.id.btn_comment_cancel);
        image = (ImageView) findViewById(R.id.image);
        delete_image = (ImageView) findViewById(R.id.delete_image);
        image1 = (ImageView) findViewById(R.id.image1);
        delete_image1 = (ImageView) findViewById(R.id.delete_image1);
        image2 = (ImageView) findViewById(R.id.image2);
        delete_image2 = (ImageView) findViewById(R.id.delete_image2);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        rl_image1 = (RelativeLayout) findViewById(R.id.rl_image1);
        rl_image2 = (RelativeLayout) findViewById(R.id.rl_image2);
        ll_comment = (RelativeLayout) findViewById(R.id.ll_comment);
        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();

        //延迟100毫秒，显示软键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // showSoftInput acts on a focused view, so focus is requested again when the
                // delayed task runs.
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    et_emotion.requestFocus();
                    inputMethodManager.showSoftInput(et_emotion, 0);
                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the cancel and three delete buttons are wired here; picture selection and sending come
     * through the fragment's listeners.
     */
    public void initListentener() {
        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    private void initDatas() {
        // Created before the fragment is added, because the fragment's callbacks getImages and
        // sendMessage read this list.
        selectedFileList = new ArrayList<MyFile>();
        //添加Fragment(emotionview_demo_fragment.xml)
        initEmotionMainFragment();

    }

    /**
     * 初始化表情管理器
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", true);
        //替换fragment
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        //绑定内容view
        emotionMainFragment.bindToContentView(ll_comment);
        // Passes the EXTRA_EMOJO value read in onCreate.
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        //设置上下文，为获取资源
        emotionMainFragment.setContext(context);
        //设置图片点击监听
        emotionMainFragment.setGetImagesClickListener(this);
        //设置发送监听
        emotionMainFragment.setSendMessageClickListener(this);

        // getChildFragmentManager()在fragment中使用这个
        //getSupportFragmentManager()在activity中使用这个
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment fills fl_emotionview_main, and the transaction goes on the back stack.
        ft.replace(R.id.fl_emotionview_main, emotionMainFragment);
        ft.addToBackStack(null);
        //提交修改
        ft.commit();
    }

    /**
     * When the fragment reports that it intercepts the back press, nothing else happens; otherwise
     * super.onBackPressed would only pop the fragment transaction added to the back stack, so
     * finish() is also called to close the activity.
     */
    @Override
    public void onBackPressed() {
        boolean temp = !emotionMainFragment.isInterceptBackPress();
        if (temp) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Joins ids with commas and no trailing separator, for example [12, 34, 56] gives "12,34,56";
     * an empty list gives an empty string.
     */
    private String getPicPath(List<Integer> resourceIdList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < resourceIdList.size(); i++) {
            builder.append(resourceIdList.get(i));
            if (i != resourceIdList.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 评论列表提交
     */
    private void commentSubmit() {
        // Builds the request parameters from the content, the trimmed text, the picture ids and
        // the user, then posts them through submitComment.
        LogUtil.i("AAA","type="+type+"guestSpeechId="+guestSpeechId);
        // May be empty when pictures are attached, since sendMessage accepts pictures alone.
        String comment = et_emotion.getText().toString().trim();
        try {
            User user =  User.getInstance();

            Map<String, Object> param = new HashMap<>();
            param.put("contentType", content.getContentType());
            param.put("contentId", content.getRealId());
            param.put("comment", comment);//评论内容
            param.put("contentTitle",content.getTitle());
            param.put("frechannelId", content.getFrechannelId());

            // The same constant is sent as contentCode here, as nodeCode below, and with each
            // picture upload in uploadFile.
            param.put("contentCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            param.put("parentId",parentId);
            // Only ids from picture-type uploads go into this list; with no pictures the value is
            // an empty string.
            param.put("pics", getPicPath(resourceIdList_pic));
            //参数区分文章类型
            param.put("type", type);
            // cId is sent only when the content carries a non-zero content id.
            if (content.getContentId() != 0){
                param.put("cId", content.getContentId());
            }

            // Member id and nickname are added only for a logged-in user.
            if (user.isLogined()){
                param.put("memberId",user.getUserId());
                param.put("memberNickname",user.getUsername());
            }

            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            // The subscription is tracked in the set returned by getComPositeDisposable, which the
            // raffle request below also uses.
            getComPositeDisposable().add(submitComment(param).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String response) {
                    try {
                        // upLoadToJoinData creates this dialog before choosing between uploading
                        // and posting directly, so it exists on both paths.
                        myAlertDialog.dismiss();
                        JSONObject object = new JSONObject(response);
                        // A "suc" value of 1 means success; any other value shows the server
                        // message and keeps the activity open so the user can send again.
                        int stateCode = object.getInt("suc");
                        String statusMsg = object.getString("message");

                        if (stateCode == 1){
                            ToastUtils.showToast(statusMsg);
                            hintKeyBoard();
                            // With a positive raffle id, a draw chance is requested for this
                            // content's real id, with the constant 6 passed as given, and
                            // finishing waits for the callback.
                            if (relatedRaffleId>0){
                                ShakeChanceHandler.getDrawRaffleChance(
                                        getComPositeDisposable(),
                                        TopicCommentEditTextActivity.this,
                                        relatedRaffleId,
                                        content.getRealId(),
                                        6,
                                        new CallbackInterface1() {
                                            @Override
                                            public void onComplete(boolean isWriteInfo, int daffleForm) {

                                                // When the callback asks for info, a dialog is shown
                                                // whose positive button opens the lottery content
                                                // and whose close button only finishes; otherwise
                                                // the activity finishes at once.
                                                if (isWriteInfo){
                                                    OpenHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                        @Override
                                                        public void onClickPositive() {
                                                        // This local Content shadows the field and only
                                                        // describes the lottery to open: the raffle form
                                                        // from the callback, lottery type 2 and the raffle
                                                        // id.
                                                        Content content = new Content();
                                                        content.setRaffleForm(daffleForm);
                                                        content.setType(Content.Type.LOTTERY);
                                                        content.setLottery_type(2);
                                                        content.setId(relatedRaffleId);
                                                        OpenHandler.openContent(TopicCommentEditTextActivity.this,content);
                                                        finish();
                                                        }
                                                    },new ObtainRaffleDialog.OnClickCloseListener() {
                                                        @Override
                                                        public void onClickClose() {
                                                        finish();
                                                        }
                                                    });
                                                }else {
                                                    finish();
                                                }
                                            }
                                        });
                            }else {
                                finish();
                            }
                        } else {
                            ToastUtils.showToast( statusMsg + "");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("评论失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    e.printStackTrace();
                    ToastUtils.showToast("评论失败");
                    myAlertDialog.dismiss();
                }
            }));

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }



    /**
     * Hides the soft keyboard for the focused view's window; called after a successful post,
     * before the activity finishes.
     */
    public void hintKeyBoard() {

        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Deletes the compressed temporary files still listed and clears mDisposable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (currentPaths.size() > 0) {
            for (String path : currentPaths) {
                PictureUtil.deleteTempFile(path);
            }
        }
        if (mDisposable != null){
            mDisposable.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Each delete button removes the same index from both lists so they stay aligned, then
        // showImage refills the slots from the first one; deleting slot 0 of three moves the old
        // second picture into slot 0.
        switch (v.getId()) {
            case R.id.btn_comment_cancel://取消评论
                finish();
                break;
            case R.id.delete_image:
                currentPaths.remove(0);
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                currentPaths.remove(1);
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                currentPaths.remove(2);
                selectedFileList.remove(2);
                showImage();
                break;
        }
    }

    /**
     * The selector is asked for at most 3 minus the pictures already attached, for example 2 when
     * one is attached; with three attached only a toast is shown.
     */
    @Override
    public void getImages() {
        //发布吐槽 选择图片
        if (selectedFileList.size() < 3) {
            PictureSelectorUtils.getInstance().seletImage(TopicCommentEditTextActivity.this, 3 - selectedFileList.size(), new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> picturepaths) {
                    // A null selection result is ignored.
                    if (picturepaths != null) {
                        addAttachmentView(picturepaths);
                    }
                }
            });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Compresses each chosen picture off the main thread and then, on the main thread, appends the
     * compressed paths to currentPaths and rebuilds selectedFileList from them.
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        private final List<String> compressedPaths = new ArrayList<>();

        @Override
        protected TaskResult doInBackground(String... params) {
            try {
                // onPostExecute does not look at the result, so any paths compressed before an
                // exception are still added.
                for (int i = 0; i < params.length; i++) {
                    String picturepath = params[i];
                    String temppath = PictureUtil.compressImage(picturepath);
                    compressedPaths.add(temppath);
                }
                return TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }
        }

        @Override
        protected void onPostExecute(TaskResult result) {

            try {
                // selectedFileList is rebuilt from the whole of currentPaths instead of being
                // appended to, and every entry gets file type 1, the value the upload code treats
                // as a picture.
                currentPaths.addAll(compressedPaths);
                if (currentPaths.size() > 0) {
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            MyFile myFile = new MyFile(currentPaths.get(i), 1);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * paths ends up holding every chosen path in order, and all of them are compressed in one
     * background task.
     */
    public void addAttachmentView(List<String> picturepaths) {
        if (picturepaths != null && picturepaths.size() > 0) {
            String[] paths = new String[0];
            for (int i = 0; i < picturepaths.size(); i++) {
                paths = picturepaths.toArray(new String[picturepaths.size()]);
            }
            new CompressTask().execute(paths);
        }
    }

    @Override
    public void sendMessage() {
        String commentInfo = et_emotion.getText().toString().trim();
        if (selectedFileList != null && selectedFileList.size() >= 1 || !TextUtils.isEmpty(commentInfo)) {
            //判断是否有图片如果有先生成一条记录，调取上传图片接口，成功后组装请求吐槽接口所需参数，请求
            upLoadToJoinData();
        } else {
            ToastUtils.showToast("评论内容不能为空");
        }
    }

    /**
     * Hides all three slots and then shows slot i for path i, so after a deletion no gap is left;
     * indexes above 1 all go to the third slot, and getImages keeps the count at three or below.
     */
    private void showImage() {
        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);
        for (int i = 0; i < currentPaths.size(); i++) {
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }

    /**
     * Progress and result callback for the upload of the file at index; total is the combined size
     * of all files, not the size of this one.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private int index;
        private long total;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Progress lower than the value already recorded for this index is ignored, so the
            // percentage does not move backwards.
            if (current < map.get(index)) {
                return;
            }

            map.put(index, current);
            long tatolLoading = 0;
            // Adds up the bytes of every index; with 300 KB in total, file 0 done at 100 KB and
            // file 1 at 50 KB, the sum is 150 KB and the dialog shows 50.
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                tatolLoading += map.get(key);
            }

            // 进度按所有待上传文件的总大小计算
            int percent = (int) (((float) tatolLoading / this.total) * 100);
            myAlertDialog.setProgress(percent);
        }

        @Override
        public void onSuccess(String result) {
            try {
                LogUtil.i("AAA","上传图片result"+result);
                // The reply is passed through JsonParser.filterData and then mapped to
                // UploadPicBean with Gson.
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gson = new Gson();
                    uploadPicBean = gson.fromJson(JsonParser.filterData(uploadPicJson).toString(),UploadPicBean.class);
                }
                //处理上一次的缓存
                if (count - 1 == 0) {
                    if (resourceIdList.size() > 0) {
                        resourceIdList.clear();
                    }
                }
                // The picture id is preferred and the stream id is the fallback; when both are 0
                // no id is recorded for this file.
                if (uploadPicBean.getPictureId() != 0) {
                    resourceIdList.add(uploadPicBean.getPictureId());
                } else if (uploadPicBean.getStreamId() != 0) {
                    resourceIdList.add(uploadPicBean.getStreamId());
                }
                // Uploads are finished when there are as many ids as files: with two files, the
                // first success gives 1 of 2 and starts index 1, and the second gives 2 of 2 and
                // posts the comment.
                if (resourceIdList.size() == selectedFileList.size()) {
                    //上传完毕，调取吐槽接口
                    count = 0;

                    //判断上传的是否是图片如果是需要一个字段接受传递过去
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        LogUtil.i("AAA", "最后一个上传的是图片，地址：" + resourceIdList.get(resourceIdList.size() - 1));
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                } else {
                    //继续上传下一个
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("评论失败");
                myAlertDialog.dismiss();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ex.printStackTrace();
            ToastUtils.showToast("评论失败");
            myAlertDialog.dismiss();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }

    /**
     * Sets this index's progress to 0 before starting, so onLoading has a baseline to compare
     * with, and uploads only files of type 1 or 4; it returns null when the index is past the end
     * or the type is another one.
     */
    private Callback.Cancelable uploadFile(int index) {
        AppConfigKeep.getNode();
        map.put(index, 0l);
        Callback.Cancelable rquest = null;
        if (index < selectedFileList.size()) {
            if (selectedFileList.get(index).getFileType() == 1 || selectedFileList.get(index).getFileType() == 4) {
                rquest = Api.uploadResourcePicFile(selectedFileList.get(index), "ecdc5307-888e-4322-8817-f04bd81a7e82", new CallBack(index, totalSize1));
            }
            return rquest;
        }
        return null;
    }

    /**
     * Prepares a new upload round: a default UploadPicBean so later reads have an object, a
     * progress array sized to the file count, and a progress dialog that touches outside cannot
     * close.
     */
    private void upLoadToJoinData() {

        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        map = new SparseArray<>(selectedFileList.size());
        // Every file is uploaded again, so the ids and the size of an earlier round (one the
        // server refused) start from scratch, as on the two cancel paths.
        resourceIdList.clear();
        resourceIdList_pic.clear();
        totalSize1 = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            totalSize1 += selectedFileList.get(i).length();
        }
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        // On release of the back key, the user is asked whether to cancel or told the network is
        // down; returning false leaves the key to the dialog, which setCancelable(false) keeps
        // open.
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!HttpUtils.isNetworkConnected(TopicCommentEditTextActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;
            }
        });
        // With files attached, the dialog is shown first so its progress can be set, and the
        // upload chain starts at index 0; without files the comment is posted directly.
        if (selectedFileList != null && selectedFileList.size() > 0) {
            myAlertDialog.show();//只有在调用create() 或 show()之后才能对AlertDialog的弹出框中的控件进行操作。
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }

    /**
     * The request that posts the comment.
     */
    protected Observable<String> submitComment(Map<String, Object> param) {
        return BaseModel.instance().addTopicCommentData(param);
    }

    /**
     * Asks the user to confirm cancelling; on confirmation every recorded request is cancelled,
     * the ids and total size are reset and the progress dialog closes, while the negative button
     * only shows a toast and the uploads go on.
     */
    private void netAbleUse() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");

                for (Callback.Cancelable cb : cancleContro) {
                    if (cb != null) {
                        cb.cancel();
                    }
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(TopicCommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.create().show();
    }

    /**
     * Shown when back is pressed without a network; confirming resets the ids and total size and
     * closes the progress dialog without cancelling the recorded requests.
     */
    private void netDisableUse() {
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        dialog2.setMessage("当前网络不可用，请检查网络环境");
        dialog2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        dialog2.create().show();
    }

    /**
     * Returns the flag read and written only through this getter and the setter below.
     */
    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }


    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    /**
     * Starts as true for each new activity instance.
     */
    private boolean enableAdvertisement = true;

}

/*
 * Shows a questionnaire for filling in or, when isSubmittedAnswer is set, for read-only review. It
 * loads the questionnaire's subjects, builds one view per subject into customLayout according to
 * its content type, and records answers in maps keyed by question id. Choice and judge questions
 * store a SubjectValue when a user clicks. Fill-in and open questions are read back from EditTexts
 * whose ids are computed from the question id. On submit the maps are validated in a fixed order,
 * turned into a JSON array and posted. A result dialog activity then opens, and when it returns,
 * this screen finishes. Fill-in question text is shown in a local HTML page inside a WebView,
 * which gets the text through a JavaScript bridge once the page has loaded.
 */
package com.zc.hubei_news.ui.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.survey.adapter.SurveyAnwserCheckBoxAdapter;
import com.zc.hubei_news.ui.survey.adapter.SurveyAnwserSingleGridAdapter;
import com.zc.hubei_news.ui.survey.adapter.SurveyAnwserSingleListAdapter;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.ui.survey.bean.Value;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyAwardActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreAwardActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.view.MyGridView;
import com.zc.hubei_news.view.MyListView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_question_subjects)
public class QuestionSubjectsActivity extends BaseActivityByDust {

    private static final String TAG = QuestionSubjectsActivity.class.getSimpleName();
    /**
     * Web view of the fill-in question built most recently; each initFillText call reassigns it,
     * and onDestroy detaches the "java" bridge from whatever it holds then.
     */
    private WebView mWebViewQusfill;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_submit_anwser)
    private JTextView tv_submit_anwser;
    @ViewInject(R.id.layout_anwser)
    private ViewGroup customLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;

    /**
     * Parsed subjects in server order; the index into this list is the position handed to each
     * init method.
     */
    private List<Content> mlist;
    private User user = null;
    /**
     * Sent as questionnaireId both when loading subjects and when submitting; it is 0 when the
     * "qid" extra is absent.
     */
    private int questionnaireId;
    /**
     * Comes from the "id" extra and is added to the submission as mainbodyId only when nonzero.
     */
    private int contentId;
    /**
     * True opens a read-only review: the submit button is hidden, no click listeners are attached,
     * and the stored own answer and the correct answer are displayed.
     */
    private boolean isSubmittedAnswer;
    private LayoutInflater inflater;


    //存储单选，单选图片，多选的
    Map<Integer, SubjectValue> mapValue = new LinkedHashMap<>();
    char firstE = 'A';                      //A(65)
    char lastE = 'Z';                       //Z(90)
    int firstEnglish = 65;
    /**
     * Raw string from the "memberInfo" extra, forwarded on submit unless it is empty or exactly
     * "{}".
     */
    private String memberInfo;

    //存储填空题的内容
    Map<Integer, List<Integer>> mapFillView = new LinkedHashMap<>();
    /**
     * Ids of the blanks of the fill-in question being built; initFillText replaces it with a fresh
     * list per question, so each list stored in mapFillView belongs to one question.
     */
    private List<Integer> customIdListFill = new ArrayList<>();
    /**
     * Multiplier for generated EditText ids: question id times 15000, plus 100, plus an index.
     * Question 3's first blank therefore gets 45000 + 100 + 0 = 45100.
     */
    int idNumber = 15000;
    //存储问答题的内容
    private List<Integer> customIdListAnwser = new ArrayList<>();
    /**
     * Maps each open question to the generated id of its EditText. Being a HashMap, it is iterated
     * during submit in hash order rather than in question order.
     */
    Map<Content, Integer> mapAnwserTextView = new HashMap<>();

    //存储判断题
    Map<Integer, SubjectValue> mapValueJudge = new LinkedHashMap<>();
    /**
     * The ids given to the "correct" and "wrong" radio buttons of every judge question. The
     * checked id, 1 or 0, is sent as the answer and matches the 1/0 coding of selfKey and rightKey
     * read in review mode.
     */
    int idNm = 1;
    int idNn = 0;
    /**
     * Settings of the web view configured last; reassigned for each fill-in question.
     */
    private WebSettings settings;
    /**
     * Serialises the per-blank Value list of each fill-in question into JSON text during submit.
     */
    Gson gson = new Gson();

    @Override
    protected void initEventAndData() {
        // init must run first: loadDate reads questionnaireId and isSubmittedAnswer, which init
        // takes from the intent.
        init();
        loadDate();
    }


    private void init() {
        user = User.getInstance();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userHeaderText.setText("问卷详情");
        // Missing extras fall back to 0, null or false, so a launch without "qid" requests
        // questionnaire 0.
        contentId = getIntent().getIntExtra("id", 0);
        questionnaireId = getIntent().getIntExtra("qid", 0);
        memberInfo = getIntent().getStringExtra("memberInfo");
        isSubmittedAnswer = getIntent().getBooleanExtra("isSubmittedAnswer", false);
        // In review mode the submit button is removed, so onSubmitClicked cannot be reached.
        tv_submit_anwser.setVisibility(isSubmittedAnswer ? View.GONE : View.VISIBLE);
    }

    private void loadDate() {
        // The loading overlay stays up until onError or onComplete of the request below hides it.
        progerss.setVisibility(View.VISIBLE);
        //1.组装参数
        Observable<Map<String, Object>> objectObservable = Observable.create(emitter -> {
            // The parameters are assembled inside Observable.create, so they are read when the
            // chain is subscribed, not when loadDate is called. memberId is added only for a
            // logged-in user.
            User user1 = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            if (user1 != null && user1.isLogined()) {
                params.put("memberId", user1.getUserId());
            }
            params.put("questionnaireId", questionnaireId);
            // Fixed node code sent with every subject request.
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();
        });

        // flatMap turns the single params map into the network call; the subscription is
        // registered with getComPositeDisposable().
        getComPositeDisposable().add(objectObservable.flatMap(new Function<Map<String, Object>, Observable<String>>() {
            @Override
            public Observable<String> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getQuestionnaireSubjectssString(params);
            }
        }).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                //问题类型 1.：单选  2：多选 3、填空题 4:问答题，其余：判断题
                mlist = JsonParser.getQuestionnaireSubjects(result, isSubmittedAnswer);
                // A null or empty list builds nothing; the overlay is still hidden by onComplete.
                if (mlist != null && mlist.size() > 0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        Content content = mlist.get(i);
                        if (content.getContentType() == 1) {
                            // Picture options use the grid variant; plain options use the list
                            // variant.
                            if (content.isSupportPicture()) {
                                initSingleSelectPicture(content, i);
                            } else {
                                initSingleSelect(content, i);
                            }
                        } else if (content.getContentType() == 2) {
                            initCheckbox(content, i);
                        } else if (content.getContentType() == 3) {
                            initFillText(content, i, content.getFillingJson());
                        } else if (content.getContentType() == 4) {
                            initAnwserText(content, i);
                        } else {
                            // Every content type other than 1 to 4 is rendered as a true/false
                            // question.
                            initJudgeText(content, i);
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load only hides the overlay and leaves customLayout empty; nothing
                // retries.
                progerss.setVisibility(View.GONE);

            }

            @Override
            public void onComplete() {
                progerss.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Builds a single-choice item backed by a list adapter. A placeholder SubjectValue with 0
     * chosen options is stored first, so an untouched required question fails the submit check
     * until OnItemClickSingle replaces it. In review mode no listener is attached. The adapter
     * instead receives the user's selfKey, and tv_right_key shows the letter of the option whose
     * id equals rightKey's value.
     */
    private void initSingleSelect(Content content, int position) {
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setAnwserNum(content.getAnwserNum());
        subjectValue.setIsAnswer(content.isAnswer());
        subjectValue.setNum0ptions(0);
        // mapValue is a LinkedHashMap, so this first put fixes the question's place in the submit
        // order; later puts for the same id keep that place.
        mapValue.put(content.getId(), subjectValue);
        View inflate = inflater.inflate(R.layout.questionsurvey_item_choise_single, null);
        MyListView listview_anwser = inflate.findViewById(R.id.listview_anwser);
        listview_anwser.setVisibility(View.VISIBLE);
        SurveyAnwserSingleListAdapter adapter = new SurveyAnwserSingleListAdapter(context);
        listview_anwser.setAdapter(adapter);
        RadioGroup rgCustom = inflate.findViewById(R.id.rg_custom_item);
        TextView tv_ques_single_title = inflate.findViewById(R.id.tv_ques_single_title);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        TextView tv_right_key = inflate.findViewById(R.id.tv_right_key);
        // The question number, title and "[单选题]" tag are joined, and getTitleTag styles the last
        // five characters, which are the tag, differently.
        tv_ques_single_title.setText(getTitleTag(content.getAnwserNum() + "." + content.getTitle() + "[单选题]", "[单选题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(content.getScore() + "分");
        if (content.getClassifyContents() != null && content.getClassifyContents().size() > 0) {
            List<Content> classifyContents = content.getClassifyContents();
            if (!isSubmittedAnswer) {
                tv_right_key.setVisibility(View.GONE);
                listview_anwser.setOnItemClickListener(new OnItemClickSingle(content, adapter));
            } else {
                adapter.setAnswerKey(content.getSelfKey());
                for (int j = 0; j < classifyContents.size(); j++) {
                    Content content1 = classifyContents.get(j);
                    // rightKey's value is parsed as an option id: with value "57", the option
                    // whose id is 57 supplies the letter that is shown.
                    String value = content.getRightKey().getValue();
                    if (!StringUtil.isEmpty(value)) {
                        // The label is made visible whenever rightKey has a value, and its text is
                        // set only inside the loop for the matching option.
                        tv_right_key.setVisibility(View.VISIBLE);
                        if (content1.getId() == Integer.parseInt(value)) {
                            tv_right_key.setText("正确答案：" + content1.getQuestChar());

                        }
                    }
                }

            }
            // The options are bound in both modes; only the listener and the answer key differ.
            adapter.setLists(content.getClassifyContents());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(inflate);
    }

    /**
     * Same flow as initSingleSelect, but the options are shown in the grid adapter and clicks go
     * to OnItemClickSinglePictrue.
     */
    private void initSingleSelectPicture(Content content, int position) {
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setAnwserNum(content.getAnwserNum());
        subjectValue.setIsAnswer(content.isAnswer());
        subjectValue.setNum0ptions(0);
        mapValue.put(content.getId(), subjectValue);
        View inflate = inflater.inflate(R.layout.questionsurvey_item_choise_single, null);
        MyGridView gridview_anwser = inflate.findViewById(R.id.gridview_anwser);
        gridview_anwser.setVisibility(View.VISIBLE);
        SurveyAnwserSingleGridAdapter adapter = new SurveyAnwserSingleGridAdapter(context);
        gridview_anwser.setAdapter(adapter);
        gridview_anwser.setFocusable(false);
        RadioGroup rgCustom = inflate.findViewById(R.id.rg_custom_item);
        TextView tv_ques_single_title = inflate.findViewById(R.id.tv_ques_single_title);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        TextView tv_right_key = inflate.findViewById(R.id.tv_right_key);
        tv_ques_single_title.setText(getTitleTag(content.getAnwserNum() + "." + content.getTitle() + "[单选题]", "[单选题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(content.getScore() + "分");
        if (content.getClassifyContents() != null && content.getClassifyContents().size() > 0) {
            List<Content> classifyContents = content.getClassifyContents();
            if (!isSubmittedAnswer) {
                tv_right_key.setVisibility(View.GONE);
                gridview_anwser.setOnItemClickListener(new OnItemClickSinglePictrue(content, adapter));
            } else {
                adapter.setAnswerKey(content.getSelfKey());
                for (int j = 0; j < classifyContents.size(); j++) {
                    Content content1 = classifyContents.get(j);
                    String value = content.getRightKey().getValue();
                    if (!StringUtil.isEmpty(value)) {
                        tv_right_key.setVisibility(View.VISIBLE);
                        if (content1.getId() == Integer.parseInt(value)) {
                            tv_right_key.setText("正确答案：" + content1.getQuestChar());

                        }
                    }
                }

            }
            adapter.setLists(content.getClassifyContents());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(inflate);
    }

    /**
     * Converts a zero-based index to a capital letter by adding firstEnglish: 0 gives "A" and 2
     * gives "C".
     */
    private String getUpperChar(int mIndex) {
        char index = (char) (mIndex + firstEnglish);
        return index + "";
    }

    /**
     * Builds a multiple-choice item. It stores the same kind of zero-option placeholder as the
     * single-choice builders, and OnItemClickCheckBox replaces it on every toggle. In review mode
     * the correct-answer label lists the letter of each option whose id appears in rightKey's
     * value.
     */
    private void initCheckbox(Content content, int position) {
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setAnwserNum(content.getAnwserNum());
        subjectValue.setIsAnswer(content.isAnswer());
        subjectValue.setNum0ptions(0);
        mapValue.put(content.getId(), subjectValue);
        View inflate = View.inflate(context, R.layout.questionsurvey_item_choise_checkbox, null);
        MyListView listview_ques_checkbox = inflate.findViewById(R.id.listview_ques_checkbox);
        listview_ques_checkbox.setVisibility(View.VISIBLE);
        SurveyAnwserCheckBoxAdapter adapter = new SurveyAnwserCheckBoxAdapter(context);
        // Tells the checkbox adapter whether options carry pictures, so one layout serves both
        // kinds.
        adapter.setSupportPic(content.isSupportPicture());
        listview_ques_checkbox.setAdapter(adapter);
        TextView tv_ques_single_title = inflate.findViewById(R.id.tv_ques_single_title);
        RadioGroup rgCustom = inflate.findViewById(R.id.rg_custom_item);
        ViewGroup layout_zidingyi = inflate.findViewById(R.id.layout_zidingyi);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        TextView tv_right_key = inflate.findViewById(R.id.tv_right_key);
        tv_ques_single_title.setText(getTitleTag(content.getAnwserNum() + "." + content.getTitle() + "[多选题]", "[多选题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(content.getScore() + "分");

        if (content.getClassifyContents() != null && content.getClassifyContents().size() > 0) {
            List<Content> classifyContents = content.getClassifyContents();
            if (!isSubmittedAnswer) {
                tv_right_key.setVisibility(View.GONE);
                // Clicks toggle options and rewrite this question's mapValue entry, including its
                // mostOptions limit.
                listview_ques_checkbox.setOnItemClickListener(new OnItemClickCheckBox(content, adapter));

            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("正确答案：");
                for (int j = 0; j < classifyContents.size(); j++) {
                    Content content1 = classifyContents.get(j);
                    int id = content1.getId();
                    String value = content.getRightKey().getValue();
                    if (!StringUtil.isEmpty(value)) {
                        tv_right_key.setVisibility(View.VISIBLE);
                        // Matches the option id only as a whole number inside rightKey's value.
                        // With value "12,3", id 3 matches, because it is preceded by a comma and
                        // followed by the end, while id 2 does not match, because it is preceded
                        // by the digit 1.
                        if (Pattern.compile("(^|\\D)" + id + "(\\D|$)").matcher(value).find()) {
                            stringBuilder.append(content1.getQuestChar() + ",");
                        }
                    }
                }
                // Drops the last character, which is the comma after the final matched letter when
                // at least one option matched.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                tv_right_key.setText(stringBuilder.toString());
            }
            // Unlike the single-choice builders, the user's own key is passed to the adapter in
            // both modes.
            adapter.setAnswerKey(content.getSelfKey());
            adapter.setLists(content.getClassifyContents());
            adapter.notifyDataSetChanged();

        }
        customLayout.addView(inflate);
    }

    /**
     * 填空题
     */
    private void initFillText(Content content, int position, String result) {

        // The rich text from getFillingJson goes to the web view, while the blanks are EditTexts
        // built from getTitle, one per <BLOCK> marker.
        View inflate = View.inflate(context, R.layout.questionsurvey_item_fill, null);
        TextView tv_ques_fill_title = inflate.findViewById(R.id.tv_ques_fill_title);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        TextView tv_right_key = inflate.findViewById(R.id.tv_right_key);
        ViewGroup layout_ques_fill = inflate.findViewById(R.id.layout_ques_fill);
        // The heading uses getFillingTitle, not getTitle, which holds the <BLOCK> markers.
        tv_ques_fill_title.setText(getTitleTag(content.getAnwserNum() + "." + content.getFillingTitle() + "[填空题]", "[填空题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(content.getScore() + "分");
        mWebViewQusfill = inflate.findViewById(R.id.web_qus_fill);
        initWebBox(mWebViewQusfill, result);
        Log.e(TAG, "initFillText:result== " + result);
        // 每个空的输入框 id 由题目 id 推算，提交时按 id 取值
        int id1 = content.getId() * idNumber;
        // A new list per question keeps the ids stored in mapFillView for earlier questions
        // unchanged.
        customIdListFill = new ArrayList<>();
        if (!TextUtils.isEmpty(content.getTitle())) {
            // The limit of -1 keeps trailing empty pieces, so a title ending in a marker still
            // counts it: "A<BLOCK>B<BLOCK>" splits into "A", "B" and "" and yields 2 blanks.
            String[] split = content.getTitle().split("<BLOCK>", -1);
            for (int i = 0; i < split.length - 1; i++) {
                View itemView = View.inflate(context, R.layout.questionsurvey_fill_edit_item, null);
                TextView tv_que_fill_num = itemView.findViewById(R.id.tv_que_fill_num);
                EditText et_ques_mutil = itemView.findViewById(R.id.et_ques_mutil);
                // Blanks are labelled from 1, e.g. "1、", "2、".
                tv_que_fill_num.setText((i + 1) + "、");
                layout_ques_fill.addView(itemView);
                // The blanks of one question get consecutive ids: question 3 yields 45100, 45101
                // and so on, which submit later reads back with findViewById.
                int id = id1 + 100 + i;
                et_ques_mutil.setId(id);
                customIdListFill.add(id);

            }
            //答案
            String key = content.getRightKey().getValue();
            // The correct-answer text is shown as stored whenever it is non-empty; this branch
            // does not check isSubmittedAnswer.
            if (!StringUtil.isEmpty(key)) {
                tv_right_key.setVisibility(View.VISIBLE);
                tv_right_key.setText("正确答案：" + key);
            } else {
                tv_right_key.setVisibility(View.GONE);
            }

        }
        // An entry is stored even when the title is empty. In that case the list is empty, and
        // submit still sends this question with an empty value array.
        mapFillView.put(content.getId(), customIdListFill);
        customLayout.addView(inflate);

    }

    /**
     * Configures a web view to display the given HTML through the local asset page; empty text
     * leaves the view unconfigured and nothing is loaded.
     */
    private void initWebBox(WebView mWebView, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mWebView.setInitialScale(100);
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // The bridge is registered under the name "java" before loading, so page script can call
        // java.getBody(). The same bridge goes to the client, which pushes the text once the page
        // has finished.
        JSBridgeInterface bridge = new JSBridgeInterface(this, mWebView);
        mWebView.addJavascriptInterface(bridge, "java");
        mWebView.setWebViewClient(new MyWebViewClient(title, bridge));

        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The question text is not loaded directly; the asset page loads first and receives the
        // text through the bridge in onPageFinished.
        mWebView.loadUrl(web_box_uri);
    }

    /**
     * Local page inside the app's assets that renders the fill-in text.
     */
    public static final String web_box_uri = "file:///android_asset/questionnaire_fill_block/fill_block.html";


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the web view held in mWebViewQusfill has its "java" interface removed here.
        if (mWebViewQusfill != null) {
            mWebViewQusfill.removeJavascriptInterface("java");
        }
    }

    /**
     * Builds an open question: a single EditText whose generated id is remembered in
     * customIdListAnwser and mapAnwserTextView, so onSubmitClicked can find the field and apply
     * the word-count rules.
     */
    private void initAnwserText(Content content, int position) {
        View inflate = View.inflate(context, R.layout.questionsurvey_item_qus_anwser, null);
        TextView tvQusAnwserTitle = inflate.findViewById(R.id.tv_ques_anwser_title);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        tvQusAnwserTitle.setText(getTitleTag(content.getAnwserNum() + "." + content.getTitle() + "[问答题]", "[问答题]"), TextView.BufferType.SPANNABLE);
        EditText et_ques = inflate.findViewById(R.id.et_ques);

        // setMaxEms and setMinEms size the field's width in ems. The character limits themselves
        // are checked only in onSubmitClicked; the hint just states them.
        if (content.getMaxWordcount() != 0) {
            et_ques.setMaxEms(content.getMaxWordcount());
            if (content.getMinWordcount() != 0) {
                et_ques.setMinEms(content.getMinWordcount());
                et_ques.setHint("请输入" + content.getMaxWordcount() + "字以内,最少输入" + content.getMinWordcount() + "字");
            } else {
                et_ques.setHint("请输入" + content.getMaxWordcount() + "字以内");
            }
        } else {
            et_ques.setHint("请输入内容");
        }
        // Unlike fill-in blanks, the list position is added: question 7 at position 4 gets 7 ×
        // 15000 + 100 + 4 = 105104.
        int id = content.getId() * idNumber + 100 + position;
        et_ques.setId(id);
        customIdListAnwser.add(id);
        tv_ques_score.setText(content.getScore() + "分");
        mapAnwserTextView.put(content, id);
        customLayout.addView(inflate);
    }


    /**
     * Styles the body and the trailing tag separately. For "3.ABC[单选题]" (10 characters, tag 5),
     * characters 0 to 5 get the text style and 5 to 10 get the tag style.
     */
    private SpannableString getTitleTag(String text, String tag) {
        int textLength = text.length();
        int tagLength = tag.length();
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(this, R.style.item_survey_text_style);
        spannableString.setSpan(textAppearanceSpan1, 0, textLength - tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(this, R.style.item_survey_tag_text_style1);
        spannableString.setSpan(textAppearanceSpan2, textLength - tagLength, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a true/false question with a zero-option placeholder in mapValueJudge, which
     * MyRbJudgeListener replaces once the user picks an answer.
     */
    private void initJudgeText(Content content, int position) {
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setAnwserNum(content.getAnwserNum());
        subjectValue.setIsAnswer(content.isAnswer());
        subjectValue.setNum0ptions(0);
        mapValueJudge.put(content.getId(), subjectValue);

        RadioButton radioOK;
        RadioButton radioNo;
        View inflate = View.inflate(context, R.layout.questionsurvey_item_qus_fields, null);
        TextView tvQusAnwserTitle = inflate.findViewById(R.id.tv_ques_anwser_title);
        TextView tv_ques_score = inflate.findViewById(R.id.tv_ques_score);
        TextView tv_right_key = inflate.findViewById(R.id.tv_right_key);
        tvQusAnwserTitle.setText(getTitleTag(content.getAnwserNum() + "." + content.getTitle() + "[判断题]", "[判断题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(content.getScore() + "分");
        RadioGroup rgSurveyField = inflate.findViewById(R.id.rg_survey_field);
        // The listener gets the question back from this tag, so one listener class serves every
        // judge group.
        rgSurveyField.setTag(content);
        radioOK = inflate.findViewById(R.id.rb_field_ok);
        radioNo = inflate.findViewById(R.id.rb_field_no);

        radioOK.setText(getJudgeTag("正确    √"), TextView.BufferType.SPANNABLE);
        // Fixed ids 1 and 0 are reused by every judge item; the listener looks them up inside its
        // own group.
        radioOK.setId(idNm);
        radioNo.setText(getJudgeTag("错误    ×"), TextView.BufferType.SPANNABLE);
        radioNo.setId(idNn);

        Content.SelfKeyBean selfKey = content.getSelfKey();
        Content.RightKeyBean rightKey = content.getRightKey();
        if (!isSubmittedAnswer) {

            tv_right_key.setVisibility(View.GONE);
            rgSurveyField.setOnCheckedChangeListener(new MyRbJudgeListener());
        } else {
            // Review mode shows the stored answer, but the buttons ignore taps and no listener is
            // set.
            radioOK.setClickable(false);
            radioNo.setClickable(false);
            String selfValue = selfKey.getValue();
            if (!StringUtil.isEmpty(selfValue)) {
                // A self value of 1 checks "correct" and 0 checks "wrong"; any other number leaves
                // both unchecked.
                int parseInt = Integer.parseInt(selfValue);
                radioOK.setChecked(parseInt == 1);
                radioNo.setChecked(parseInt == 0);
            }
            String value = rightKey.getValue();
            if (!StringUtil.isEmpty(value)) {
                tv_right_key.setVisibility(View.VISIBLE);
                // A right-key value of 1 reads as "correct"; any other number reads as "wrong".
                tv_right_key.setText(Integer.parseInt(value) == 1 ? "正确答案：正确" : "正确答案：错误");
            }
        }
        customLayout.addView(inflate);
    }

    /**
     * Styles every character but the last with one style and the final symbol with another. "正确
     * √" has 7 characters, so 0 to 6 get the text style and 6 to 7 the symbol style.
     */
    private SpannableString getJudgeTag(String tag) {
        int tagLength = tag.length();
        SpannableString spannableString = new SpannableString(tag);
        TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(this, R.style.item_survey_rbtext_style);
        spannableString.setSpan(textAppearanceSpan1, 0, tagLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(this, R.style.item_survey_rbtag_text_style1);
        spannableString.setSpan(textAppearanceSpan2, tagLength - 1, tagLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Event(R.id.rl_back)
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Validates and gathers answers in four passes (choices, fill-ins, open questions, judges).
     * The first failed rule shows a toast and returns without sending anything. Answers that pass
     * are appended to subjectValueList, which getJsonValue serialises for submitDate.
     */
    @Event(R.id.tv_submit_anwser)
    private void onSubmitClicked(View view) {
        List<SubjectValue> subjectValueList = new ArrayList<>();
        if (mapValue != null && mapValue.size() > 0) {
            Set<Integer> keys = mapValue.keySet();
            for (Integer key : keys) {
                SubjectValue subjectValue = mapValue.get(key);
                int num0ptions = subjectValue != null ? subjectValue.getNum0ptions() : 0;
                // A required choice still holding its zero-option placeholder, or whose last
                // checkbox was unticked, stops the submit.
                if (num0ptions == 0) {
                    if (subjectValue.isAnswer()) {
                        showToast("第" + subjectValue.getAnwserNum() + "题为必答题");
                        return;
                    }
                }
                // mostOptions is set only by OnItemClickCheckBox, so this upper bound applies to
                // multiple choice. With a limit of 2 and 3 ticked, the toast names the limit and
                // submit stops.
                if (subjectValue.getMostOptions() != 0) {
                    if (subjectValue.getMostOptions() < num0ptions) {
                        showToast("第" + subjectValue.getAnwserNum() + "题最多选择" + subjectValue.getMostOptions() + "个");
                        return;
                    }
                }
                // Unanswered optional choices are left out of the payload.
                if (num0ptions != 0) {
                    subjectValueList.add(subjectValue);
                }
            }
        }

        if (mapFillView != null && mapFillView.size() > 0) {
            Set<Integer> keys = mapFillView.keySet();
            for (Integer key : keys) {
                if (key != null) {
                    SubjectValue subjectValue = new SubjectValue();
                    List<Value> lists = new ArrayList<>();
                    List<Integer> integers = mapFillView.get(key);
                    for (int i = 0; i < integers.size(); i++) {
                        Value value = new Value();
                        EditText viewById = (EditText) findViewById(integers.get(i));
                        // Each blank is trimmed; empty blanks are sent as empty strings, and no
                        // required check applies to fill-ins.
                        String s = !TextUtils.isEmpty(viewById.getText().toString()) ? viewById.getText().toString().trim() : "";
                        value.setAnswer(s);
                        lists.add(value);
                    }
                    subjectValue.setSubtopic_id(key);
                    // Marks the value as JSON text so getJsonValue embeds it as an array rather
                    // than a string.
                    subjectValue.setValueFageIsArray(true);
                    subjectValue.setValue(gson.toJson(lists));
                    subjectValueList.add(subjectValue);
                }
            }
        }
        if (mapAnwserTextView != null && mapAnwserTextView.size() > 0) {
            Set<Content> keys = mapAnwserTextView.keySet();
            for (Content key : keys) {
                if (key != null) {
                    SubjectValue subjectValue = new SubjectValue();
                    EditText viewById = (EditText) findViewById(mapAnwserTextView.get(key));
                    // Unlike fill-in blanks, open answers are measured and sent untrimmed.
                    String s = viewById.getText().toString();
                    int maxCount = key.getMaxWordcount();
                    int minCount = key.getMinWordcount();

                    int length = s.length();
                    // Emptiness and the minimum apply only to required questions. For a required
                    // question with minimum 10, an 8-character answer stops the submit.
                    if (key.isAnswer()) {
                        if (length == 0) {
                            showToast("第" + key.getAnwserNum() + "题为必答题");
                            return;
                        }
                        if (minCount != 0) {
                            if (length < minCount) {
                                showToast("第" + key.getAnwserNum() + "题最少填写" + minCount + "个字");
                                return;
                            }
                        }
                    }
                    // The maximum applies to every open question: with a limit of 200, a
                    // 201-character answer stops the submit.
                    if (maxCount != 0) {
                        if (maxCount < length) {
                            showToast("第" + key.getAnwserNum() + "题最多填写" + maxCount + "个字");
                            return;
                        }
                    }

                    // Empty optional answers are not sent.
                    if (!TextUtils.isEmpty(s)) {
                        subjectValue.setSubtopic_id(key.getId());
                        subjectValue.setValue(s);
                        subjectValueList.add(subjectValue);
                    }

                }
            }
        }
        if (mapValueJudge != null && mapValueJudge.size() > 0) {
            Set<Integer> keys = mapValueJudge.keySet();
            for (Integer key : keys) {
                SubjectValue subjectValue = mapValueJudge.get(key);
                int num0ptions = subjectValue != null ? subjectValue.getNum0ptions() : 0;
                // A required judge question that was never tapped keeps its zero-option
                // placeholder and stops the submit.
                if (num0ptions == 0) {
                    if (subjectValue.isAnswer()) {
                        showToast("第" + subjectValue.getAnwserNum() + "题为必答题");
                        return;
                    }
                }
                if (num0ptions != 0) {
                    subjectValueList.add(subjectValue);
                }
            }
        }

        // All checks passed; the collected answers are serialised and posted.
        String jsonValue = getJsonValue(subjectValueList);
        submitDate(jsonValue);
    }

    /**
     * Produces a JSON array with one object per answer, holding subtopic_id and value. On
     * JSONException it returns null, which is then posted as the subjectValue parameter.
     */
    private String getJsonValue(List<SubjectValue> subjectValueList) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (subjectValueList != null && subjectValueList.size() > 0) {
                int size = subjectValueList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("subtopic_id", subjectValueList.get(i).getSubtopic_id());
                    if (subjectValueList.get(i).isValueFageIsArray()) {
                        // Fill-in values already hold JSON text, so they are parsed back into an
                        // array to nest them instead of quoting them.
                        JSONArray jsonArray1 = new JSONArray(subjectValueList.get(i).getValue());
                        jsonObject.put("value", jsonArray1);
                    } else {
                        jsonObject.put("value", subjectValueList.get(i).getValue());
                    }
                    jsonArray.put(jsonObject);
                }
            }

            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void submitDate(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("questionnaireId", questionnaireId);
        User user = User.getInstance();
        // For a logged-in user, the same id is sent under both userId and memberId.
        if (user != null && user.isLogined()) {
            params.put("userId", user.getUserId());
            params.put("memberId", user.getUserId());
        }
        if (contentId != 0) {
            params.put("mainbodyId", contentId);
        }
        params.put("subjectValue", content);
        if (!TextUtils.isEmpty(memberInfo)) {
            // An empty JSON object is treated the same as no member info.
            if (!memberInfo.equals("{}")) {
                params.put("memberInfo", memberInfo);
            }
        }


        // The server reply is parsed twice: first as a generic Result for the success flag, then
        // as the answer details.
        getComPositeDisposable().add(BaseModel.instance().addQuestionAnswerString(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String content) {
                        super.onNext(content);
                        Result result = JsonParser.getResult(content);
                        // Only suc == 1 opens a result dialog; any other value shows the server's
                        // message and keeps the screen open for another try.
                        if (result.getSuc() == 1) {
                            Content addQuestionAnswer = JsonParser.getAddQuestionAnswer(content);
                            // The grading and raffle flags select one of four dialogs: score with
                            // raffle, score only, raffle only, or thanks.
                            if (addQuestionAnswer.isGrade()) {//T=判分 F=不判分
                                if (addQuestionAnswer.isDrawRaffle()) {//T=抽奖 F=不抽奖
                                    showAwardScore(addQuestionAnswer);
                                } else {
                                    showScore(addQuestionAnswer);
                                }
                            } else {
                                if (addQuestionAnswer.isDrawRaffle()) {//T=抽奖 F=不抽奖
                                    showAward(addQuestionAnswer);
                                } else {
                                    showThanks();
                                }
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to the base subscriber; the form stays as it was.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Each dialog is started with request code 1, which onActivityResult treats as the end of the
     * flow.
     */
    private void showAwardScore(Content content) {
        Intent intent = new Intent(context, DialogSurveyScoreAwardActivity.class);
        intent.putExtra("score", content.getScore());
        intent.putExtra("raffleForm", content.getRaffleForm());
        intent.putExtra("raffleId", content.getRaffleId());
        startActivityForResult(intent, 1);
    }

    private void showScore(Content content) {
        Intent intent = new Intent(context, DialogSurveyScoreActivity.class);
        intent.putExtra("score", content.getScore());
        startActivityForResult(intent, 1);
    }

    private void showAward(Content content) {
        Intent intent = new Intent(context, DialogSurveyAwardActivity.class);
        intent.putExtra("raffleForm", content.getRaffleForm());
        intent.putExtra("raffleId", content.getRaffleId());
        startActivityForResult(intent, 1);
    }

    private void showThanks() {
        Intent intent = new Intent(context, DialogSurveyThanksActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from a dialog closes this screen, so the user returns to where the
        // questionnaire was opened.
        if (requestCode == 1) {
            finish();
        }
    }

    /**
     * Records a judge answer when the user taps one of the two buttons, replacing the placeholder
     * in mapValueJudge.
     */
    private class MyRbJudgeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Searching inside the group keeps the shared ids 1 and 0 from resolving to a button
            // of another judge item.
            View rb = group.findViewById(checkedId);
            // isPressed filters out checks not made by a touch, such as setChecked calls.
            if (rb != null && rb.isPressed()) {
                Content content = (Content) group.getTag();
                int checkBtnID = group.getCheckedRadioButtonId();
                SubjectValue subjectValue = new SubjectValue();
                subjectValue.setSubtopic_id(content.getId());
                subjectValue.setAnwserNum(content.getAnwserNum());
                subjectValue.setIsAnswer(content.isAnswer());
                subjectValue.setNum0ptions(1);
                // The checked id doubles as the answer: 1 for correct, 0 for wrong.
                subjectValue.setValue(checkBtnID + "");
                mapValueJudge.put(content.getId(), subjectValue);

            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_question_subjects;
    }


    /**
     * Loads the asset page, then hands the fill-in text to the bridge when loading finishes.
     */
    class MyWebViewClient extends WebViewClient {
        private String titleFill = "";
        JSBridgeInterface bridge;

        MyWebViewClient(String title, JSBridgeInterface bridge) {
            this.titleFill = title;
            Log.e(TAG, "MyWebViewClient:title== " + title);
            this.bridge = bridge;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alp = new AlphaAnimation(0f, 1);
            alp.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is kept inside this web view instead of opening another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alp = new AlphaAnimation(1f, 0);
            alp.setDuration(500);
            // Pushing only after the page has finished means the page's script is present when
            // setBody is invoked.
            bridge.setRichText(titleFill);
        }
    }

    /**
     * Passes both callbacks straight to the default implementation.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    //js 互调
    class JSBridgeInterface extends JSTool {
        /**
         * Text handed to the page; getBody returns the value set last.
         */
        private String richText;

        /**
         * richText is assigned before invokeJs, so getBody already returns it by the time the page
         * is asked to run setBody.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
            Log.e(TAG, "setRichText:setBody" + richText);
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Exposed to page script as java.getBody() through the name given in initWebBox.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;

        }

    }


    /**
     * Toggles one option of a multiple-choice question and rewrites the question's whole
     * SubjectValue from the adapter's current selection.
     */
    private class OnItemClickCheckBox implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserCheckBoxAdapter adapter;

        OnItemClickCheckBox(Content item, SurveyAnwserCheckBoxAdapter adapter) {
            this.items = item;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) return;
            Content item1 = items.getClassifyContents().get(position);

            if (item1 == null) return;
            // A second click on a ticked option unticks it, so the count can drop back to 0 and
            // count as unanswered.
            if (adapter.isItemChecked(item1.getId())) {
                adapter.setItemChecked(item1.getId(), false);
            } else {
                adapter.setItemChecked(item1.getId(), true);
            }
            adapter.notiaSelect(item1.getId());

            SubjectValue subjectValue = new SubjectValue();
            subjectValue.setSubtopic_id(items.getId());
            subjectValue.setMostOptions(items.getMostOptions());
            // The selected count feeds both the required check and the mostOptions check in
            // onSubmitClicked.
            subjectValue.setNum0ptions(adapter.getSelectedItem().size());
            subjectValue.setAnwserNum(items.getAnwserNum());
            subjectValue.setIsAnswer(items.isAnswer());
            // The value sent is the adapter's string of selected option ids.
            subjectValue.setValue(adapter.getSelectedStrIdItem());

            mapValue.put(items.getId(), subjectValue);

        }
    }

    /**
     * Records the chosen picture option's id as the answer and then updates the grid's highlight.
     */
    private class OnItemClickSinglePictrue implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserSingleGridAdapter adapter;

        OnItemClickSinglePictrue(Content item, SurveyAnwserSingleGridAdapter adapter) {
            this.items = item;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) return;
            Content item1 = items.getClassifyContents().get(position);

            if (item1 == null) return;

            SubjectValue subjectValue = new SubjectValue();
            subjectValue.setSubtopic_id(items.getId());
            // The answer is the option's id, not its letter or position.
            subjectValue.setValue(item1.getId() + "");
            subjectValue.setAnwserNum(items.getAnwserNum());
            subjectValue.setIsAnswer(items.isAnswer());
            subjectValue.setNum0ptions(1);
            mapValue.put(items.getId(), subjectValue);
            adapter.notiaSelect(item1.getId());
        }
    }

    /**
     * Records the chosen option of a list single-choice question, replacing the placeholder or the
     * previous choice.
     */
    private class OnItemClickSingle implements AdapterView.OnItemClickListener {
        private Content items;
        private SurveyAnwserSingleListAdapter adapter;

        OnItemClickSingle(Content item, SurveyAnwserSingleListAdapter adapter) {
            this.items = item;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (items.getClassifyContents() == null) return;
            Content item1 = items.getClassifyContents().get(position);

            if (item1 == null) return;
            // The highlight is updated before the answer is stored, the reverse of the picture
            // variant; both end with one selected id.
            adapter.notiaSelect(item1.getId());

            SubjectValue subjectValue = new SubjectValue();
            subjectValue.setSubtopic_id(items.getId());
            subjectValue.setAnwserNum(items.getAnwserNum());
            subjectValue.setIsAnswer(items.isAnswer());
            subjectValue.setNum0ptions(1);
            subjectValue.setValue(item1.getId() + "");
            mapValue.put(items.getId(), subjectValue);
        }
    }


}

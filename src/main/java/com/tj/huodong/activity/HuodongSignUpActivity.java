/*
 * Runs an Android screen where a user signs up for an activity. On start it reads the activity id
 * and raffle id from the intent, fills in the name and phone of a logged-in user, and themes the
 * submit button. It then loads a custom form from the server and turns each supported field into
 * an inflated row. customIdList and customData3 grow together, so index i in one always matches
 * index i in the other. The code button first asks the server whether the phone has already signed
 * up; if not, it starts a countdown on handlerTime and requests an SMS code. Submitting validates
 * the fixed and required custom fields, sends every value as a Gson list, and on success can grant
 * a raffle chance before finishing.
 */
package com.tj.huodong.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.huodong.R;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.GetBaomingFormData;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 活动报名界面
 */
public class HuodongSignUpActivity extends JBaseActivity implements View.OnClickListener {

    private TextView huodong_signup_username, huodong_signup_getphonecode, huodong_signup_btn;
    private EditText huodong_signup_userphone, huodong_signup_inputphonecode, huodong_signup_useremail;
    /**
     * Read from the input views in onClick and later used by the request lambdas, so these hold
     * the values as they were at the last tap.
     */
    private String username, userphone, userphonecode;
    /**
     * Starts empty and is overwritten with the trimmed email on each submit; the email is never
     * validated.
     */
    private String useremail = "";
    private User user;
    private ViewGroup customLayout;
    /**
     * Read from the "activityId" intent extra; it is 0 when the extra is missing.
     */
    private int activityId; // 活动id
    /**
     * A value above 0 makes a successful sign-up request a raffle chance; 0, which is also the
     * default when the extra is missing, skips that step.
     */
    private int signUpRaffleId;//活动配置的抽奖id

    /**
     * Generated view ids of the custom input containers, in the same order as customData3.
     */
    private List<Integer> customIdList;
    /**
     * Rebuilt as a new list on every valid submit, so entries from an earlier attempt never carry
     * over.
     */
    private List<BaomingBean.ValueListItem> valueList;
    /**
     * Scratch holder reassigned for each field while upLoadToJoinData builds valueList.
     */
    private BaomingBean.ValueListItem item1;
    /**
     * Seconds left on the verification-code countdown, counted down by handlerTime.
     */
    private int recLen;

    private List<GetBaomingFormData.CustomItem> customData;//需要填写的字段
    /**
     * Only fields of type 1 to 4 are recorded here; fields of other types are left out of both
     * this list and customIdList.
     */
    private List<GetBaomingFormData.CustomItem> customData3;//已生成控件的字段
    private GetBaomingFormData baomingForm;
    /**
     * Shown while the form loads and hidden only from onComplete of that request.
     */
    private RelativeLayout loading_layout;
    private TextView btn_reload;
    private ImageView btn_back;
    private TextView userHeaderText;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongsignup;
    }

    /**
     * Views must be bound first, because initData immediately changes the visibility of
     * loading_layout and btn_reload.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        userHeaderText = findViewById(R.id.userHeaderText);
        huodong_signup_username = findViewById(R.id.huodong_signup_username);
        huodong_signup_userphone = findViewById(R.id.huodong_signup_userphone);
        huodong_signup_getphonecode = findViewById(R.id.huodong_signup_getphonecode);
        huodong_signup_inputphonecode = findViewById(R.id.huodong_signup_inputphonecode);
        huodong_signup_useremail = findViewById(R.id.huodong_signup_useremail);
        huodong_signup_btn = findViewById(R.id.huodong_signup_btn);
        loading_layout = findViewById(R.id.loading_layout);
        btn_reload = findViewById(R.id.btn_reload_huodong);
        btn_back = findViewById(R.id.userHeaderBackIcon);
        customLayout = findViewById(R.id.layout_zidingyi);

        userHeaderText.setText("马上报名");
        initClick();
        user = User.getInstance();
        // Both extras default to 0, which gives an activity id of 0 and turns off the raffle step.
        activityId = getIntent().getIntExtra("activityId", 0);
        signUpRaffleId = getIntent().getIntExtra("signUpRaffleId", 0);
        ViewUtils.setColorToCurrentTheme(huodong_signup_btn);
        // Fields are prefilled only for a logged-in user; otherwise they stay empty and the user
        // must type them.
        if (user != null && user.isLogined()) {
            huodong_signup_username.setText(user.getUsername());
            huodong_signup_userphone.setText(user.getPhone());
        }

        //动态设置活动按钮颜色
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // Starts from the bundled theme color and switches to the app theme's light color unless
        // ObjectUtils reports every field of the theme as null.
        int colorBg = mContext.getResources().getColor(R.color.color_theme);
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            colorBg = AppThemeManager.getInstance().getAppThemeLightColor();
        }
        // The background is cast to GradientDrawable, so the button's layout background must be a
        // shape drawable or the cast fails.
        Drawable background = huodong_signup_btn.getBackground();
        ((GradientDrawable) background).setColor(colorBg);
    }

    /**
     * Every clickable view here goes to the same onClick, which tells them apart by view id.
     */
    private void initClick() {
        huodong_signup_getphonecode.setOnClickListener(this);
        huodong_signup_btn.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    /**
     * 请求服务端获取自定义表单的内容
     */
    private void initData() {
        // onError reveals btn_reload, and pressing it calls this method again; loading_layout is
        // hidden only when the stream completes.
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);
        baomingForm = new GetBaomingFormData();
        // Emits activityId once and flatMaps it into the form request, then applies the shared
        // result handling from RxSchedulers.
        getComPositeDisposable().add(Observable.create(
                (ObservableEmitter<Integer> emitter) -> {
                    emitter.onNext(activityId);
                    emitter.onComplete();
                }
        ).flatMap(
                (Integer infos) -> BaseModel
                        .instance()
                        .getApplyMemberModelByActivityId(infos)
        ).compose(RxSchedulers.handleOtherObservableResult()
        ).subscribeWith(new CommonObserverSubscriber<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // Success means the "suc" string is exactly "1". The payload goes through
                    // HuodongPaser.filterData before Gson parses it. Any exception is only
                    // printed, so the custom form area stays empty.
                    JSONObject jsonObject = new JSONObject(s);
                    String suc = jsonObject.getString("suc");
                    if (suc.equals("1")) {
                        baomingForm = gson.fromJson(HuodongPaser.filterData(s).toString(), GetBaomingFormData.class);
                        customData = baomingForm.getCustom();
                        // Runs only after customData is assigned, because initFormModel reads its
                        // size at once.
                        initFormModel();
                    } else {
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                loading_layout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * 初始化自定义的表单
     */
    private void initFormModel() {
        // The size is taken before sorting, which is fine because sorting never changes the number
        // of items.
        int size = customData.size();
        customIdList = new ArrayList<>();
        customIdList.clear();
        customData3 = new ArrayList<>();
        //排序
        Collections.sort(customData);
        // Type 1 is a single-line text, 2 multi-line text, 3 radio group and 4 checkboxes. Any
        // other type creates no view and no entry in either tracking list.
        for (int i = 0; i < size; i++) {
            if (customData.get(i).getCustomType() == 1) {
                initSingleText(i);
            } else if (customData.get(i).getCustomType() == 2) {
                initMultiLineText(i);
            } else if (customData.get(i).getCustomType() == 3) {
                initRadioButton(i);
            } else if (customData.get(i).getCustomType() == 4) {
                initCheckbox(i);
            }
        }
    }

    /**
     * Inflates one text row and gives its EditText the id idNumber + 100 + i, where i is the index
     * in the sorted customData. With idNumber 15000 and i = 2 the id is 15102. Distinct indexes
     * keep the ids unique within one form.
     */
    private void initSingleText(int i) {
        View singleTextView = View.inflate(mContext, R.layout.huodong_singletext, null);
        singleTextView.setTag(System.currentTimeMillis());
        TextView tv_title_huodong = singleTextView.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required = singleTextView.findViewById(R.id.tv_required);
        EditText tv_content_huodong = singleTextView.findViewById(R.id.tv_content_huodong_custom);
        // The same id is pushed to customIdList so that onClick and upLoadToJoinData can find this
        // EditText again with findViewById.
        tv_content_huodong.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        // The required marker follows IsRequired(), but validation in onClick checks getRequired()
        // == 1.
        if (customData.get(i).IsRequired()) {
            tv_required.setVisibility(View.VISIBLE);
        } else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title_huodong.setText(customData.get(i).getDisplayName());
        // The field's help text becomes the hint, so it shows only while the input is empty.
        tv_content_huodong.setHint(customData.get(i).getHelp());
        customLayout.addView(singleTextView);
        customData3.add(customData.get(i));
    }

    /**
     * Works the same way as initSingleText but inflates the multi-line layout; it uses the same id
     * formula and the same bookkeeping.
     */
    private void initMultiLineText(int i) {
        View multilineTextView = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        multilineTextView.setTag(System.currentTimeMillis());
        TextView tv_title_huodong = multilineTextView.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required = multilineTextView.findViewById(R.id.tv_required);
        EditText tv_content_huodong = multilineTextView.findViewById(R.id.tv_content_huodong_custom);
        tv_content_huodong.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            tv_required.setVisibility(View.VISIBLE);
        } else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title_huodong.setText(customData.get(i).getDisplayName());
        tv_content_huodong.setHint(customData.get(i).getHelp());
        customLayout.addView(multilineTextView);
        customData3.add(customData.get(i));
    }

    /**
     * The generated id goes on the RadioGroup itself, so later lookups read the checked child
     * through the group.
     */
    private void initRadioButton(int i) {
        View radioGroupView = View.inflate(mContext, R.layout.huodong_radiogroup, null);
        radioGroupView.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_radiogroup = radioGroupView.findViewById(R.id.tv_title_huodong_custom_rg);
        TextView tv_required = radioGroupView.findViewById(R.id.tv_required);
        RadioGroup tv_radiogroup = radioGroupView.findViewById(R.id.tv_content_huodong_custom_rg);
        tv_radiogroup.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            tv_required.setVisibility(View.VISIBLE);
        } else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title_huodong_radiogroup.setText(customData.get(i).getDisplayName());

        // When the options are empty or cannot be parsed, the row is never added to customLayout.
        // Its id and field are still recorded, so later findViewById returns null: validation
        // skips the field and submit sends an empty value.
        if (!TextUtils.isEmpty(customData.get(i).getOptions())) {
            List<GetBaomingFormData.OptionItem> mlist = HuodongPaser.getHuodongSignData(customData.get(i).getOptions());
            if (mlist != null) {
                int isDefaultCheck = 0;
                for (GetBaomingFormData.OptionItem inf : mlist) {
                    // Buttons built in code get an id from RadioGroup when they are added, so
                    // check(rb.getId()) must come after addView.
                    RadioButton rb = new RadioButton(HuodongSignUpActivity.this);
                    isDefaultCheck = inf.getIsDefault();
                    rb.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                    // The 80 here is in pixels, not dp, so the gap before the label changes with
                    // screen density.
                    rb.setPadding(80, 0, 0, 0);
                    rb.setText(inf.getLabel());
                    tv_radiogroup.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each default option calls check, and a later call replaces an earlier one;
                    // with two defaults the last one stays selected.
                    if (isDefaultCheck == 1) {
                        tv_radiogroup.check(rb.getId());
                    }
                }
                customLayout.addView(radioGroupView);
            }
        }
        customData3.add(customData.get(i));
    }

    /**
     * Builds a checkbox row with the same id bookkeeping as the radio row. The id goes on the
     * LinearLayout that holds the boxes, and several options may start checked.
     */
    private void initCheckbox(int i) {
        View checkBoxView = View.inflate(mContext, R.layout.huodong_checkbox, null);
        checkBoxView.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_checkbox = checkBoxView.findViewById(R.id.tv_title_huodong_custom);
        TextView tv_required = checkBoxView.findViewById(R.id.tv_required);
        LinearLayout tv_checkbox = checkBoxView.findViewById(R.id.layout_zidingyi_checkbox);
        tv_checkbox.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            tv_required.setVisibility(View.VISIBLE);
        } else {
            tv_required.setVisibility(View.GONE);
        }
        tv_title_huodong_checkbox.setText(customData.get(i).getDisplayName());
        if (!TextUtils.isEmpty(customData.get(i).getOptions())) {
            List<GetBaomingFormData.OptionItem> mlist = HuodongPaser.getHuodongSignData(customData.get(i).getOptions());
            if (mlist != null) {
                int isDefaultCheck = 0;
                for (GetBaomingFormData.OptionItem inf : mlist) {
                    CheckBox cb = new CheckBox(HuodongSignUpActivity.this);
                    isDefaultCheck = inf.getIsDefault();
                    cb.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                    cb.setPadding(80, 0, 0, 0);
                    cb.setText(inf.getLabel());
                    tv_checkbox.addView(cb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each box's initial state comes from its own isDefault flag, where 1 means
                    // checked; any other value leaves it unchecked.
                    if (isDefaultCheck == 1) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }
                // As with radio groups, the row is added only when the options parse; the field is
                // recorded in customData3 either way.
                customLayout.addView(checkBoxView);
            }
        }
        customData3.add(customData.get(i));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The code request is gated twice: the phone must be non-empty and pass
        // Utils.isAllMobileNumber before the server is asked about its sign-up status.
        if (id == R.id.huodong_signup_getphonecode) {
            userphone = huodong_signup_userphone.getText().toString().trim();
            if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("手机号码不能为空");
            } else if (Utils.isAllMobileNumber(userphone)) {
                getApplyStatusByActivityIdAndPhone();//先调接口查下用户是否已报名过了
            } else {
                ToastUtils.showToast("手机号码格式不正确");
            }
        } else if (id == R.id.huodong_signup_btn) {
            username = huodong_signup_username.getText().toString().trim();
            userphone = huodong_signup_userphone.getText().toString().trim();
            userphonecode = huodong_signup_inputphonecode.getText().toString().trim();
            useremail = huodong_signup_useremail.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast("请填写姓名");
            } else if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("请填写联系电话");
            } else if (!Utils.isAllMobileNumber(userphone)) {
                ToastUtils.showToast("联系电话格式不正确");
            } else if (TextUtils.isEmpty(userphonecode)) {
                ToastUtils.showToast("请填写验证码");
            } else {
                // Index i selects both the field in customData3 and its view id in customIdList;
                // this works only because the init methods append to both lists together.
                if (customData3 != null) {
                    for (int i = 0; i < customData3.size(); i++) {
                        if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {//文本框和多行文本框
                            EditText edt_content = findViewById(customIdList.get(i));
                            // A missing view or an optional field passes. A required text field
                            // fails when its trimmed text is empty, and the first failure returns
                            // without submitting.
                            if (edt_content != null) {
                                String userinfo = edt_content.getText().toString().trim();
                                if (customData3.get(i).getRequired() == 1) {
                                    if (TextUtils.isEmpty(userinfo)) {
                                        ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必填选项，不能为空");
                                        return;
                                    }
                                }
                            }
                        } else if (customData3.get(i).getCustomType() == 3) {//单选按钮
                            RadioGroup rg = findViewById(customIdList.get(i));
                            if (rg != null && customData3.get(i).getRequired() == 1) {
                                // getCheckedRadioButtonId returns -1 when nothing is selected, and
                                // findViewById with that id returns null, which counts as an empty
                                // required choice.
                                RadioButton rb_checked = findViewById(rg.getCheckedRadioButtonId());
                                if (rb_checked == null) {
                                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                                    return;
                                }
                            }
                        } else if (customData3.get(i).getCustomType() == 4) {//多选按钮
                            // Flag set to 1 as soon as any box is checked; if it stays 0, a
                            // required checkbox group is rejected.
                            int chechboxType = 0;
                            ViewGroup vg = findViewById(customIdList.get(i));
                            if (vg != null && customData3.get(i).getRequired() == 1) {
                                for (int g = 0; g < vg.getChildCount(); g++) {
                                    // Assumes every child of the container is a CheckBox, as
                                    // initCheckbox adds them.
                                    CheckBox cb_checked = (CheckBox) vg.getChildAt(g);
                                    if (cb_checked.isChecked()) {
                                        chechboxType = 1;
                                    }
                                }
                                if (chechboxType == 0) {
                                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                                    return;
                                }
                            }
                        }
                    }
                }
                valueList = new ArrayList<>();
                upLoadToJoinData();
            }
        } else if (id == R.id.btn_reload_huodong) {
            initData();
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        }
    }

    /**
     * 报名提交
     */
    private void upLoadToJoinData() {
        //报名提交
        if (customData3 != null) {
            for (int i = 0; i < customData3.size(); i++) {
                item1 = new BaomingBean().new ValueListItem();
                if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                    // Text rows are always added to the layout, so this lookup is not
                    // null-checked.
                    EditText edt_content = findViewById(customIdList.get(i));
                    String userinfo = edt_content.getText().toString().trim();
                    item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                    item1.setType(customData3.get(i).getCustomType() + "");
                    item1.setValue(userinfo);
                } else if (customData3.get(i).getCustomType() == 3) {
                    RadioGroup rg = findViewById(customIdList.get(i));
                    item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                    item1.setType(customData3.get(i).getCustomType() + "");
                    // An unselected group, or one that was never added to the layout, sends an
                    // empty string as its value.
                    RadioButton rb_checked = rg != null ? findViewById(rg.getCheckedRadioButtonId()) : null;
                    item1.setValue(rb_checked != null ? rb_checked.getText().toString().trim() : "");
                } else if (customData3.get(i).getCustomType() == 4) {
                    ViewGroup viewGroup = findViewById(customIdList.get(i));
                    item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                    item1.setType(customData3.get(i).getCustomType() + "");
                    // Checkbox values go out as a list of the checked labels; when none are
                    // checked, or the container is missing, the list is empty.
                    List<String> checkBoxValuexx = new ArrayList<>();
                    for (int g = 0; viewGroup != null && g < viewGroup.getChildCount(); g++) {
                        CheckBox cb_checked = (CheckBox) viewGroup.getChildAt(g);
                        if (cb_checked.isChecked()) {
                            checkBoxValuexx.add(cb_checked.getText().toString());
                        }
                    }
                    item1.setValue(checkBoxValuexx);
                } else {
                    item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                    item1.setType(customData3.get(i).getCustomType() + "");
                    item1.setValue("");
                }
                valueList.add(item1);
            }
        }
        // Serialized before the request; an empty list gives "[]", which is not empty text, so
        // valueList is still sent.
        String valueListJson = gson.toJson(valueList);
        // The progress dialog is dismissed in onComplete or onError.
        showDialog("请稍后...");
        // Builds the form map inside the emitter from the fields captured in onClick. memberId is
        // added only for a logged-in user.
        getComPositeDisposable().add(Observable.create(
                (ObservableEmitter<Map<String, String>> emitter) -> {
                    Map<String, String> applyMemberInfo = new HashMap<>();
                    applyMemberInfo.put("activityId", activityId + "");
                    applyMemberInfo.put("name", username);
                    applyMemberInfo.put("phone", userphone);
                    applyMemberInfo.put("validCode", userphonecode);
                    applyMemberInfo.put("email", useremail);
                    if (user != null && user.isLogined()) {
                        applyMemberInfo.put("memberId", user.getUserId() + "");
                    }
                    if (valueList != null && !TextUtils.isEmpty(valueListJson)) {
                        applyMemberInfo.put("valueList", valueListJson);
                    }
                    emitter.onNext(applyMemberInfo);
                    emitter.onComplete();
                }
        ).flatMap(
                (Map<String, String> applyMemberInfo) -> BaseModel
                        .instance()
                        .addApplyMember(applyMemberInfo)
        ).compose(RxSchedulers.handleOtherObservableResult()
        ).subscribeWith(new CommonObserverSubscriber<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // If parsing fails, suc stays 0 and message stays null, so the failure branch
                // below runs with a null message.
                int suc = 0;
                String message = null;

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    suc = jsonObject.getInt("suc");
                    message = jsonObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (1 == suc) {
                    //报名成功跳转
                    if (signUpRaffleId > 0) {//有关联抽奖id时，直接报名成功就送一次抽奖机会
                        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(getComPositeDisposable(), mContext, signUpRaffleId, activityId, 2, new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean isSuccess, int chanceId) {
                                // When a chance is granted, the dialog has three exits: cancelling
                                // finishes, the second action opens the shake detail screen with
                                // chanceId and then finishes, and the third action only finishes.
                                if (isSuccess) {
                                    //关联抽奖事件
                                    TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext,
                                            "报名成功,恭喜您获得一次抽奖机会~",
                                            new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    finish();
                                                }
                                            },
                                            () -> {
                                                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, chanceId, signUpRaffleId, 0, "", 2);
                                                finish();
                                            },
                                            () -> finish());
                                } else {
                                    //加失败了，但是还是表述成功
                                    ToastUtils.showToast("报名成功");
                                    // Closes the screen 800 ms after the toast instead of at once.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }
                            }
                        });
                    } else {//否则，就单纯的关闭报名界面
                        ToastUtils.showToast("报名成功");
                        // Same delayed close as the raffle-failure path above.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }
                } else {
                    // Shows the server's message when "suc" is not 1.
                    ToastUtils.showToast(message);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A stream ends with either onError or onComplete, so both dismiss the progress
                // dialog.
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }

    /**
     * Drives the code button countdown. Each message with what == 1 subtracts one second and,
     * while time is left, reschedules itself one second later. Starting from 90, the label reads
     * 89 after the first tick; when the count reaches 0, recLen is reset and the button becomes
     * clickable again.
     */
    final Handler handlerTime = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    } else {
                        // Resetting here means the next countdown starts from the full recLen_num
                        // even if no one sets recLen first.
                        recLen = recLen_num;
                        huodong_signup_getphonecode.setText("重新获取验证码");
                        huodong_signup_getphonecode.setClickable(true);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        ConfigKeep.getNodeCode();
        getComPositeDisposable().add(Observable.create(
                (ObservableEmitter<Map<String, String>> emitter) -> {
                    Map<String, String> applyMemberInfo = new HashMap<>();
                    applyMemberInfo.put("mobilephone", userphone);
                    applyMemberInfo.put("nodeCode", ConfigKeep.getNodeCode());
                    emitter.onNext(applyMemberInfo);
                    emitter.onComplete();
                }
        ).flatMap(
                (Map<String, String> applyMemberInfo) -> BaseModel
                        .instance()
                        .getAuthCode(applyMemberInfo)
        ).compose(RxSchedulers.handleOtherObservableResult()
        ).subscribeWith(new CommonObserverSubscriber<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String suc = jsonObject.getString("suc");
                    if (suc.equals("1")) {
                        ToastUtils.showToast(jsonObject.getString("message"));
                    } else {
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

    /**
     * Only the first back-key event finishes the screen; repeated events from a held key go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops any pending countdown message so handlerTime does not update the button after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Base for the generated view ids; each custom field gets idNumber + 100 + its sorted index.
     */
    int idNumber = 15000;
    Gson gson = new Gson();
    /**
     * Length of the code countdown in seconds, used to start and to reset recLen.
     */
    private int recLen_num = 90;

    /**
     * 根据活动id和手机号获取报名状态
     */
    private void getApplyStatusByActivityIdAndPhone() {
        getComPositeDisposable().add(Observable.create(
                (ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> applyMemberInfo = new HashMap<>();
                    applyMemberInfo.put("activityId", activityId);
                    applyMemberInfo.put("phone", userphone);
                    emitter.onNext(applyMemberInfo);
                    emitter.onComplete();
                }
        ).flatMap(
                (Map<String, Object> applyMemberInfo) -> BaseModel
                        .instance()
                        .getApplyStatusByActivityIdAndPhone(applyMemberInfo)
        ).compose(RxSchedulers.handleOtherObservableResult()
        ).subscribeWith(new CommonObserverSubscriber<String>(){
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if (suc.equals("1")) {
                        // The nested "data" object carries isApply and its own message, separate
                        // from the top-level message.
                        JSONObject msgObj = jsonObject.getJSONObject("data");
                        boolean isApply = msgObj.getBoolean("isApply");
                        String msg = msgObj.getString("message");
                        if (isApply) {
                            ToastUtils.showToast(msg);
                        } else {
                            //开始获取验证码
                            recLen = recLen_num;
                            Message message1 = handlerTime.obtainMessage(1);
                            handlerTime.sendMessageDelayed(message1, 1000);
                            huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                            huodong_signup_getphonecode.setClickable(false);
                            getVerificationCode();
                        }
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
    }

}

/*
 * Loads the questionnaire's member-field settings and shows the input rows they switch on. On the
 * next button it checks every shown row through put, then builds a JSON object from the filled
 * values. That object travels on as the "memberInfo" string extra. It goes to
 * SurveySubjectSingleActivity when the "multiagent" extra is true, or else straight to
 * QuestionSubjectsActivity. The next button does nothing until the settings have arrived.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷基本信息：shows the member fields the questionnaire asks for, then goes on to the subjects
 * (or to the choice of main body when several may be answered for) with the filled-in values.
 */
public class SurveyMemberFieldsActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.layout_member_name)
    private View layoutName;
    @ViewInject(R.id.et_member_name)
    private EditText etName;
    @ViewInject(R.id.layout_member_phone)
    private View layoutPhone;
    @ViewInject(R.id.et_member_phone)
    private EditText etPhone;
    @ViewInject(R.id.layout_organization)
    private View layoutOrganization;
    @ViewInject(R.id.et_organization)
    private EditText etOrganization;
    @ViewInject(R.id.layout_department)
    private View layoutDepartment;
    @ViewInject(R.id.et_department)
    private EditText etDepartment;
    @ViewInject(R.id.layout_organization_code)
    private View layoutOrganizationCode;
    @ViewInject(R.id.et_organization_code)
    private EditText etOrganizationCode;

    private int questionnaireId;
    private boolean multiagent;
    private Content fields;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_member_fields;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("基本信息");
        // A missing id extra gives 0, which is still sent in the request.
        questionnaireId = getIntent().getIntExtra(SurveyDetailActivity.EXTRA_ID, 0);
        multiagent = getIntent().getBooleanExtra("multiagent", false);
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            // The logged-in user's name is prefilled, and it is used only if the name row is
            // shown.
            etName.setText(user.getUsername());
        }
        requestData();
    }

    private void requestData() {
        // The parameter map is built inside Observable.create, so it is made when the chain is
        // subscribed and reads questionnaireId at that point.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("questionnaireId", questionnaireId);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getCustomMemberFields(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        fields = JsonParser.getCustomMemberFields(result);
                        // With no settings the rows keep their layout-file visibility and the next
                        // button stays inert, since onClickNext checks fields.
                        if (fields == null) {
                            return;
                        }
                        // A flag of 1 shows a row and any other value hides it; for example,
                        // isDepartment 0 hides the department row, so no department key is sent.
                        layoutName.setVisibility(fields.getIsMemberName() == 1 ? View.VISIBLE : View.GONE);
                        layoutPhone.setVisibility(fields.getIsMemberPhone() == 1 ? View.VISIBLE : View.GONE);
                        layoutOrganization.setVisibility(fields.getIsOrganization() == 1 ? View.VISIBLE : View.GONE);
                        layoutDepartment.setVisibility(fields.getIsDepartment() == 1 ? View.VISIBLE : View.GONE);
                        layoutOrganizationCode.setVisibility(fields.getIsOrganizationCode() == 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("加载失败");
                    }
                }));
    }

    /**
     * Adds a shown field to the member info; an empty shown field stops the step.
     */
    private boolean put(JsonObject info, String key, View layout, EditText editText, String hint) {
        // Hidden rows pass without adding a key.
        if (layout.getVisibility() != View.VISIBLE) {
            return true;
        }
        // Input is trimmed, so a value of only spaces counts as empty.
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast("请填写" + hint);
            return false;
        }
        info.addProperty(key, value);
        return true;
    }

    @Event(R.id.btn_next)
    private void onClickNext(View view) {
        if (fields == null) {
            return;
        }
        JsonObject info = new JsonObject();
        // The || chain stops at the first empty shown row, so the user sees one toast at a time,
        // in the order name, phone, organization, department, code.
        if (!put(info, "memberName", layoutName, etName, "姓名")
                || !put(info, "memberPhone", layoutPhone, etPhone, "手机号")
                || !put(info, "organization", layoutOrganization, etOrganization, "单位")
                || !put(info, "department", layoutDepartment, etDepartment, "部门")
                || !put(info, "organizationCode", layoutOrganizationCode, etOrganizationCode, "单位代码")) {
            return;
        }
        Intent intent;
        // The two targets read the questionnaire id under different keys: EXTRA_ID for the body
        // choice, "qid" for the subjects.
        if (multiagent) {
            intent = new Intent(context, SurveySubjectSingleActivity.class);
            intent.putExtra(SurveyDetailActivity.EXTRA_ID, questionnaireId);
        } else {
            intent = new Intent(context, QuestionSubjectsActivity.class);
            intent.putExtra("qid", questionnaireId);
        }
        // Holds only the shown rows; for example, with just the name shown it is
        // {"memberName":<trimmed name>}.
        intent.putExtra("memberInfo", info.toString());
        startActivity(intent);
        // Finishing here means backing out of the next screen does not return to this form.
        finish();
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        finish();
    }
}

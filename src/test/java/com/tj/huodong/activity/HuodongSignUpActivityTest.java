/*
 * Drives the sign-up form from the feed's activity card through the detail page, fills in the
 * phone, the code and the custom fields, and checks what happens on submit. A successful entry is
 * read back with listApplyFormByActivityId. A missing required field is refused on the device, and
 * no sign-up call is made. StubServer.stat counts calls by name; the tests use it to know when a
 * code was requested and that no sign-up was sent.
 */
package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.net.BaseModel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HuodongSignUpActivityTest {
    private static final String PHONE = "13712345678";
    /** ids the screen gives the form's fields: 15100 + place after sorting */
    private static final int TEAM_FIELD = 15100;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
        TestHuodong.login(app, 7001, "赵一");
    }

    /** From the feed's activity card through the detail page's sign-up button to the form the activity defines. */
    private HuodongSignUpActivity openForm() throws Exception {
        OpenHandler.openContent(app, DetailTestSupport.feedItem(Content.Type.ACTIVITY));
        HuodongDetailActivity detail = TestHuodong.startNext(app, HuodongDetailActivity.class);
        TestTJBase.idleUntil(() -> detail.findViewById(R.id.button_signuphuodong).isShown());
        detail.findViewById(R.id.button_signuphuodong).performClick();
        // The sign-up screen is asked for some time after the click, so the test waits for a
        // pending Intent before startNext consumes it.
        TestTJBase.idleUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        HuodongSignUpActivity form = TestHuodong.startNext(app, HuodongSignUpActivity.class);
        ViewGroup fields = form.findViewById(R.id.layout_zidingyi);
        // The form is ready once its four custom field views exist.
        TestTJBase.idleUntil(() -> fields.getChildCount() == 4);
        return form;
    }

    private void enterPhoneAndCode(HuodongSignUpActivity form) throws Exception {
        ((EditText) form.findViewById(R.id.huodong_signup_userphone)).setText(PHONE);
        form.findViewById(R.id.huodong_signup_getphonecode).performClick();
        // Waiting for exactly one recorded code request makes sure codeSentTo finds a code for
        // this phone.
        TestTJBase.idleUntil(() -> StubServer.stat("huodong.authCode") == 1);
        ((EditText) form.findViewById(R.id.huodong_signup_inputphonecode)).setText(TestHuodong.codeSentTo(PHONE));
    }

    @Test
    public void signsUpWithTheActivitysFormAndTheStandInStoresTheEntry() throws Exception {
        HuodongSignUpActivity form = openForm();
        assertEquals("所在单位", ((TextView) form.findViewById(R.id.layout_zidingyi)
                .findViewById(R.id.tv_title_huodong_custom)).getText().toString());
        enterPhoneAndCode(form);
        ((EditText) form.findViewById(TEAM_FIELD)).setText("江城中学");

        form.findViewById(R.id.huodong_signup_btn).performClick();
        TestTJBase.idleUntil(() -> "报名成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> query = new HashMap<>();
        query.put("activityId", TestHuodong.WALK);
        // With sortType 1 the new entry comes first. It joins the activity's three earlier
        // entries, which gives four rows and serial number 4.
        query.put("sortType", 1);
        JSONArray listed = new JSONObject(BaseModel.instance().listApplyFormByActivityId(query).blockingFirst())
                .getJSONObject("data").getJSONArray("applyFormList");
        assertEquals(4, listed.length());
        assertEquals("赵一", listed.getJSONObject(0).getString("applyFormTitle"));
        assertEquals(4, listed.getJSONObject(0).getInt("serialNumber"));
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedByTheForm() throws Exception {
        HuodongSignUpActivity form = openForm();
        enterPhoneAndCode(form);

        // The team field is left empty, so submitting must stop at the form's own required-field
        // check.
        form.findViewById(R.id.huodong_signup_btn).performClick();

        assertEquals("所在单位是必填选项，不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.stat("huodong.signUp"));
    }
}

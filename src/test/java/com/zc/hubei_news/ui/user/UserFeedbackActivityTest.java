/*
 * Checks the feedback screen that the Mine grid's position 5 opens. setUp logs a member in fresh,
 * takes the started intent and keeps the activity controller; tearDown logs out. Tests enter text,
 * pick a category or a picture, submit, and then read back what the server kept through
 * storedFeedback. A further test checks that the picture permission note is held back until three
 * days have passed since it was last shown, using a time stored under
 * config_report_file_remind_time.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    private Application app;
    /**
     * The controller is kept so the picture test can destroy the activity once it finishes.
     */
    private ActivityController<UserFeedbackActivity> controller;
    private UserFeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        MineTestSupport.logOut();
        // the 意见反馈 entry of the 我 tab
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.clickGrid(mine, 5);
        Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
        controller = Robolectric.buildActivity(UserFeedbackActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * Fetches the __stub/feedback path under StubServer.BASE_URL and returns data.list; each entry
     * carries the feedbackContent, type, memberId and pics fields read below.
     */
    private static JsonArray storedFeedback() throws Exception {
        String answer = new String(StubServer.fetch(StubServer.BASE_URL + "__stub/feedback"), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void aMemberSendsFeedbackWithTheChosenCategory() throws Exception {
        ((EditText) activity.findViewById(R.id.et_content)).setText("播放页偶尔卡顿");
        // rb_gnyc is the category the server stores as type "功能异常".
        activity.findViewById(R.id.rb_gnyc).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        TestTJBase.idleUntil(activity::isFinishing);

        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonArray stored = storedFeedback();
        assertEquals(1, stored.size());
        JsonObject feedback = stored.get(0).getAsJsonObject();
        assertEquals("播放页偶尔卡顿", feedback.get("feedbackContent").getAsString());
        assertEquals("功能异常", feedback.get("type").getAsString());
        // "20001" is the memberId of the member that showMineLoggedIn logs in.
        assertEquals("20001", feedback.get("memberId").getAsString());
        // With no picture, pics is stored as an empty string rather than left out.
        assertEquals("", feedback.get("pics").getAsString());
    }

    @Test
    public void feedbackWithAPictureIsStoredWithItAndThanked() throws Exception {
        // Granting these three permissions first lets the picker start right after the note is
        // confirmed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) activity.findViewById(R.id.et_content)).setText("夜间模式下字看不清");
        activity.findViewById(R.id.imgBtn).performClick();
        // The picture button shows the permission note first; confirming it starts the picker
        // intent that is read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_permission_confirm).performClick();
        File picture = new File(app.getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The picker answers OK with the file's Uri, as a gallery returns a chosen image.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        activity.findViewById(R.id.tv_submit).performClick();
        TestTJBase.idleUntil(() -> {
            // as on a device, a finished screen is destroyed, dropping the requests it still waits for
            if (activity.isFinishing()) controller.destroy();
            return activity.isDestroyed();
        });

        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonArray stored = storedFeedback();
        assertEquals(1, stored.size());
        // With a picture, pics holds whatever the upload returned instead of an empty string.
        assertFalse(stored.get(0).getAsJsonObject().get("pics").getAsString().isEmpty());
    }

    @Test
    public void thePicturePermissionNoteComesBackOnlyAfterThreeDays() throws Exception {
        // One day is 86,400,000 ms; the L suffix makes the product a long.
        long day = 24 * 60 * 60 * 1000L;
        // The last reminder is set one minute short of three days ago, so three days have not yet
        // passed and the note must stay hidden.
        SPUtils.put(app, "config_report_file_remind_time", System.currentTimeMillis() - 3 * day + 60_000);
        activity.findViewById(R.id.imgBtn).performClick();
        assertFalse(noteShown());

        // Four days ago is past the three-day gap, so the same click shows the note again.
        SPUtils.put(app, "config_report_file_remind_time", System.currentTimeMillis() - 4 * day);
        activity.findViewById(R.id.imgBtn).performClick();
        assertTrue(noteShown());
    }

    /**
     * The latest dialog counts as the note only if it is showing and contains
     * tv_permission_confirm; a null dialog means none has been shown yet.
     */
    private static boolean noteShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_permission_confirm) != null;
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        // Submits with the text field left untouched.
        activity.findViewById(R.id.tv_submit).performClick();

        assertEquals("请填写内容后操作", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing was stored, so the empty text never reached the server.
        assertEquals(0, storedFeedback().size());
    }
}

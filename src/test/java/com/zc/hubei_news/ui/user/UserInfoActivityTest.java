/*
 * Checks the profile screen that the avatar on the Mine fragment opens. Each test starts logged
 * out, logs a member in, taps the avatar and keeps the UserInfoActivity it starts; tearDown logs
 * out. Tests check that nickname and gender are saved, that an avatar goes through the gallery and
 * crop results and is uploaded, that a crop which writes no file is reported, and that a WeChat
 * binding is read back after the next login and stays removed once unbound. Several tests log out
 * and in again to show that a value came back from the server rather than only from the local User
 * singleton.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Kept so the WeChat test can reopen the profile screen from the same fragment.
     */
    private MineFragment mine;
    private UserInfoActivity info;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
        mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.click(mine, R.id.useravatar);
        info = MineTestSupport.next(mine.requireActivity(), UserInfoActivity.class);
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    private EditText nick() {
        return info.findViewById(R.id.changeUserNick_Edit);
    }

    @Test
    public void theNicknameAndGenderTheMemberSavesAreKeptByTheServer() throws Exception {
        // The starting values come from the logged-in member's profile.
        assertEquals("江城读者", nick().getText().toString());
        assertEquals("手机已绑定", ((TextView) info.findViewById(R.id.bindPhone_text)).getText().toString());

        nick().setText("东湖读者");
        MineTestSupport.tap(info.findViewById(R.id.female_Text));
        MineTestSupport.tap(info.findViewById(R.id.huodong_uploadwork_ok));
        TestTJBase.idleUntil(info::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The User singleton is updated as soon as the save succeeds.
        assertEquals("东湖读者", User.getInstance().getUsername());
        assertEquals(User.Sex.Female.valueStr(), User.getInstance().getGender());

        MineTestSupport.logOut();
        // Logging out and back in reloads the member, so the gender read afterwards comes from
        // what the server kept.
        MineTestSupport.showMineLoggedIn("东湖读者");
        assertEquals(User.Sex.Female.valueStr(), User.getInstance().getGender());
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndKeptByTheServer() throws Exception {
        // a gender picked before the avatar is still saved when the crop screen returns
        MineTestSupport.tap(info.findViewById(R.id.female_Text));
        // the first tap asks for the permissions on the library's screen, which the app declares
        MineTestSupport.tap(info.findViewById(R.id.user_info_userAvatar_relative));
        // The first tap starts a permission activity through the application; resolveActivity
        // returning non-null shows that the manifest declares it.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(info.getPackageManager().resolveActivity(asked, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted, a second tap shows the source chooser.
        MineTestSupport.tap(info.findViewById(R.id.user_info_userAvatar_relative));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser starts the picking activity for result.
        choices.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        // The screen is paused before the results arrive, as it would be behind the picker, and
        // resumed only after the crop result.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(info);
        // Handing back the picked image's Uri makes the screen start a crop activity for result.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT names the file the crop should write; the test creates its parent
        // directories and writes an 8 by 8 JPEG there itself.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // OK with an empty intent: the cropped picture is taken from the output path, not from the
        // result data.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        TestTJBase.idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        MineTestSupport.tap(info.findViewById(R.id.huodong_uploadwork_ok));
        TestTJBase.idleUntil(info::isFinishing);

        MineTestSupport.logOut();
        MineTestSupport.showMineLoggedIn();
        // A photo URL containing /files/ points at the uploaded file; the message prints the URL
        // when it does not.
        assertTrue(User.getInstance().getPhotoUrl(), User.getInstance().getPhotoUrl().contains("/files/"));
        // The gender tapped before the avatar flow is still saved after the pause and both
        // results.
        assertEquals(User.Sex.Female.valueStr(), User.getInstance().getGender());
    }

    @Test
    public void aCropThatWritesNoPictureIsReportedAndTheScreenStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineTestSupport.tap(info.findViewById(R.id.user_info_userAvatar_relative));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The output file is confirmed absent beforehand, so the failure below comes from its
        // absence.
        assertFalse(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).exists());
        // the crop screen answers OK without having written its output file
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertEquals("头像裁剪失败", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void aWeChatAccountBoundIsReadBackAtTheNextLoginAndUnboundStaysUnbound() throws Exception {
        MineTestSupport.tap(info.findViewById(R.id.bind_third_platform_layout));
        ThirdPlatformBindActivity bind = MineTestSupport.next(info, ThirdPlatformBindActivity.class);
        TextView weixin = bind.findViewById(R.id.btn_bind_weixin);
        MineTestSupport.tap(weixin);
        // The button text turning into "解除绑定" marks the binding as done.
        TestTJBase.idleUntil(() -> "解除绑定".equals(weixin.getText().toString()));
        // Both screens are finished before logging out, so the next login opens fresh ones.
        bind.finish();
        info.finish();

        MineTestSupport.logOut();
        mine = MineTestSupport.showMineLoggedIn();
        MineTestSupport.click(mine, R.id.useravatar);
        info = MineTestSupport.next(mine.requireActivity(), UserInfoActivity.class);
        // After a new login the WeChat icon is visible, so the binding was read back from the
        // server.
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_icon_weixin).getVisibility());
        MineTestSupport.tap(info.findViewById(R.id.bind_third_platform_layout));
        bind = MineTestSupport.next(info, ThirdPlatformBindActivity.class);
        TextView bound = bind.findViewById(R.id.btn_bind_weixin);
        assertEquals("解除绑定", bound.getText().toString());
        // Tapping the same button while bound removes the binding.
        MineTestSupport.tap(bound);
        TestTJBase.idleUntil(() -> "已解除绑定".equals(ShadowToast.getTextOfLatestToast()));
        bind.finish();
        info.finish();

        MineTestSupport.click(mine, R.id.useravatar);
        // Reopened from the same fragment without logging in again, the screen shows the icon
        // gone.
        UserInfoActivity again = MineTestSupport.next(mine.requireActivity(), UserInfoActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.user_icon_weixin).getVisibility());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        // Whitespace only counts as an empty nickname.
        nick().setText("  ");
        MineTestSupport.tap(info.findViewById(R.id.huodong_uploadwork_ok));

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // Refusing the nickname leaves the member logged in.
        assertTrue(User.getInstance().isLogined());
    }
}

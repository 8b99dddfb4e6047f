package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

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
    public void theLoggedInMemberEditsNicknameAndGender() throws Exception {
        assertEquals("江城读者", nick().getText().toString());
        assertEquals("手机已绑定", ((TextView) info.findViewById(R.id.bindPhone_text)).getText().toString());

        nick().setText("东湖读者");
        MineTestSupport.tap(info.findViewById(R.id.female_Text));
        MineTestSupport.tap(info.findViewById(R.id.huodong_uploadwork_ok));
        TestTJBase.idleUntil(info::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("东湖读者", User.getInstance().getUsername());
        assertEquals(User.Sex.Female.valueStr(), User.getInstance().getGender());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        nick().setText("  ");
        MineTestSupport.tap(info.findViewById(R.id.huodong_uploadwork_ok));

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertTrue(User.getInstance().isLogined());
    }
}

package com.tj.tjshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.route.RouterHarness;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewNewsCardActivityTest {

    @Before
    public void setUp() throws Exception {
        Application app = TestTJBase.setUp();
        TJBase.getInstance().initUMShare("um-key", "wx-id", "wx-secret", "qq-id", "qq-key", "wb-key", "wb-secret");
        RouterHarness.init(app);
    }

    @Test
    public void shareRouteOpensTheCardOfTheBeanAndSharingTheCardReportsSuccess() {
        ShareCardBean bean = new ShareCardBean("长江新城开建", "首批项目开工", "2024-05-01 10:00:00", "",
                "http://127.0.0.1:18080/news/1.html");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(host, bean);

        Intent intent = shadowOf(host).getNextStartedActivity();
        NewNewsCardActivity card = Robolectric.buildActivity(NewNewsCardActivity.class, intent).setup().visible().get();
        assertEquals("长江新城开建", ((TextView) card.findViewById(R.id.tv_title_2)).getText().toString());
        assertEquals("首批项目开工", ((TextView) card.findViewById(R.id.tv_summary)).getText().toString());

        card.findViewById(R.id.tv_share_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup platforms = dialog.findViewById(R.id.basesharelibrary_platform_container);
        platforms.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

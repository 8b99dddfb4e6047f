package com.zc.hubei_news.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The modules reach the app's screens through /tjapp/tjapp (TJAppProviderImplWrap).
 */
@RunWith(RobolectricTestRunner.class)
public class TJAppProviderImplTest {

    @Test
    public void thePointsRulesButtonOfTheModuleOpensTheAppsWebPage() throws Exception {
        TestTJBase.setUp();
        UserIntegralActivity2 points = Robolectric.buildActivity(UserIntegralActivity2.class).setup().get();

        points.findViewById(R.id.integral_how_to_get).performClick();

        Intent web = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TJBase.getInstance().getHost() + "share/#/app/score_rule", web.getDataString());
        assertEquals("积分规则", web.getStringExtra("shareTitle"));
    }
}

/*
 * Opens the weather screen from the home services grid and checks the city, the day's description
 * and its temperature range once they have loaded.
 */
package com.zc.hubei_news.ui.weather.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
    }

    @Test
    public void showsTheCitysWeatherOfTheDay() throws Exception {
        // The home services grid's 天气 column.
        WeatherActivity activity = DetailTestSupport.openHomeColumn(10, WeatherActivity.class);
        TextView city = activity.findViewById(R.id.tv_weather_city);
        // The city label fills in only after loading, so the test uses it as the signal that the
        // other two fields are set as well.
        TestTJBase.idleUntil(() -> city.getText().length() > 0);

        assertEquals("江津", city.getText().toString());
        assertEquals("多云", ((TextView) activity.findViewById(R.id.tv_weather_des)).getText().toString());
        assertEquals("18℃ ~ 26℃", ((TextView) activity.findViewById(R.id.tv_weather_temperature)).getText().toString());
    }
}

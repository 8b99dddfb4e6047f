/*
 * Shows today's weather for the city code passed in the "cityCode" extra. initEventAndData stores
 * the code in city, sets the title bar and starts loadWeather. loadWeather posts the code, and on
 * success stores the city name, builds a HotWeatherBean from the data fields and passes it to
 * show. The loading layout is hidden on success and on error. If the request or the parsing fails,
 * the description shows "暂无天气信息".
 */
package com.zc.hubei_news.ui.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.WeatherCity;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.bean.HotWeatherBean;

import com.zc.hubei_news.utils.JSONObject;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 今日天气：城市、天气描述、最低/最高气温和天气图标。
 */
public class WeatherActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.iv_weather_icon)
    private ImageView ivWeatherIcon;
    @ViewInject(R.id.tv_weather_city)
    private TextView tvCity;
    @ViewInject(R.id.tv_weather_des)
    private TextView tvDes;
    @ViewInject(R.id.tv_weather_temperature)
    private TextView tvTemperature;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    /**
     * Holds the requested code and, after a load, the city name that show reads.
     */
    private final WeatherCity city = new WeatherCity();

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra leaves the code null, and it is sent as is.
        city.setCityCode(getIntent().getStringExtra("cityCode"));
        tvTitle.setText("天气");
        tvBack.setOnClickListener(v -> finish());
        loadWeather();
    }

    private void loadWeather() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityCode", city.getCityCode());
        getComPositeDisposable().add(BaseModel.instance().getTodayWeatherInfoByCityName(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The superclass's onNext runs before the views are updated.
                        super.onNext(s);
                        loadingLayout.setVisibility(View.GONE);
                        // Any exception from parsing or reading a field skips show, so only the
                        // placeholder text is shown and the other views stay unchanged.
                        try {
                            JSONObject data = JsonParser.filterData(s);
                            city.setCityName(data.getString("cityName"));
                            HotWeatherBean weather = new HotWeatherBean(data.getString("des"),
                                    data.getString("lowTemperature"), data.getString("highTemperature"),
                                    HotWeatherBean.covertWidToIcon(data.getString("weatherCode")));
                            show(weather);
                        } catch (Exception e) {
                            tvDes.setText("暂无天气信息");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                        tvDes.setText("暂无天气信息");
                    }
                }));
    }

    private void show(HotWeatherBean weather) {
        tvCity.setText(city.getCityName());
        tvDes.setText(weather.getDes());
        // Low "12" and high "20" read "12℃ ~ 20℃".
        tvTemperature.setText(weather.getLowTemperature() + "℃ ~ " + weather.getHighTemperature() + "℃");
        ivWeatherIcon.setImageResource(weather.getWeatherIcon());
    }
}

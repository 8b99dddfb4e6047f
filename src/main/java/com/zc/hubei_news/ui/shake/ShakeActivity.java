/*
 * Runs one raffle given by the intent's id. On start it loads the remaining draw count and the
 * prize list; after that, a strong shake or the draw button calls draw, which asks the server for
 * a result, shows it and updates the count. The sensor callback and the button share surplusTimes
 * and drawing, which gate every draw. The accelerometer listener is registered only between
 * onResume and onPause.
 */
package com.zc.hubei_news.ui.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇一摇抽奖：标题、说明、奖品与剩余次数；摇动手机（或点击按钮）抽奖并显示结果。
 */
public class ShakeActivity extends BaseActivityByDust implements SensorEventListener {

    /**
     * Each axis of the raw accelerometer reading (in m/s², gravity of about 9.8 included) is
     * compared against this value, so a phone lying still stays below it and only a sharp movement
     * passes.
     */
    private static final float SHAKE_THRESHOLD = 15f;

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_shake_detail)
    private TextView tvDetail;
    @ViewInject(R.id.tv_shake_awards)
    private TextView tvAwards;
    @ViewInject(R.id.tv_shake_times)
    private TextView tvTimes;
    @ViewInject(R.id.tv_shake_result)
    private TextView tvResult;
    @ViewInject(R.id.tv_shake_draw)
    private TextView tvDraw;
    @ViewInject(R.id.tv_shake_record)
    private TextView tvRecord;

    /**
     * Taken from the intent extra id; it is 0 when the extra is missing.
     */
    private int raffleId;
    /**
     * Starts at 0, so any draw made before loadTimes answers ends in the used-up toast.
     */
    private int surplusTimes;
    /**
     * True while a draw request is in flight, which stops repeated shake events from sending
     * several requests at once.
     */
    private boolean drawing;
    private SensorManager sensorManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initEventAndData() {
        raffleId = getIntent().getIntExtra("id", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDetail.setText(getIntent().getStringExtra("detail"));
        tvBack.setOnClickListener(v -> finish());
        tvDraw.setOnClickListener(v -> draw());
        tvRecord.setOnClickListener(v -> OpenHandler.openMyShakeActivity(this));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        loadTimes();
        loadAwards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null manager, or a device without an accelerometer, registers nothing, which leaves
        // the draw button as the only trigger.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Unregistering here stops shakes from drawing while the screen is in the background.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For example, a swing giving x = 18 passes because 18 > 15, while gravity alone (about
        // 9.8 on one axis) does not. Events keep arriving throughout a shake, and the guards in
        // draw drop the extra ones.
        if (Math.abs(x) > SHAKE_THRESHOLD || Math.abs(y) > SHAKE_THRESHOLD || Math.abs(z) > SHAKE_THRESHOLD) {
            draw();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Both the count request and the draw request identify the raffle and the logged-in member in
     * the same way.
     */
    private Map<String, Object> raffleParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("drawRaffleId", raffleId);
        map.put("memberId", User.getInstance().getUserId());
        return map;
    }

    /**
     * Keeps the count that draw checks in step with the count shown on screen.
     */
    private void showTimes(int times) {
        surplusTimes = times;
        tvTimes.setText("剩余抽奖次数：" + times);
    }

    private void loadTimes() {
        getComPositeDisposable().add(BaseModel.instance().getDrawRaffleTimes(raffleParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Content times = JsonParser.getDrawRaffleTimes(s);
                        if (times != null) {
                            showTimes(times.getSurplusTimes());
                        }
                    }
                }));
    }

    private void loadAwards() {
        getComPositeDisposable().add(BaseModel.instance().listAwardByDrawRaffleId(raffleId)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Content> awards = JsonParser.listAwardByDrawRaffleId(s);
                        if (awards == null || awards.isEmpty()) {
                            return;
                        }
                        // Each prize adds one line of name and details under the heading; an empty
                        // or unparsable list leaves the view unchanged.
                        StringBuilder sb = new StringBuilder("奖品：");
                        for (Content award : awards) {
                            sb.append("\n").append(award.getAwardName()).append("  ").append(award.getDetails());
                        }
                        tvAwards.setText(sb.toString());
                    }
                }));
    }

    private void draw() {
        if (drawing) {
            return;
        }
        // This is checked after the drawing guard, so a count of 0 only shows a toast and sends
        // nothing.
        if (surplusTimes <= 0) {
            ToastUtils.showToast("抽奖次数已用完");
            return;
        }
        drawing = true;
        tvResult.setText("抽奖中...");
        getComPositeDisposable().add(BaseModel.instance().doDrawRaffle(raffleParams())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Cleared before parsing, so a response that fails to parse still lets the
                        // user draw again.
                        drawing = false;
                        Content result = JsonParser.doDrawRaffle(s);
                        // A null result means the response did not parse as a draw, so the
                        // server's message is toasted and the count is kept.
                        if (result == null) {
                            tvResult.setText("");
                            ToastUtils.showToast(com.tj.tjbase.http.BaseJsonParser.getResult(s).getMsg());
                            return;
                        }
                        showTimes(result.getSurplusTimes());
                        tvResult.setText(result.getResult() == 1 ? "恭喜您抽中：" + result.getAwardName() : "很遗憾，没有中奖");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error also clears the guard, so the user can retry.
                        drawing = false;
                        tvResult.setText("抽奖失败，请重试");
                    }
                }));
    }
}

/*
 * Loads one entry from getApplyFormById and fills the views in showDetail. A logged-in user can
 * vote through topApplyForms, after which the detail is fetched again to refresh the count and the
 * voted state. zanCount starts at -1 and becomes a real count only once a detail has loaded.
 * finish uses that value to decide whether to hand a result back.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 参赛详情：一条报名的图片、编号、票数，可为它投票。返回时把列表位置 position 和最新票数 zanCount
 * 交回参赛列表。多选投票的活动在列表里一起投，这里不显示投票按钮。
 */
public class HuodongJoinItemDetailActivity extends JBaseActivity {

    private int applyFormId;
    /**
     * The entry's index in the calling list, returned unchanged in finish.
     */
    private int position;
    private boolean isMultiselect;
    /**
     * -1 until a detail loads; after that, the latest supportCount, e.g. 12 after a load that
     * shows "12票".
     */
    private int zanCount = -1;

    private ImageView ivPicture;
    private TextView tvTitle;
    private TextView tvNumber;
    private TextView tvVotes;
    private TextView tvTime;
    private TextView btnVote;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_join_item_detail;
    }

    @Override
    protected void initEventAndData() {
        // 0 when the extra is missing.
        applyFormId = getIntent().getIntExtra("applyFormId", 0);
        position = getIntent().getIntExtra("position", 0);
        isMultiselect = getIntent().getBooleanExtra("isMultiselect", false);

        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("参赛详情");
        toolbar.setLeftImgClickListenter(this::finish);
        ivPicture = findViewById(R.id.iv_join_item_picture);
        tvTitle = findViewById(R.id.tv_join_item_title);
        tvNumber = findViewById(R.id.tv_join_item_num);
        tvVotes = findViewById(R.id.tv_join_item_votes);
        tvTime = findViewById(R.id.tv_join_item_time);
        btnVote = findViewById(R.id.btn_join_item_vote);

        // The caller's title shows at once; showDetail replaces it with the server's.
        tvTitle.setText(getIntent().getStringExtra("applyFormTitle"));
        // Hidden until showDetail decides whether voting applies.
        btnVote.setVisibility(View.GONE);
        btnVote.setOnClickListener(v -> vote());
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("applyFormId", applyFormId);
        // memberId goes only with a logged-in user; the isVoted flag read in showDetail comes from
        // this response.
        if (User.isAlreadyLogined()) {
            params.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getApplyFormById(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A rejected response shows its message and leaves the views and zanCount
                        // as they were.
                        Result result = HuodongPaser.getResult(s);
                        if (!result.isSuccess()) {
                            ToastUtils.showToast(result.getMsg());
                            return;
                        }
                        // A parse failure is only printed, and views or fields set before the
                        // failing key keep their new values.
                        try {
                            showDetail(HuodongPaser.filterData(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("获取参赛详情失败");
                    }
                }));
    }

    private void showDetail(JSONObject data) throws Exception {
        tvTitle.setText(data.getString("applyFormTitle"));
        // serialNumber 7 shows as "7号".
        tvNumber.setText(data.getInt("serialNumber") + "号");
        zanCount = data.getInt("supportCount");
        tvVotes.setText(zanCount + "票");
        tvTime.setText(data.getString("creationTime"));
        JSONArray pictures = data.getJSONArray("pictures");
        // The first picture's url when there is one, otherwise applyFormProfile.
        String picture = pictures.length() > 0 ? pictures.getJSONObject(0).getString("url") : data.getString("applyFormProfile");
        GlideUtils.loadImage(ivPicture, picture);
        boolean voted = data.getBoolean("isVoted");
        // Hidden for multi-select activities or when voteValid is false; shown but disabled once
        // this member has voted.
        btnVote.setVisibility(isMultiselect || !data.getBoolean("voteValid") ? View.GONE : View.VISIBLE);
        btnVote.setEnabled(!voted);
        btnVote.setText(voted ? "今日已投票" : "投票");
    }

    private void vote() {
        // Without a login, the login screen opens and no vote is sent.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("applyFormId", "" + applyFormId);
        params.put("memberId", User.getInstance().getUserId());
        getComPositeDisposable().add(BaseModel.instance().topApplyForms(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = HuodongPaser.getResult(s);
                        if (result.isSuccess()) {
                            ToastUtils.showToast("恭喜您，投票成功！");
                            // Reloading refreshes the count, zanCount and the button, which shows
                            // the voted state if the server reports it.
                            loadDetail();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void finish() {
        // Only a loaded count is returned. With zanCount still -1 no result is set, so the list
        // gets the default cancelled result.
        if (zanCount >= 0) {
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("zanCount", zanCount);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }
}

/*
 * Fetches a list of cover entries and shows their pictures in a ViewPager with an "n/total"
 * counter, then shares the entry at the current position. loadData emits one dummy item to start
 * the request. On each response it adds a score for a logged-in user, parses the body with Gson
 * into lookCoverBean, and on suc == 1 passes the entry list to imgData. imgData picks one image
 * URL per entry and installs the adapter and a page listener that keeps sharePosition up to date.
 * diaLogShare reads sharePosition against lookCoverBean to build the share content, and both
 * header icons route through onClick.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.utils.Log;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.ViewPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏广告
 */
public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon, userHeaderShareIcon;

    private ViewPager vp;

    private TextView tv_sum;
    private LookCoverBean lookCoverBean;
    private String url;

    /**
     * Holds one URL per entry in the same order as the response list, so pager index i matches
     * entry i; imgData appends to it and never clears it.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Updated by the page listener while scrolling and read by diaLogShare; it starts at 0, the
     * first entry.
     */
    private int sharePosition;
    private List<LookCoverBean.DataBean.ArrJsonBean> arrJsonBean;

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Object> emitter)
                -> {
            // A single empty emission only serves to start the chain, so flatMap makes the request
            // once the chain is subscribed.
            emitter.onNext("");
            emitter.onComplete();
        }).flatMap(o -> BaseModel.instance().findAllAtlasPictureListHb())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        //上传积分
                        if (User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", 0, 0, "", "欣赏广告");
                        }
                        Gson gson = new Gson();
                        try {
                            // Any exception while parsing or inside imgData is caught below and
                            // printed, leaving the pager as it was.
                            lookCoverBean = gson.fromJson(s, LookCoverBean.class);
                            Log.e("启动封面数据 ", lookCoverBean.toString());
                            if (lookCoverBean.getSuc() == 1) {
                                if (lookCoverBean.getData() != null) {
                                    List<LookCoverBean.DataBean.ArrJsonBean> contents
                                            = lookCoverBean.getData().getArrJson();
                                    imgData(contents);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    public void imgData(final List<LookCoverBean.DataBean.ArrJsonBean> contents) {

        for (int i = 0; i < contents.size(); i++) {

            LookCoverBean.DataBean.ArrJsonBean arrJsonCover = contents.get(i);

            //根据图集资源类型进行分发
            if (arrJsonCover.getResourceType() == 2) {
                imgList.add(arrJsonCover.getVideoPictureUrl());
            } else {
                imgList.add(arrJsonCover.getStartPictureUrl());
            }
        }
        // The cast works for lists that Gson builds, because Gson creates an ArrayList for a List
        // field by default.
        ViewPagerAdapter viePagerAdapter = new ViewPagerAdapter(LookCoverActivity.this,
                imgList, (ArrayList<LookCoverBean.DataBean.ArrJsonBean>) contents);
        vp.setAdapter(viePagerAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // The counter shows the 1-based position over the total, so i = 0 with five
                // entries reads "1/5". The text turns black when that entry's URL is empty and
                // white otherwise.
                tv_sum.setText(i + 1 + "" + "/" + contents.size());
                if (TextUtils.isEmpty(imgList.get(i))) {
                    tv_sum.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv_sum.setTextColor(getResources().getColor(R.color.white));
                }

                // Set from onPageScrolled rather than onPageSelected, so it follows the page being
                // dragged during a scroll.
                sharePosition = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    private void initView() {
        vp = (ViewPager) findViewById(R.id.vp);

        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderShareIcon = (ImageView) findViewById(R.id.userHeaderShareIcon);
        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
    }


    /**
     * 分享
     */
    public void diaLogShare() {
        // Sharing only happens when data has loaded and sharePosition is within the entry list;
        // otherwise the click does nothing.
        if (lookCoverBean != null && lookCoverBean.getData() != null
                && lookCoverBean.getData().getArrJson() != null
                && sharePosition < lookCoverBean.getData().getArrJson().size()) {
            arrJsonBean = new ArrayList<>();

            arrJsonBean = lookCoverBean
                    .getData().getArrJson();
            //根据图集资源类型进行分发
            if (arrJsonBean.get(sharePosition).getResourceType() == 2) {
                url = arrJsonBean.get(sharePosition).getVideoPictureUrl();
            } else {
                url = arrJsonBean.get(sharePosition).getStartPictureUrl();
            }

            NewBaoLiaoShare content = new NewBaoLiaoShare();
            LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.get(sharePosition).getResultContent();
            // The content id is only set when the entry carries result content.
            if (resultContent != null) {
                content.setId(resultContent.getContentId());
            }
            content.setContentType(16);
            content.setShareUrl(url);
            // The share title is a fixed prefix followed by the 1-based position, so sharePosition
            // 2 gives number 3.
            content.setShareTitle("封面 " + (sharePosition + 1));
            content.setShareSubTitle("中国妇女报");
            content.setShareImg(url);
            OpenHandler.openShareDialog(context, content, 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, because one listener serves both header icons.
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.userHeaderShareIcon:
                //进行分享功能
                diaLogShare();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }
}

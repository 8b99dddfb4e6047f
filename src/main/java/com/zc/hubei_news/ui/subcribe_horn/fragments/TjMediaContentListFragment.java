/*
 * Lists the paged contents of one media account, each row drawn by the binder of its kind.
 * newInstance stores the account id in the arguments, and initEventAndData reads it back,
 * registers one binder per row class, wires refresh, load-more and retry, and starts the first
 * load. loadData fetches a raw JSON string, and parse turns data.list into ContentBean subclasses.
 * BaseBinderAdapter picks each row's binder by that runtime class. onPause also pauses the shared
 * GSY video player.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paged contents of one media account (findContentPageByFreChannelId), each row drawn by
 * the binder of its kind.
 */
public class TjMediaContentListFragment extends JBaseFragment {

    /**
     * Argument key for the account id passed to newInstance.
     */
    private static final String KEY_ID = "MEDIA_ID";
    /**
     * contentType values that parse maps to gallery and video rows, checked before any picture
     * fields.
     */
    private static final int TYPE_GALLERY = 6;
    private static final int TYPE_VIDEO = 9;

    private SmartRefreshView mSrvList;
    private BaseBinderAdapter mAdapter;
    /**
     * Typed as Object because BaseBinderAdapter takes items of any class and dispatches on each
     * one's class.
     */
    private final List<Object> mContents = new ArrayList<>();
    private final Page page = new Page(20);
    /**
     * 0 when the fragment was created without arguments.
     */
    private int id;

    public static TjMediaContentListFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        TjMediaContentListFragment fragment = new TjMediaContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tjmedia_content_list;
    }

    @Override
    protected void initEventAndData() {
        id = getArguments() == null ? 0 : getArguments().getInt(KEY_ID, 0);
        mSrvList = findViewById(R.id.srv_list);
        mAdapter = new BaseBinderAdapter(mContents);
        // parse can produce exactly these six classes, and each one gets its binder here. Five
        // binders receive the fragment's composite disposable; the gallery binder takes none.
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder());
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()));
        mSrvList.setLayoutManager(new LinearLayoutManager(mContext));
        mSrvList.setAdapter(mAdapter);
        mSrvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mSrvList.setOnReTryListener(() -> {
            page.setFirstPage();
            loadData();
        });
        // The first load shows the loading view and starts from page 1.
        mSrvList.showLoading();
        page.setFirstPage();
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The account id from the arguments, sent as frechannelId.
        params.put("frechannelId", id);
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        User user = User.getInstance();
        if (user.isLogined()) {
            // memberId is sent only for a logged-in member.
            params.put("memberId", user.getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().findContentPageByFreChannelId(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // parse returns an empty or partial list rather than throwing, so bad JSON
                        // shows as a short or empty page.
                        SmartRefreshHelp.showListData(mSrvList, page, mAdapter, parse(json), mContents);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls the page back so that the next load-more asks for the same page
                        // number again.
                        page.rollBackPage();
                        mSrvList.finishRefreshAndLoadMore();
                        mSrvList.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mSrvList.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * data.list as the row beans: galleries, videos, three pictures, a big picture, one small
     * picture, or text only.
     */
    private static List<ContentBean> parse(String json) {
        // Filled element by element and returned as is, including after an exception.
        List<ContentBean> list = new ArrayList<>();
        try {
            // Null or malformed JSON, or a data or list of the wrong type, throws here or below
            // and is caught. A missing data or list returns the empty list.
            JsonObject data = new Gson().fromJson(json, JsonObject.class).getAsJsonObject("data");
            JsonArray array = data == null ? null : data.getAsJsonArray("list");
            if (array == null) {
                return list;
            }
            Gson gson = new Gson();
            for (JsonElement element : array) {
                // The first parse into the base class only serves to choose the row kind.
                ContentBean bean = gson.fromJson(element, ContentBean.class);
                Class<? extends ContentBean> kind;
                // Order decides ties. contentType 9 with three images is still a video. Type 1
                // with three images and a bigUrl becomes three-picture. Type 1 with one image and
                // both urls becomes big-picture. An element with none of these becomes text only.
                if (bean.getContentType() == TYPE_GALLERY) {
                    kind = ContentBeanGallery.class;
                } else if (bean.getContentType() == TYPE_VIDEO) {
                    kind = ContentBeanVideo.class;
                } else if (bean.getImgList() != null && bean.getImgList().size() >= 3) {
                    kind = ContentBeanNewsThreePic.class;
                } else if (!TextUtils.isEmpty(bean.getBigUrl())) {
                    kind = ContentBeanBigPic.class;
                } else if (!TextUtils.isEmpty(bean.getSmallPicUrl())) {
                    kind = ContentBeanNews.class;
                } else {
                    kind = ContentBeanNewsText.class;
                }
                // The element is parsed again into the chosen subclass, so the row gets all fields
                // and a class that has a registered binder.
                list.add(gson.fromJson(element, kind));
            }
        } catch (Exception e) {
            // Elements parsed before the failure are kept, and the rest of the page is dropped.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the GSYVideoManager player whenever this fragment pauses.
        GSYVideoManager.onPause();
    }
}

/*
 * Shows one live room's guest reviews in a pull-to-refresh list that loads page by page, and opens
 * a full-screen card with a guest's details when the guest's picture is tapped. onViewCreated
 * reads the room id and styleType from the arguments, builds the popups and the adapter, wires the
 * listeners, then loads the first page. Each load builds a parameter map from the room id, a
 * speechId cursor and the shared Page, calls the network model, and merges the parsed comments
 * into mContentList, which the adapter also holds. A touch on either popup dismisses both.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.adapter.LiveRoomListAdapter;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplateFragment extends BaseFragment {
    private static final String TAG = LiveRoomTabTemplateFragment.class.getSimpleName();
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.rl_root)
    private RelativeLayout rlRoot;
    public LiveRoomListAdapter mAdapter;
    private LayoutInflater mInflater;
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;
    private Resources res;
    private PopupWindow pop;
    private PopupWindow popbg;
    private ViewPopHodlerTemplate viewPopHodler;
    private View contentPopView;
    /**
     * Stay at 0 and 1 only when no arguments bundle is passed; with a bundle, a missing key makes
     * Bundle.getInt return 0, so a missing styleType gives a white background and the purple role
     * colour.
     */
    private int liveroomid = 0;
    private int styleType = 1;
    /**
     * Shared with the refresh and load-more listeners and with the list subscriber; setFirstPage
     * and nextPage must run before loadDate so the request carries the right page number.
     */
    private Page page = new Page();
    /**
     * Paging cursor: "0" asks for the first page, otherwise it holds the id of the last item
     * already loaded.
     */
    private String speechId = "0";

    /**
     * The same list instance is given to the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    List<Comment> mContentList = new ArrayList<>();
    // A guest's picture opens the guest's card once it is loaded.
    OnClickAvataListener avataClickListener = new OnClickAvataListener() {
        @Override
        public void onClick(View view, int position) {
            // The tapped row's memberId is passed on as the guest id for the detail request.
            loadDateGrDetail(mAdapter.getItem(position).getMemberId());
        }
    };

    /**
     * Must be called before onViewCreated, because initview hands the value current at that moment
     * to the adapter and a later call does not reach it.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    /**
     * Same timing rule as the item listener: only a value set before initview reaches the adapter.
     */
    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Kept for findview, which uses it to get the inflater service.
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_resh,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: findview creates the adapter and popups that initview wires, and loadDate
        // reads the adapter's list.
        findview();
        initview();
        loadDate();
    }

    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        // Only styleType 2 gives the dark background; every other value, including 0, uses white.
        if (styleType == 2) {

            rlRoot.setBackgroundResource(R.color.black);
        } else {

            rlRoot.setBackgroundResource(R.color.white);
        }
        res = getResources();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable plus focusable and outside-touchable settings let the popup
        // receive touches outside its content.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // Fills the four view fields of the holder from the inflated card layout; loadDateGrDetail
        // writes into them.
        x.view().inject(viewPopHodler, contentPopView);
        popbg = new PopupWindow(mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets styleType right after creation, before the first bind.
        mAdapter = new LiveRoomListAdapter(getContext(), mContentList);
        mAdapter.setStyleType(styleType);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to the first page makes loadDate send speechId "0" and replace the
                // list.
                page.setFirstPage();
                loadDate();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before loading, so the request asks for the following page.
                page.nextPage();
                loadDate();
            }
        });
    }

    private void loadDate() {
        hideProgress();
        // Example: on a later page whose last loaded item has id "57", the request sends speechId
        // "57" with the advanced page number; if the adapter's list is empty, speechId keeps its
        // previous value.
        if (page.isFirstPage()) {
            speechId ="0";
        } else {
            // Continue from the id of the last loaded item
            List<Comment> contentList = mAdapter.getmList();
            if (contentList != null && contentList.size() > 0) {
                speechId = contentList.get(contentList.size()-1).getId();
            }
        }
        // The map is built only when the chain is subscribed, then flatMap swaps it for the
        // network request; the subscription goes into the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> params = new HashMap<>();
            params.put("liveroomid", liveroomid);
            params.put("speechId", speechId);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            e.onNext(params);
            e.onComplete();
        }).flatMap(params -> BaseModel.instance().listGuestReviewByLiveroomidAndSpeechId(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView,layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String json) {
                        List<Comment> actList = JsonParser.listGuestReviewByLiveroomid(json);
                        // First page: the no-more-data flag is cleared, and the list is replaced
                        // only when the response has items, so an empty first response leaves the
                        // old rows in place.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (actList != null && actList.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(actList);
                            }
                        } else {
                            // Later page: an empty response marks the end of the data and shows a
                            // toast instead of appending.
                            if (actList != null && actList.size() != 0) {
                                mContentList.addAll(actList);
                            } else {
                                mRefreshLayout.setNoMoreData(true);
                                ToastUtils.showToast("没有更多数据了！");
                            }
                        }
                        // Runs on every branch so the adapter redraws from the shared list.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEmptyViewClick(View emptyView) {
                        page.setFirstPage();
                        loadDate();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                }));
    }

    private void hideProgress() {
        // Guarded because it can be called when the injected layout is absent.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches one guest's details, fills the popup holder and shows the card over the list. Each
     * of styleType 1 and 2 has its own role colour, and any other value falls back to purple. The
     * role label is hidden when the role name is empty.
     */
    private void loadDateGrDetail(int digistId) {
        try {
            // The guest id is wrapped in an Observable so the request runs through the same
            // composite, result handling and scheduling as the list load.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) e -> {
                e.onNext(digistId);
                e.onComplete();
            }).flatMap(digist -> BaseModel.instance().getGuestInfoByGuestid(digist))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            Comment extra = JsonParser.getGuestInfoByGuestid(json);

                            viewPopHodler.tv_guestName.setText(extra.getMemberName());
                            if (styleType == 1) {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.colorPrimary), 2, res.getColor(R.color.colorPrimary), 4);
                            } else if (styleType == 2) {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_orange), 2, res.getColor(R.color.live_orange), 20);
                            } else {
                                ViewUtils.setDrawableBgColor(viewPopHodler.tv_roleName, res.getColor(R.color.live_purple), 2, res.getColor(R.color.live_purple), 6);
                            }
                            // An empty or null role name hides the label, so a role name from an
                            // earlier guest does not stay visible.
                            if (!TextUtils.isEmpty(extra.getRoleName())) {
                                viewPopHodler.tv_roleName.setText(extra.getRoleName());
                                viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                            } else {
                                viewPopHodler.tv_roleName.setVisibility(View.GONE);
                            }
                            viewPopHodler.tv_description.setText(extra.getText());

                            ImageLoaderInterface.imageLoader.displayImage(extra.getMemberImg(), viewPopHodler.photo_url, ImageLoaderInterface.optionsPhoto);
                            // The card is shown centred over the fragment's root only after all
                            // fields and the image request are set.
                            pop.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void initview() {
        // The hosting activity must implement CommentListener, otherwise this cast throws
        // ClassCastException.
        final CommentListener commentListenerActivity = (CommentListener) getLifecycleActivity();
        mAdapter.setOnClickListener(avataClickListener, onClickListenerItemVoid, onClickListenerBigImage, commentListenerActivity);
        // Both popups share the same dismiss-all behaviour.
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    /**
     * From API 24, the popup height is set to the space below the anchor's visible bottom: on a
     * 1920 px tall display with the anchor ending at 600 px, the height becomes 1320 px. On older
     * versions it drops down with its current height.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns true, so the touch is consumed and nothing inside the popups receives it; any touch
     * closes both windows.
     */
    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    /**
     * Holder whose fields are filled by injection from the card layout in findview;
     * loadDateGrDetail reads all four.
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;

        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;

        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;

        @ViewInject(R.id.tv_description)
        private TextView tv_description;
    }

}

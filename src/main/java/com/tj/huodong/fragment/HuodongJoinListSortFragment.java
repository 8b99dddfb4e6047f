/*
 * Shows one activity's entries as a paged two-column list in a pull-to-refresh view, and lets the
 * user vote for entries either with a per-item like tap or by picking several entries and pressing
 * the submit button. initData builds the query from the fragment's fields and sends it, then
 * parses the reply into huodongJoinListObj, and setContentData hands the adapter the accumulated
 * applyFormList and the shared selectedItemIdsSet. A successful vote or a search event clears
 * state and reloads from the first page. The checkbox listeners and the submit button read and
 * change the same selection set that the adapter draws from.
 */
package com.tj.huodong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nostra13.universalimageloader.utils.L;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.HuoDongEvent;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * des  活动参与展示
 */
public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener {
    private static final String TAG = HuodongJoinListSortFragment.class.getSimpleName();
    //查看详情跳转
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private SmartRefreshView mSmartRefreshView;
    /**
     * Paging cursor: refresh resets it, load-more advances it, and a failed request rolls it back,
     * so pageNo always names the page just asked for.
     */
    private Page page;
    /**
     * With activityId 0, initData sends no request at all. applyFormType is replaced by the value
     * in each response.
     */
    private int activityId, applyFormType;
    /**
     * getInt without a default, so a missing argument gives 0; initData maps 3 to sortType 4 and
     * sends other values unchanged.
     */
    private int sortByWhat; //排序方式
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    public HuodongJoinlistAdapter adapter;
    /**
     * Latest parsed response; it is null until the first successful load, and OnCheckBoxTouch
     * reads it.
     */
    private HuodongJoinListObj huodongJoinListObj;
    /**
     * Holds only the page most recently received.
     */
    private List<ApplyFormListItem> currentApplyFormList = new ArrayList<>();
    /**
     * Accumulates every loaded page; the adapter is given this same list, item clicks index into
     * it, and reshData empties it.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();//上拉加载
    public HuodongJoinlistAdapter getAdapter() {
        return adapter;
    }

    private boolean isMultiselect;//是否是多选投票
    /**
     * Upper bound on selected entries; with the default 0 no checkbox selection is ever added.
     */
    private int multiselectNumber;  //最多选择几个
    /**
     * Defaults to true when absent; it gates only the single-item like vote.
     */
    private boolean isVoteValid;
    private JTextView tvSubmitVote;
    /**
     * Sent as "formTitle" on every list request; an empty string means no keyword filter.
     */
    private String formTitle = "";//搜索关键字 默认为空
    /**
     * The same set instance is passed to the adapter, so changes here are what the adapter sees.
     */
    private HashSet<Integer> selectedItemIdsSet;//多选投票选中个数
    private User user;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityId = getArguments().getInt("activityId", 0);
        applyFormType = getArguments().getInt("applyFormType", 0);
        // Arguments are read before initView because initView builds the adapter with
        // applyFormType.
        sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        multiselectNumber = getArguments().getInt("multiselectNumber", 0);
        isVoteValid = getArguments().getBoolean(HuodongJoinlistActivity.IsVoteValid, true);
        // Created before initView so the refresh listeners set up in Swipe have a page to work on.
        page = new Page();
        initView();
        page.isFirstPage();
        // Runs after initView, which sets the user field that initData reads for memberId.
        initData();
        event();
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_fragment_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {

    }


    /**
     * The page number set in each callback is what initData then sends as pageNo.
     */
    public void Swipe() {
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                initData();
            }
        });

    }

    private void initView() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.refreshLayout);
        tvSubmitVote = (JTextView) findViewById(R.id.tv_submit);
        // Submit requires login and a non-empty selection; a selection within multiselectNumber is
        // sent as comma-joined ids, a larger one only shows a toast.
        tvSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                user = User.getInstance();//获取当前登录用户信息
                if (!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                if (selectedItemIdsSet != null
                        && selectedItemIdsSet.size() > 0) {
                    if (selectedItemIdsSet.size() <= multiselectNumber) {
                        String itemIds = getSelectedVoteItemIds();
                        loadGoVote(itemIds);
                    } else {
                        ToastUtils.showToast("至少选择" + multiselectNumber + "个呦");
                    }
                }
            }
        });
        // Cached here so the first initData call can read the member id.
        user = User.getInstance(); //当前用户
        selectedItemIdsSet = new HashSet<>();
        Swipe();
        //双列
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        // Two columns per row.
        mSmartRefreshView.getRecyclerView().setLayoutManager(gridLayoutManager);

        mSmartRefreshView.getRecyclerView().addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        // The adapter keeps the applyFormType from the arguments; later response values are not
        // passed to it here.
        adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemClickZanListener(onItemClickZanListener);
        mSmartRefreshView.setAdapter(adapter);
    }

    /**
     * The position indexes applyFormList, so it must line up with the adapter's rows; the detail
     * screen answers through onActivityResult with request code 3.
     */
    private HuodongJoinlistAdapter.OnItemClickListener itemClickListener = new HuodongJoinlistAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            final ApplyFormListItem item = applyFormList.get(position);
            if (item != null) {
                Intent intent = new Intent(getActivity(), HuodongJoinItemDetailActivity.class);
                intent.putExtra("applyFormId", item.getApplyFormId());
                intent.putExtra("applyFormStatus", 1);
                intent.putExtra("applyFormTitle", item.getApplyFormTitle());
                intent.putExtra("position", position);
                intent.putExtra("comeFromSearch", false);
                intent.putExtra("isMultiselect", isMultiselect);
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }
    };
    //点赞事件
    private HuodongJoinlistAdapter.OnItemClickZanListener onItemClickZanListener = new HuodongJoinlistAdapter.OnItemClickZanListener() {
        // Votes for a single entry: expired voting stops with a toast, a logged-out user is sent
        // to login, otherwise the id goes out as a one-id string, e.g. 57 becomes "57".
        @Override
        public void onItemClick(ApplyFormListItem item) {
            //判断投票是否有效
            if (!isVoteValid) {
                ToastUtils.showToast("投票已过有效期");
                return;
            }
            if (item != null) {
                int itemId = item.getApplyFormId();
                user = User.getInstance();//获取当前登录用户信息
                if (!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                loadGoVote("" + itemId);
            }
        }
    };

    /**
     * 设置列表内容
     */
    private void setContentData() {
        // Logs the value before the response overwrites it.
        LogUtil.e(TAG, "========="+"setContentData==============" + applyFormType);
        applyFormType = huodongJoinListObj.getApplyFormType();
        // A non-empty page updates the adapter and the vote button; an empty page only updates the
        // count and lets showListData handle the list with no new items.
        if (huodongJoinListObj.getApplyFormList() != null && huodongJoinListObj.getApplyFormList().size() > 0) {
            //设置顶部总共参与数量
            ((HuodongJoinlistActivity) getContext()).initJionCount(huodongJoinListObj.getCount() + "", isMultiselect);
            // Both the new page and the accumulated list go to showListData, which produces the
            // list the adapter shows.
            currentApplyFormList = huodongJoinListObj.getApplyFormList();
            adapter.setApplyFormList(applyFormList);
            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
            adapter.setIsVote(huodongJoinListObj.isVote());
            adapter.setVoteApplyFormIds(huodongJoinListObj.getVoteApplyFormIds());
            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, currentApplyFormList, applyFormList);
            adapter.notifyDataSetChanged();
            // isVote true shows the themed button with the current selection count; false turns it
            // grey with the already-voted text.
            if (huodongJoinListObj.isVote()) {
                ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
                tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
            } else {
                tvSubmitVote.setBackgroundResource(R.drawable.common_round_shape_order_huodong_grey);
                tvSubmitVote.setText("今日已投票");
            }

        } else {
            //设置顶部总共参与数量
            ((HuodongJoinlistActivity) getContext()).initJionCount(huodongJoinListObj.getCount() + "", isMultiselect);
            // A null current list marks that this request returned no entries.
            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, null, applyFormList);
        }
    }

    /**
     * The parameter map is built inside Observable.create, so field values such as page, formTitle
     * and sortByWhat are read at subscription time.
     */
    private void initData() {
        LogUtil.e(TAG, "======关键搜索==" + formTitle + "====" + sortByWhat);
        if (activityId != 0) {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                Map<String, Object> params = new HashMap<>();
                params.put("activityId", activityId);
                // Example: sortByWhat 3 sends sortType 4, while 1 sends 1.
                params.put("sortType", sortByWhat == 3 ? (sortByWhat + 1) : (sortByWhat));
                params.put("pageNo", page.getPageNo());
                params.put("pageSize", page.getPageSize());
                params.put("memberId", user.getUserId() + ""); //userId
                params.put("formTitle", formTitle);//用于搜索
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap((params) -> BaseModel.instance().listApplyFormByActivityId(params))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            Gson gson = new Gson();
                            JSONObject jsonObject = null;
                            try {
                                // A parse failure is only printed, leaving jsonObject null so the
                                // method returns without touching the list.
                                jsonObject = HuodongPaser.filterData(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (jsonObject == null) {
                                return;
                            }
                            // The whole reply replaces the previous huodongJoinListObj.
                            huodongJoinListObj = gson.fromJson(jsonObject.toString(), HuodongJoinListObj.class);
                            setContentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (page != null) {
                                // Undoes the page step so the next load-more asks for the same
                                // page again.
                                page.rollBackPage();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Guards let the refresh/load animation stop only while the page and
                            // view still exist; this runs even when onNext returned early.
                            if (page == null) {
                                return;
                            }
                            if (mSmartRefreshView == null) {
                                return;
                            }
                            SmartRefreshHelp.finishRefresh(mSmartRefreshView);
                            LogUtil.e(TAG, "======" + "finishRefresh==");
                        }
                    }));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                int position = data.getIntExtra("position", 0);
                int zanCount = data.getIntExtra("zanCount", 0);
                if (adapter.getItem(position) != null) {
                    adapter.getItem(position).setSupportCount(zanCount);
                } else {
                    L.w(TAG, "onActivityResult item = null ");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //去投票
    private void loadGoVote(String itemIds) {
        // itemIds is one id or a comma-joined list such as "12,57"; memberId is added only for a
        // logged-in user.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("applyFormId", itemIds); //报名表id
            if (user != null
                    && user.isLogined()) { //当前用户id
                params.put("memberId", user.getUserId());
            }
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap((params) -> BaseModel.instance().topApplyForms(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Success clears the selection and reloads from page one; failure shows
                        // the server's message.
                        Result result = HuodongPaser.getResult(s);
                        if (result.isSuccess()) {
                            ToastUtils.showToast("恭喜您，投票成功！");
                            if (selectedItemIdsSet != null) {
                                selectedItemIdsSet.clear();
                            }
                            reshData();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Resetting the page and emptying the accumulated list first makes the reload replace the list
     * instead of appending to it.
     */
    private void reshData() {
        page.setFirstPage();
        applyFormList.clear();
        initData();
    }


    /**
     * Tracks checkbox selection for multi-vote; an id is added only while the set is below the
     * cap. Example with cap 3 and {1,2}: checking 5 adds it, the size hits 3, the label becomes
     * "（3）投票" and the method returns early.
     */
    class ClickSelectListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton check, boolean ischeck) {
            // 当是多选时
            int itemId = ((ApplyFormListItem) check.getTag()).getApplyFormId();
            if (ischeck) {
                if (!selectedItemIdsSet.contains(itemId)) {
                    if (selectedItemIdsSet.size() < multiselectNumber) {
                        selectedItemIdsSet.add(itemId);
                    }
                    if (selectedItemIdsSet.size() == multiselectNumber) {
                        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                        return;
                    }
                }
                // Reached when the id was already selected or the set is still below the cap after
                // adding.
                if (selectedItemIdsSet.size() < multiselectNumber) {
                    adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                }
            } else {
                // Unchecking removes the id and, while below the cap, pushes the set to the
                // adapter and redraws it.
                if (selectedItemIdsSet.contains(itemId)) {
                    selectedItemIdsSet.remove(itemId);
                    if (selectedItemIdsSet != null) {
                        if (selectedItemIdsSet.size() < multiselectNumber) {
                            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Keeps the button label in step with the current selection count.
            tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
        }
    }


    /***
     *  清空已选中的id
     */

    public void setIfNoCleanEdite() {
        // Empties the shared selection and resets the button label to a count of 0.
        if (selectedItemIdsSet != null) {
            selectedItemIdsSet.clear();
        }
        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
    }

    /***
     * 获得已经选中的id，以逗号分隔
     */

    public String getSelectedVoteItemIds() {
        // Joins the selected ids with commas in HashSet iteration order, e.g. {4,9} gives "4,9";
        // an empty set gives "".
        if (selectedItemIdsSet == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        if (selectedItemIdsSet != null) {
            for (Integer itemId : selectedItemIdsSet) {
                builder.append(String.valueOf(itemId));
                builder.append(",");
            }
            // Drops the trailing comma; a single id such as "7," also passes since its length is
            // 2.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }
        return builder.toString();
    }

    /**
     * str must be non-null; "3,8" splits into "3" and "8".
     */
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        strArray = str.split(","); // 拆分字符为"," 然后把结果交给数组strArray
        return strArray;
    }

    /**
     * Returns false when itemId is among the comma-separated ids and true otherwise, by exact
     * string match: ("3,8", 8) gives false and ("3,8", 5) gives true.
     */
    public static boolean iFSelect(String str, int itemId) {
        String[] strArray = convertStrToArray(str);
        for (int i = 0; i < strArray.length; i++)
        {
            if (strArray[i].equals(String.valueOf(itemId))) {
                return false;
            }
        }
        return true;
    }


    //选中CheckBox刷新监听
    class OnCheckBoxTouch implements View.OnTouchListener {

        /**
         * Only ACTION_DOWN is checked; returning true consumes the touch, so the checkbox does not
         * toggle. Entries already voted for and new entries past the cap are blocked, while
         * entries already selected can still be touched to uncheck them.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int itemId = ((ApplyFormListItem) view.getTag()).getApplyFormId();
                    // Relies on huodongJoinListObj having been loaded, since it is read without a
                    // null check.
                    if (!TextUtils.isEmpty(huodongJoinListObj.getVoteApplyFormIds()) &&
                            !iFSelect(huodongJoinListObj.getVoteApplyFormIds(), itemId)) {
                        ToastUtils.showToast("作品已经投过票，请选择其他作品呦");
                        return true;
                    }
                    if (selectedItemIdsSet.size() == multiselectNumber) {
                        if (!selectedItemIdsSet.contains(itemId)) {
                            ToastUtils.showToast("已选中" + multiselectNumber + "个,快来投票吧~");
                            tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                            return true;
                        }
                    }
                    break;
            }
            // Returning false lets the checkbox handle the touch normally.
            return false;
        }
    }

    /***
     * 搜索监听
     */
    private void event() {
        // The observer is tied to this fragment's lifecycle; each search event stores the new
        // keyword and reloads from the first page.
        LiveEventBus.get(HuoDongEvent.REFRESH_HD_SEARCH_STATE, HuoDongEvent.class)
                .observe(this, new Observer<HuoDongEvent>() {
                    @Override
                    public void onChanged(HuoDongEvent HuoDongEvent) {
                        if (HuoDongEvent != null) {
                            formTitle = HuoDongEvent.getSearchKerWord();
                            reshData();
                        }
                    }
                });

    }
}

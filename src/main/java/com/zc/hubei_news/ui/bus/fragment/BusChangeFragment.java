/*
 * Lets the user pick a start and an end bus stop for a transfer search, suggests stops while they
 * type, and shows a history of past searches. Text typed in either field goes into a
 * PublishSubject that waits 500 ms and then looks up stops by name. The matches appear in a
 * drop-down popup under the field that was edited, and choosing one fills that field and records
 * its stop ID. A search button in the host activity opens the results screen with both names and
 * IDs and saves the pair through the history DAO, which onResume reloads into the list.
 */
package com.zc.hubei_news.ui.bus.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.db.BusChangeHistoryDao;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.bus.BusChangeSearchActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.bus.adapter.BusChangeListAdapter;
import com.zc.hubei_news.ui.bus.adapter.FuzzySearchAdapter;
import com.zc.hubei_news.ui.bus.bean.BusChange;
import com.zc.hubei_news.ui.bus.bean.FuzzyStations;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_bus_change)
public class BusChangeFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.start_edit)
    private EditText et_start;
    @ViewInject(R.id.end_edit)
    private EditText et_end;

    /**
     * Snapshots of the two fields' text, taken when the swap or search button is clicked.
     */
    private String start;
    private String end;
    private BusChangeListAdapter adapter;
    private List<BusChange> busChangelist;
    /**
     * A new DAO is created on every onResume, so the clear and save handlers use the one from the
     * latest resume.
     */
    private BusChangeHistoryDao changeDao;
    private TextView searchTextView;
    // 起点站点ID 和终点站点ID
    private int  startStationId, endStationId;

    /**
     * initPop must run before any suggestion arrives, because showSearchResult uses mPop and
     * mAdapter. search() creates mPublishSubject, which startSearch needs before the user's first
     * keystroke.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BusChangeListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        //初始化
        initPop();
        setStartListener();
        setEndListener();
        search();
    }

    private void setStartListener() {
        et_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // isSearch is false only right after the code itself set this field's text, by a
                // suggestion pick or a swap. That one change skips the search, and the flag is
                // re-armed for the user's next edit.
                if (isSearch) {
                    // Any typed edit resets the chosen stop ID to 0, so a name typed without
                    // picking a suggestion is sent with ID 0.
                    startStationId = 0;
                    // Records which field the results belong to, so the popup is anchored under it
                    // and a picked item fills it.
                    currenEditText = et_start;
                    startSearch(editable.toString());
                }
                isSearch = true;
            }
        });
    }

    private void setEndListener() {
        et_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same one-shot skip as the start field, with a separate flag so that suppressing
                // one field does not affect the other.
                if (isEndSearch) {
                    endStationId = 0;
                    currenEditText = et_end;
                    startSearch(editable.toString());
                }
                isEndSearch = true;
            }
        });
    }

    private Boolean isSearch = true;
    private Boolean isEndSearch = true;
    private PublishSubject<String> mPublishSubject;
    private CompositeDisposable mCompositeDisposable;
    /**
     * 搜索框搜索
     */
    private void search() {

        mPublishSubject = PublishSubject.create();
        // debounce passes a key on only after 500 ms with no newer key, so typing "abc" quickly
        // gives a single query for "abc". switchMap then drops the result of any earlier query
        // still running when a newer key arrives.
        DisposableObserver<String> searchObserver = mPublishSubject.debounce(500, TimeUnit.MILLISECONDS)
                .switchMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            return getSearchObservable("");
                        }
                        return getSearchObservable(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        showSearchResult(result);
                    }

                    // Request failures are already turned into an empty stream by
                    // getSearchObservable, so they do not reach here; a failed lookup shows
                    // nothing and later keys still search.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Kept so that onDestroy can end the search subscription.
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(searchObserver);
    }

    /**
     * Feeds the key into the debounce pipeline rather than querying at once.
     */
    private void startSearch(String key) {
        mPublishSubject.onNext(key);
    }

    /**
     * 按名称异步查询站点
     *
     * @param s 关键字
     * @return 搜索结果
     */
    private Observable<String> getSearchObservable(final String s) {
        // An empty key emits "" without a request, which makes showSearchResult dismiss the popup.
        // A failed request emits nothing.
        if (TextUtils.isEmpty(s)) {
            return Observable.just("");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("stationName", s);
        return BaseModel.instance().listBusStationByName(map)
                .onErrorResumeNext(Observable.<String>empty());
    }
    private FuzzySearchAdapter mAdapter;
    private PopupWindow mPop;
    private List<FuzzyStations> mSearchList = new ArrayList<>();
    private ListView searchLv;

    /**
     * Receives the raw response JSON, or "" for an empty key. The stop list is read from the
     * "list" array through JsonParser.filterData and Gson.
     */
    private void showSearchResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            mPop.dismiss();
        } else {
            // Cleared first so that, if parsing throws, the list stays empty and the popup is
            // dismissed below.
            mSearchList.clear();
            Log.e("TAG", keyword);
            try {
                JSONArray lineArr = JsonParser.filterData(keyword).getJSONArray("list");
                Gson gson = new Gson();
                // Gson returns a new list that replaces the reference. The adapter is given this
                // same list below, so the adapter and the item-click handler read the same
                // entries.
                mSearchList = gson.fromJson(lineArr.toString(), new TypeToken<List<FuzzyStations>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Zero matches close the popup rather than showing an empty drop-down.
            if (null != mSearchList && mSearchList.size() == 0) {
                mPop.dismiss();
            } else{
                //更新界面显示
                mAdapter.setFuzzySearchList(mSearchList);
                mAdapter.notifyDataSetChanged();
                // Anchored under the field that was last edited.
                mPop.showAsDropDown(currenEditText, 0, 0);
            }
        }


    }

    /**
     * Which field the open popup serves; the item-click handler compares it by reference with
     * et_start.
     */
    private EditText currenEditText;
    /**
     * xUtils binds this handler to both the swap button and the history-clear button.
     */
    @Event({R.id.iv_change,R.id.history_clear})
    private void changeClick(View view) {
        if (view.getId() == R.id.iv_change) { //点击交换按钮

            start = et_start.getEditableText().toString();
            end = et_end.getEditableText().toString();
            // Swapping needs both fields filled; otherwise a toast is shown and nothing changes.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                ToastUtils.showToast("站点不能为空");
                return;
            }
            // Both flags go false before setText, so the two programmatic edits start no
            // suggestion search. Each watcher then re-arms its own flag.
            isSearch = false;
            isEndSearch = false;
            et_start.setText(end);
            et_end.setText(start);
            /**
             * 切换站点ID
             */
            temp = startStationId;
            startStationId = endStationId;
            endStationId = temp;
        }else if (view.getId() == R.id.history_clear) { //点击删除历史记录按钮
            // Deletes every saved transfer and empties the on-screen list without querying again.
            changeDao.deteleAll();
            adapter.clearList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scratch slot used only during the ID swap.
     */
    private int temp;
    /************************* 以下用于处理联合查询录入的站点等相关数据  start **************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The search button lives in the host activity's layout, so it is wired only when the
        // fragment is attached to BusMainActivity.
        if (context instanceof BusMainActivity) {
            searchTextView = (TextView) ((BusMainActivity) context).findViewById(R.id.bus_search);
            searchTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start = et_start.getEditableText().toString();
                    end = et_end.getEditableText().toString();
                    if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                        ToastUtils.showToast("站点不能为空");
                    }else {
                        Intent intent = new Intent(BusChangeFragment.this.context,BusChangeSearchActivity.class);
                        // IDs are passed as strings; a start that was typed but never picked
                        // arrives as "0".
                        intent.putExtra("startStationId", "" +startStationId);
                        intent.putExtra("endStationId", "" +endStationId);
                        intent.putExtra("startStation", et_start.getEditableText().toString());
                        intent.putExtra("endStation",   et_end.getEditableText().toString());
                        BusChangeFragment.this.context.startActivity(intent);
                        // The history record is built after the results screen has been started
                        // and is stamped with the current time in milliseconds.
                        BusChange busChange = new BusChange();
                        busChange.setStartStationId(startStationId);
                        busChange.setEndStationId(endStationId);
                        busChange.setFirstStation(et_start.getEditableText().toString());
                        busChange.setLastStation(et_end.getEditableText().toString());
                        busChange.setTime(System.currentTimeMillis());
                        try {
                            // The IDs are passed to the DAO as well as set on the record. A
                            // DbException is only printed, so the search still goes ahead without
                            // a history entry.
                            changeDao.addBusChange(busChange,startStationId,endStationId);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /************************* 以下用于处理联合查询录入的站点等相关数据  end **************************/
    @Override
    public void onResume() {
        super.onResume();

        //刷新历史记录
        try {
            // adapter is null until onViewCreated has run. On every return to the foreground the
            // DAO is recreated and the history reloaded, so a pair saved by the search button
            // shows up after coming back from the results screen.
            if (adapter != null) {
                changeDao = new BusChangeHistoryDao();
                busChangelist = changeDao.getBusChangeHistories();
                adapter.setBusChangelist(busChangelist);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the search subscription so that no late result touches the popup after the fragment
        // is destroyed.
        mCompositeDisposable.clear();
        mPop.dismiss();
    }

    /**
     * Builds the suggestion popup once. mAdapter starts on the empty mSearchList and is later
     * handed each parsed list.
     */
    private void initPop() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search, null);
        mPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchLv = (ListView) popView.findViewById(R.id.search_list_lv);
        mAdapter = new FuzzySearchAdapter(mSearchList, context);
        searchLv.setAdapter(mAdapter);
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field edited last decides which name and ID a click fills.
                if (currenEditText == et_start) {
                    // The flag is cleared so that the setText below does not start a new search
                    // for the chosen name.
                    isSearch = false;
                    et_start.setText(mSearchList.get(position).getStationName());
                    startStationId = mSearchList.get(position).getStationId();
                    // Moves the cursor to the end of the inserted name.
                    et_start.setSelection(mSearchList.get(position).getStationName().length());
                }else{
                    isEndSearch = false;
                    et_end.setText(mSearchList.get(position).getStationName());
                    endStationId =  mSearchList.get(position).getStationId();
                    et_end.setSelection(mSearchList.get(position).getStationName().length());
                }
                mPop.dismiss();
            }
        });
    }
}

/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and lets the user set a
 * default, edit, delete or pick one. Each onResume and each pull reloads the list from the server
 * through initData, so changes made in AddUserAddressActivity appear on return. Row clicks arrive
 * in onItemClick, which dispatches on the clicked view's id. Setting a default reloads the whole
 * list, while a delete removes the row locally. All requests are added to the base activity's
 * composite disposable, and addressList holds the rows whose positions the adapter reports.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.UserReceiveAddressAdapter;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UserAddressActivity extends JBaseActivity implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText,userAddressAdd;
    private SwipeRefreshLayout userAddressList_srf;
    private RecyclerView userAddressList;
    private UserReceiveAddressAdapter adapter;
    /**
     * Null until the first initData, then replaced by a non-empty server result or shortened by a
     * successful delete; onItemClick indexes into it with the position the adapter reports.
     */
    private List<UserReceiveAddress> addressList;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_useraddress;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userAddressList_srf = (SwipeRefreshLayout) findViewById(R.id.userAddressList_srf);
        userAddressList = (RecyclerView) findViewById(R.id.userAddressList);


        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);

        userHeaderBackIcon.setOnClickListener((view) -> finish()); //标题返回

        userAddressAdd.setOnClickListener((view) -> {//标题增加
            // Opens the add screen with no extras, unlike the edit path in onItemClick, which also
            // sends the address and comeFrom 1.
            startActivity(new Intent(this, AddUserAddressActivity.class));
        });
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("+ 新增");
        user = User.getInstance();
        // Because this activity is the refresh listener, a pull runs onRefresh and reloads.
        userAddressList_srf.setOnRefreshListener(this);

        userAddressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserReceiveAddressAdapter(this);
        // The adapter reports row and button clicks to onItemClick together with the row position.
        adapter.setListener(this);
        userAddressList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown before each load and stopped by that load's onNext or onError, so
        // every return from the add or edit screen refetches.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    private void initData() {
        // The current list is kept during the request. A non-empty response replaces it here and
        // in the adapter together.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // Emits the current user id once, turns it into the listAddress request through flatMap,
        // and applies the shared RxSchedulers result handling before the observer below.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The user id is read when the chain is subscribed, not when initData is entered.
                emitter.onNext(user.getUserId());
                emitter.onComplete();
            }
        }).flatMap((Function<Integer, ObservableSource<String>>) userId -> BaseModel.instance().listAddress(userId))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            Object object = new JSONObject(s);
                            String suc = ((JSONObject) object).getString("suc");
                            String message = ((JSONObject) object).getString("message");
                            // Only a "suc" of "1" counts as success; any other value shows the
                            // server's message as a toast.
                            if ("1".equals(suc)) {
                                List<UserReceiveAddress> result = JifenParser.getAddresses(s);
                                // An empty result only shows a toast and leaves the previous rows
                                // on screen.
                                if (result.size() == 0) {
                                    ToastUtils.showToast("暂无收货地址");
                                } else {
                                    // Field and adapter are updated together so positions reported
                                    // by the adapter match addressList.
                                    addressList = result;
                                    adapter.setAddressList(addressList);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, failure or a JSONException, so the spinner does
                            // not stay on once a response has arrived.
                            userAddressList_srf.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The list is left as it was; only a toast is shown and the spinner
                        // stopped.
                        ToastUtils.showToast("获取数据失败onError");
                        userAddressList_srf.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.chooseDefauleAddress) {//设置为默认地址
            setDefaultAddress(position);
        } else if (id == R.id.useraddress_modify) {//修改地址
            // Edit opens AddUserAddressActivity with this row's address as the Serializable extra
            // "userReceiveAddress" and comeFrom 1; the list is refetched in onResume when the user
            // comes back.
            UserReceiveAddress address = addressList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, AddUserAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userReceiveAddress", address);
            intent.putExtras(bundle);
            intent.putExtra("comeFrom", 1);
            startActivity(intent);
        } else if (id == R.id.useraddress_delete) {//删除地址
            deleteUserAddress(position);
        } else if (id == R.id.item_view) {
            // The row's tag carries its address; when present it goes back to the caller as extra
            // "address" with RESULT_OK and this screen closes, which serves callers that started
            // it for a result. A null tag makes the click do nothing.
            UserReceiveAddress tag = (UserReceiveAddress) view.getTag();
            if (tag != null) {
                Intent i = new Intent();
                i.putExtra("address", tag);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    private void deleteUserAddress(int position) {
        // The id is read before the request; the row at position is removed only after the server
        // answers with "suc" equal to "1".
        String addressId = addressList.get(position).getAddressId();
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(addressId);
                emitter.onComplete();
            }
        }).flatMap((Function<String, ObservableSource<String>>) s -> BaseModel.instance().deleteAddress(s))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            Object object = new JSONObject(s);
                            String suc = ((JSONObject) object).getString("suc");
                            String message = ((JSONObject) object).getString("message");
                            if ("1".equals(suc)) {
                                ToastUtils.showToast("删除成功");
                                // Removes locally instead of reloading, so a delete never touches
                                // the spinner.
                                addressList.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("删除失败");
                    }
                }));
    }

    private void setDefaultAddress(int position) {
        // The spinner started here is stopped by the reload below, or on error.
        userAddressList_srf.setRefreshing(true);
        String addressId = addressList.get(position).getAddressId();

        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();
                // A status of 1 together with the addressId forms the request sent to
                // updateDefaultAddress.
                params.put("status", 1);
                params.put("addressId", addressId);
                emitter.onNext(params);
                emitter.onComplete();
            }
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) stringObjectMap -> BaseModel.instance().updateDefaultAddress(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Any response triggers a reload without being inspected, and that
                        // reload's callbacks stop the spinner; the new default shows up through
                        // the refetched rows.
                        initData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userAddressList_srf.setRefreshing(false);
                        ToastUtils.showToast("设置失败");
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same load as onResume.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

}

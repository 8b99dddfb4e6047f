/*
 * Screen that loads anchor categories and shows each one as a tab over a ViewPager of pages. On
 * start it makes the toolbar back button call finish, finds the pager and tab strip, then runs one
 * request. A fixed node code goes through BaseModel.getAnchorCategoryList, and AnchorPaser parses
 * the response string. On success the category list rebuilds the pager adapter and links the tabs
 * to it. A loading dialog stays up until the request completes or fails.
 */
package com.tj.tjanchorshow.pull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.adapter.AnchorTabVpAdapter;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryList;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表页
 */
public class AnchorListActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private ViewPager viewPager;
    private TabLayout tlLabel;
    private AnchorTabVpAdapter adapter;
    /**
     * Backing list handed to the pager adapter; it is cleared and refilled on each successful load
     * rather than replaced.
     */
    private List<AnchorCategoryListListBean> anchorTabBeans = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_anchor_list;
    }

    @Override
    protected void initEventAndData() {

        wrapToolbar = findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        viewPager = findViewById(R.id.view_pager);
        tlLabel = findViewById(R.id.tl_label);

        // Runs after the views are found, since the success path writes to viewPager and tlLabel.
        getAnchorTabListData();
    }


    /**
     * 获取主播分类列表
     */
    private void getAnchorTabListData() {
        showDialog("正在加载");
        // The subscription is added to the base class's composite disposable; the result arrives
        // as a raw string that this method parses itself.
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Emits the one node code and completes, so flatMap makes exactly one
                        // category request.
                        emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
                        emitter.onComplete();
                    }
                }).flatMap(nodeCode -> BaseModel.instance().getAnchorCategoryList(nodeCode))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                BaseParseBean<AnchorCategoryList> anchorCategoryList = AnchorPaser.getAnchorCategoryList(s);
                                // Tabs change only when the parse reports success with non-null
                                // data and a non-null list; otherwise the previous tabs stay and
                                // only the dialog is closed.
                                if (anchorCategoryList.isSuc() && anchorCategoryList.getData() != null && anchorCategoryList.getData().getList() != null) {
                                    anchorTabBeans.clear();
                                    anchorTabBeans.addAll(anchorCategoryList.getData().getList());
                                    // A new adapter is built on each success, so the pager is
                                    // rebuilt from the refreshed list.
                                    adapter = new AnchorTabVpAdapter(getSupportFragmentManager(), anchorTabBeans);
                                    viewPager.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // Called after setAdapter, so the tab strip takes its tabs
                                    // from the adapter now attached.
                                    tlLabel.setupWithViewPager(viewPager);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                // The loading dialog shown above is dismissed here or in onError.
                                dismissDialog();
                            }
                        }));
    }

}

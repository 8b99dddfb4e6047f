/*
 * categories backs the horizontal tab list. The local "全部" entry is added first and marked chosen;
 * the server's categories from getCommodityCate are appended unchosen when they arrive. Choosing a
 * tab marks only that entry chosen and asks the single ProductListFragment to reload with that
 * tab's category id. The fragment starts from newInstance(0) before any tab is tapped. The orders
 * button opens its screen only for a logged-in user and sends anyone else to login.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 积分商城: category tabs over the product grid ("全部" first), with search and my orders.
 */
public class IntegralMallActivity extends JBaseActivity {
    private final List<ChooseCategoryBean> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private ProductListFragment fragment;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_mall;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.integral_mall_search).setOnClickListener(v ->
                startActivity(new Intent(this, IntegralSearchActivity.class)));
        findViewById(R.id.integral_mall_orders).setOnClickListener(v -> {
            if (User.isAlreadyLogined()) {
                startActivity(new Intent(this, MyOrderListActivity.class));
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        });

        Category all = new Category();
        all.setName("全部");
        // Added before the request is sent, so it stays at position 0 and the server's categories
        // follow it.
        categories.add(new ChooseCategoryBean(all, true));
        RecyclerView categoryList = findViewById(R.id.integral_mall_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(categories);
        categoryAdapter.setOnItemClickListener(this::chooseCategory);
        categoryList.setAdapter(categoryAdapter);

        fragment = ProductListFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.integral_fragment_container, fragment)
                .commitAllowingStateLoss();
        loadCategories();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // an exchange made on the page a product opened shows in that product's 剩余
        for (ChooseCategoryBean category : categories) {
            // Only the chosen entry triggers a refresh, so coming back reloads the list for the
            // tab on show, just as a tap on it would.
            if (category.isChoose()) {
                fragment.refresh(category.getCategory().getId(), 0);
            }
        }
    }

    /**
     * position is the tapped index into categories, and afterwards exactly one entry is chosen.
     * Example: tapping position 2 of [全部, A, B] clears 全部 and A and reloads with B's id.
     */
    private void chooseCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setChoose(i == position);
        }
        categoryAdapter.notifyDataSetChanged();
        fragment.refresh(categories.get(position).getCategory().getId(), 0);
    }

    private void loadCategories() {
        JiFengApi.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Category> list = JifenParser.getCommodityCate(result);
                // When the parser yields null, only 全部 stays. The isFinishing check keeps a late
                // reply from updating a closing screen.
                if (list == null || isFinishing()) {
                    return;
                }
                for (Category category : list) {
                    // categories is only ever appended to here and is never cleared.
                    categories.add(new ChooseCategoryBean(category, false));
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

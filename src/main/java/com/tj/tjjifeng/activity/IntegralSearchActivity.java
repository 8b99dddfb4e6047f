/*
 * Shows a search screen for the points product list. The user types a keyword into input_search
 * and submits it with either the search_commit button or the SearchEditView search callback. Both
 * paths reject an empty keyword with a toast, pass the text to the embedded ProductListFragment
 * through setCommodityName, and then hide the soft keyboard. The fragment is created and attached
 * at the end of initView, after the listeners are registered, so it is in place before any
 * listener can fire. The text-change callbacks only swap which of the search icon and the close
 * button is visible.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.fragment.ProductListFragment;

/**
 * 积分-搜索界面
 *
 */
public class IntegralSearchActivity extends JBaseActivity {
    private ImageButton back;
    private EditText input_search;
    private ImageView search;
    private TextView search_commit, search_close;
    private SearchEditView et_search;
    /**
     * Assigned at the end of initView and read by both submit handlers.
     */
    private ProductListFragment fragment;
    private TextView title;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_search;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        title = findViewById(R.id.title);
        title.setText("搜索");
        et_search = (SearchEditView) findViewById(R.id.et_search);
        search_commit = (TextView) findViewById(R.id.search_commit);
        search_close = (TextView) findViewById(R.id.search_close);
        input_search = (EditText) findViewById(R.id.input_search);
        search = (ImageView) findViewById(R.id.integral_search);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        search_close.setOnClickListener(v -> finish());

        // Reads input_search rather than the SearchEditView, so both submit paths take the keyword
        // from the same EditText.
        search_commit.setOnClickListener(v -> {
            String commodityName = input_search.getEditableText().toString();
            if (TextUtils.isEmpty(commodityName)) {
                ToastUtils.showToast("关键词不能为空");
                return;
            }
            fragment.setCommodityName(commodityName);
            InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });
        // searchAction ignores its argument s and reads input_search, just as the commit button
        // does.
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String s) {
                String commodityName = input_search.getEditableText().toString();
                if (TextUtils.isEmpty(commodityName)) {
                    ToastUtils.showToast("关键词不能为空");
                    return;
                }
                fragment.setCommodityName(commodityName);
                InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(IntegralSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            @Override
            public void cleanAction() {
                search.setVisibility(View.GONE);
                search_close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String s) {
                // Empty text hides the search icon and shows close. Typing one character flips
                // both, and clearing the text flips them back.
                search.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                search_close.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        // In the initial state only the commit button is visible. The text callbacks later toggle
        // search and close but never touch the commit button.
        search.setVisibility(View.GONE);
        search_close.setVisibility(View.GONE);
        search_commit.setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragment = ProductListFragment.newInstance(0);
        fragment.setAutoLoad(false);
        fragmentTransaction.add(R.id.integral_fragment_container, fragment);
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of possibly losing the addition when state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

}

/*
 * Two-tab pager: "简介" holds a RecordFragment and "相关" a CorrelationFragment, which receives the
 * contentId. One request reads the "introduction" field. showIntroduction hands it to the record
 * page right away, or later once that page's view exists.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.fragment.CorrelationFragment;
import com.zc.hubei_news.ui.politics.fragment.RecordFragment;

import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 政务详情：“简介”页显示栏目介绍（HTML），“相关”页列出相关内容。
 */
public class PoliticsDetailsActivity extends BaseActivityByDust {

    private static final String[] TITLES = {"简介", "相关"};

    @ViewInject(R.id.tv_back)
    private ImageView tvBack;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    private int contentId;
    private RecordFragment recordFragment;
    private CorrelationFragment correlationFragment;
    private String introduction;

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the extra is missing.
        contentId = getIntent().getIntExtra("contentId", 0);
        tvTitle.setText("政务");
        tvBack.setOnClickListener(v -> finish());
        recordFragment = new RecordFragment();
        correlationFragment = new CorrelationFragment();
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        correlationFragment.setArguments(args);
        // With this behavior, only the page on screen is resumed. The other page stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for pages its FragmentManager does not
                // already hold. That is why showIntroduction looks up the kept RecordFragment
                // instead of trusting this field.
                return position == 0 ? recordFragment : correlationFragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        loadIntroduction();
    }

    private void loadIntroduction() {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        // A single item from page 0 is enough, since only the "introduction" field of the answer
        // is read.
        map.put("pageNo", 0);
        map.put("pageSize", 1);
        getComPositeDisposable().add(BaseModel.instance().getSpecialContentsForColumn(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            introduction = JsonParser.filterData(s).optString("introduction", "");
                        } catch (Exception e) {
                            // A parse failure becomes an empty string, so the record page is still
                            // filled rather than left waiting.
                            introduction = "";
                        }
                        showIntroduction();
                    }
                }));
    }

    /**
     * The record page's view may not exist yet when the answer comes; it is shown again once the
     * fragment has its view.
     */
    private void showIntroduction() {
        // Still null only before the answer arrives.
        if (introduction == null) {
            return;
        }
        // A screen built again (turned) shows the record page its pager kept, not a new one.
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            if (kept instanceof RecordFragment) {
                recordFragment = (RecordFragment) kept;
            }
        }
        if (recordFragment.getView() != null) {
            recordFragment.setDetailsContent(introduction);
        } else {
            // recursive is false, so only fragments in this activity's own manager are watched.
            // The callback unregisters itself at the first match, so the introduction is set only
            // once.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull android.view.View v, Bundle savedInstanceState) {
                    // Compared by identity with the fragment chosen above, which may be the one
                    // the pager kept.
                    if (f == recordFragment) {
                        fm.unregisterFragmentLifecycleCallbacks(this);
                        recordFragment.setDetailsContent(introduction);
                    }
                }
            }, false);
        }
    }
}

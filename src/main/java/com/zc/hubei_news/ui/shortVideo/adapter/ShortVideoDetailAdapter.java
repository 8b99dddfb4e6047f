/*
 * Adapts a list of short videos to ViewPager2 pages, with one ShortVideoDetailFragment per
 * position. Each fragment is built from the whole list plus its own index. Every fragment created
 * is recorded by position, so callers can reach the fragment for a page through getItemFragment.
 * Both createFragment and getItemCount read whatever list reference setShortVideoList last stored.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailFragment;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailAdapter extends FragmentStateAdapter {

    /**
     * Keyed by adapter position and filled only in createFragment; a second createFragment for the
     * same position overwrites the earlier entry.
     */
    private Map<Integer, ShortVideoDetailFragment> mFragmentCache = new HashMap<>();

    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();

    public ShortVideoDetailAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setShortVideoList(List<ShortVideoBean> shortVideoList) {
        // Keeps the caller's list by reference rather than copying it, so later changes to that
        // list show up in getItemCount and createFragment.
        this.mShortVideoList = shortVideoList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ShortVideoBean mShortVideoBean = mShortVideoList.get(position);
        Log.e("TAG", "position==" + mShortVideoBean.getContentId());
        if (mShortVideoBean != null) {
            // The fragment receives the full list and its index rather than a single bean.
            ShortVideoDetailFragment mShortVideoDetailFragment = ShortVideoDetailFragment.newInstance(mShortVideoList, position);
            mFragmentCache.put(position, mShortVideoDetailFragment);
            return mShortVideoDetailFragment;
        } else {
            return ShortVideoDetailFragment.newInstance(mShortVideoList, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mShortVideoList.size();
    }

    /**
     * Returns the last fragment created for this position, or null if createFragment has not yet
     * run for it.
     */
    public ShortVideoDetailFragment getItemFragment(int position) {
        if (mFragmentCache.containsKey(position)) {
            return mFragmentCache.get(position);
        }
        return null;
    }
}

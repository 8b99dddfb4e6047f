/*
 * Shows a screen titled "专题" that hosts one NewsListFragment for the column id passed in the
 * intent. The back view finishes the activity, and all GSY video players are released when the
 * activity is destroyed.
 */
package com.zc.hubei_news.ui.special;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.NewsListFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MoreSpecialListActivity extends BaseActivityByDust {
    
    @ViewInject(R.id.title)
    private TextView title;

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @Override
    protected void initEventAndData() {
    
        // Falls back to 0 when the intent has no "columnId" extra.
        int columnId = getIntent().getIntExtra("columnId", 0);
        title.setText("专题");
        NewsListFragment fragment = NewsListFragment.newInstance(columnId);
    
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added to the container rather than replacing it, and
        // commitAllowingStateLoss does not throw if the state has already been saved.
        transaction.add(R.id.more_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }
    
    @Event(R.id.back)
    private void backClick(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any video the hosted news list may have started playing.
        GSYVideoManager.releaseAllVideos();
    }
}

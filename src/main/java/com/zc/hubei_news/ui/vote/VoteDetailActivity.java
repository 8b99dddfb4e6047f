/*
 * Hosts a VoteFragment for one vote and surrounds it with a title bar, a share button and
 * page-duration tracking. The vote id, count id and raffle id come from the intent and are read
 * again in onNewIntent, after which init swaps in a brand new fragment. The fragment reports the
 * vote title back through a listener. Sharing and tracking both read the loaded Vote from the
 * fragment, and tracking falls back to the intent ids when no vote is loaded yet.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class VoteDetailActivity extends BaseActivityByDust {

    /**
     * Intent extra keys, read by initIntent and init.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String RAFFLE_ID = "raffleId";
    public static final String FROM_HD = "isFromHD";

    @ViewInject(R.id.title)
    private TextView tv_title;

    private VoteFragment mFragment;
    private int id;
    private int raffleId;
    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        init();
    }

    /**
     * Missing extras default to 0, which buildTrackingProperties treats as having no count id.
     */
    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends under the same page name.
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Map<String, String> map = buildTrackingProperties();
        String articleId = map.get("article_id");
        // The end event is sent only when the derived article_id is non-empty and not "0", so a
        // page opened without a usable id is not reported.
        if (!TextUtils.isEmpty(articleId) && !"0".equals(articleId)) {
            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", map);
        }
    }

    /**
     * Builds a temporary Content so the shared tracking helper can derive the properties. With a
     * loaded vote it copies the vote's fields; otherwise it sets only the type and the ids. The
     * content id prefers countId and falls back to the vote id: countId 0 with vote id 42 gives
     * 42, while countId 7 gives 7.
     */
    private Map<String, String> buildTrackingProperties() {
        Content content = new Content();
        Vote vote = null;
        if (mFragment != null)
            vote = mFragment.getVote();
        if (vote != null) {
            content.setTitle(vote.getTitle());
            content.setContentType(Content.Type.VOTE.value());
            content.setShareUrl(vote.getShareUrl());
            content.setSmallPicUrl(vote.getSmallPicUrl());
            content.setSummary(vote.getDesc());
            content.setSubtitle(vote.getDesc());
            content.setId(vote.getId());
            content.setContentId(countId == 0 ? vote.getId() : countId);
            content.setSource("");
            content.setPublishTime(vote.getStartTime());
        } else {
            content.setContentType(Content.Type.VOTE.value());
            content.setId(id);
            content.setContentId(countId == 0 ? id : countId);
            content.setSource("");
        }
        Map<String, String> map = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        map.put("current_page_name", "投票详情页");
        return map;
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        finish();
    }


    @Event(R.id.txtShare)
    private void onClickShare(View view) {
        // Sharing does nothing until the fragment holds a Vote. The dialog receives a Content that
        // carries only the share fields.
        if (mFragment != null) {
            Vote vote = mFragment.getVote();
            if (vote != null) {
                String title = vote.getTitle();
                String desc = vote.getDesc();
                String picUrl = vote.getSmallPicUrl();
                String shareUrl = vote.getShareUrl();
                Content content = new Content();
                content.setShareUrl(shareUrl);
                content.setTitle(title);
                content.setContentType(Content.Type.VOTE.value());
                content.setSmallPicUrl(picUrl);
                content.setSummary(desc);
                content.setSubtitle(desc);
                OpenHandler.openShareDialog(context, content, 0);
            }
        }
    }

    /**
     * Each call creates a new fragment and replaces the one in frame_layout, so a new intent
     * restarts the vote page with the latest ids.
     */
    private void init() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mFragment = new VoteFragment();
        mFragment.setVoteId(id);
        mFragment.setCountId(countId);
        mFragment.setRaffleId(raffleId);
        mFragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        mFragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                // An empty title falls back to the fixed label 投票.
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText("投票");
                } else {
                    tv_title.setText(title);
                }
            }
        });
        ft.replace(R.id.frame_layout, mFragment);
        ft.commit();
    }

}

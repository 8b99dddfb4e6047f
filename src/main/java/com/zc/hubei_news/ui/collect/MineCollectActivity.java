/*
 * Lists the logged-in member's collected contents in the paged list that MineListActivity
 * provides. request builds each page query for listMemberCollect, parse turns every returned
 * Content into a row with the 取消收藏 action, and the two click hooks open a content or cancel its
 * collect and reload. A guest is sent to the login page, and this page closes before the base
 * setup runs.
 */
package com.zc.hubei_news.ui.collect;

import android.content.Intent;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.MineListActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.adapter.MineRowAdapter;
import com.zc.hubei_news.ui.video.shortdetail.ShortVideoSmallDetailActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: the contents the user collected; tap opens one, 取消收藏 removes it.
 */
public class MineCollectActivity extends MineListActivity {

    @Override
    protected void initEventAndData() {
        // Returning before super.initEventAndData skips the whole base list setup for a guest.
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        super.initEventAndData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // a collect taken back on the page a row opened leaves the list
        reload();
    }

    @Override
    protected String title() {
        return "我的收藏";
    }

    @Override
    protected Observable<String> request(Page page) {
        Map<String, Object> map = new HashMap<>();
        // The member id comes from the shared user; the page number and size come from the Page
        // object the base list hands in.
        map.put("memberId", User.getInstance().getUserId());
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        return BaseModel.instance().listMemberCollect(map);
    }

    @Override
    protected List<MineRowAdapter.Row> parse(String response) {
        List<Content> contents = JsonParser.getMineCollectList(response);
        List<MineRowAdapter.Row> got = new ArrayList<>();
        // A null parse result gives an empty list rather than null.
        if (contents != null) {
            for (Content content : contents) {
                // The Content itself is stored as the row's data so that both click handlers can
                // cast it back.
                got.add(new MineRowAdapter.Row(content.getTitle(), content.getPublishTime(), content.getImgUrl(), "取消收藏", content));
            }
        }
        return got;
    }

    @Override
    public void onItemClick(int position) {
        // The cast depends on parse storing a Content in every row.
        Content content = (Content) rows.get(position).data;
        // A short video, collected on its own page, has no Content.Type: it opens in the
        // portrait player.
        if (content.getContentType() == TypeContent.SHORTVIDEO.value()) {
            ShortVideoSmallDetailActivity.newInstance(context, content.getRealId(), content.getId(), content.getFromFlag(), 1);
            return;
        }
        OpenHandler.openContent(context, content);
    }

    @Override
    public void onActionClick(int position) {
        Content content = (Content) rows.get(position).data;
        // The collect to cancel is identified by member id, content id and content type together.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        map.put("contentId", content.getContentId());
        map.put("contentType", content.getContentType());
        getComPositeDisposable().add(com.tj.tjbase.net.BaseModel.instance().cancelMemberCollect(map)
                .compose(com.tj.tjbase.rxjava.RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Whatever message the server returns is shown, and the list reloads after
                        // any response that reaches onNext, whether or not the cancel succeeded.
                        ToastUtils.showToast(JsonParser.getResult(s).getMsg());
                        reload();
                    }
                }));
    }
}

/*
 * Binds a vote item in a list: cover, title, choice type icon, selectable options and a submit
 * button. When the vote has not yet been cast, tapping options toggles the choice flags on the
 * Content's item list. Multi-choice is capped by multiselectNumber, while single choice clears the
 * others. Submit checks status and selection, then posts the comma-joined item ids through
 * BaseModel.addBallotData on an Rx chain held by the owner's CompositeDisposable. On a success
 * code the content is marked balloted and, if this holder still shows it, the row switches to the
 * result mode.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeListVoteItem;
import com.zc.hubei_news.modules.adapter.HomeListVoteItemAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoteModuleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Owned by the caller; each vote request is added here so the owner can dispose it.
     */
    private final CompositeDisposable mCompositeDisposable;
    View mSelectView;
    private RecyclerView mRcvVoteItem;
    ImageView ivCover;
    TextView txtTitle;
    TextView btnSubmit;
    private HomeListVoteItemAdapter mAdapter;
    ImageView voteTypeImg;
    /**
     * The content currently bound; the vote callback compares against it to learn whether the
     * holder was rebound meanwhile.
     */
    private Content mContent;

    public VoteModuleViewHolder(View itemView, CompositeDisposable mCompositeDisposable) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        txtTitle = itemView.findViewById(R.id.tv_title);
        mRcvVoteItem = itemView.findViewById(R.id.rcv_vote_item);
        btnSubmit = itemView.findViewById(R.id.btn_submit);
        voteTypeImg = itemView.findViewById(R.id.vote_type_img);
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public void setContent(final Context context, final Content content) {
        mContent = content;
        GlideUtils.loaderImage(context, content.getImgUrlBig(), ivCover);
        txtTitle.setText(content.getTitle());
        mRcvVoteItem.setLayoutManager(new LinearLayoutManager(context));

        // The choice flags live on these items, so selection persists on the Content across
        // rebinds.
        final ArrayList<HomeListVoteItem> homeListVoteItem = content.getHomeListVoteItem();
        mAdapter = new HomeListVoteItemAdapter(context, homeListVoteItem, content.getCount());
        mAdapter.setMultipleChoise(content.getMultipleChoise());
        voteTypeImg.setImageResource(content.getMultipleChoise() == 1 ? R.mipmap.icon_vote_multi : R.mipmap.icon_vote_single);
        // Read once per bind, so the listeners below follow the ballot state at bind time until
        // the success callback swaps the submit listener.
        final boolean isBalloted = content.isBalloted();
        mAdapter.setBalloted(isBalloted);
        mRcvVoteItem.setAdapter(mAdapter);
        if (isBalloted) {
            //投票结果显示
            mAdapter.setOnItemListener(new HomeListVoteItemAdapter.OnItemListener() {
                @Override
                public void onItemClick(View v, int position) {
                    OpenHandler.openContent(context, content);
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context, content);
                }
            });
        } else {
            //投票提交
            mAdapter.setOnItemListener(new HomeListVoteItemAdapter.OnItemListener() {
                @Override
                public void onItemClick(View v, int position) {
                    HomeListVoteItem homeListVoteItem1 = homeListVoteItem.get(position);
                    // A multiple-choice value of 1 means many may be chosen; any other value is
                    // treated as single choice.
                    if (content.getMultipleChoise() == 1) {
                        //多选
                        if (homeListVoteItem1.isIsItemChoosed()) {
                            homeListVoteItem1.setIsItemChoosed(false);
                        } else {
                            // Example: with a limit of 3 and two chosen, 2 < 3 lets the tap
                            // select; with three chosen the toast shows and nothing changes.
                            int selectedPosition = getSelectedVoteItemSize(content);
                            if (selectedPosition >= content.getMultiselectNumber()) {
                                ToastUtils.showToast("最多可选" + content.getMultiselectNumber() + "项");
                                return;
                            } else {
                                homeListVoteItem1.setIsItemChoosed(true);
                            }
                        }
                    } else {
                        //单选
                        for (int i = 0; i < homeListVoteItem.size(); i++) {
                            homeListVoteItem.get(i).setIsItemChoosed(i == position);
                        }
                    }
                    content.setHomeListVoteItem(homeListVoteItem);
                    mAdapter.notifyDataSetChanged();
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 means not started and 3 means ended; any other status goes on to
                    // submit.
                    int status = content.getStatus();
                    if (status == 1) {
                        ToastUtils.showToast("投票尚未开始，请稍后再试");
                        return;
                    } else if (status == 3) {
                        ToastUtils.showToast("投票已经结束！");
                        return;
                    }

                    // An empty string means no item is chosen, which stops the submit.
                    String selectedVoteItemIds = getSelectedVoteItemIds(content);
                    if (TextUtils.isEmpty(selectedVoteItemIds)) {
                        ToastUtils.showToast("请选择所要投票项");
                        return;
                    }
                    submitVote(context, content, selectedVoteItemIds);
                }
            });
        }
        btnSubmit.setText(isBalloted ? "已投票" : "提交投票");
    }

    /**
     * Example: items 5 and 9 chosen give "5,9," with a trailing comma; none chosen or a null list
     * give "".
     */
    public String getSelectedVoteItemIds(Content modelContent) {
        StringBuilder itemIds = new StringBuilder();
        ArrayList<HomeListVoteItem> homeListVoteItem = modelContent.getHomeListVoteItem();
        if (homeListVoteItem != null) {
            for (int i = 0; i < homeListVoteItem.size(); i++) {
                HomeListVoteItem voteItem = homeListVoteItem.get(i);
                if (voteItem.isIsItemChoosed()) {
                    itemIds.append(String.valueOf(voteItem.getItemId()));
                    itemIds.append(",");
                }
            }
        }
        return itemIds.toString();
    }

    //获取已经选择的item数量
    public int getSelectedVoteItemSize(Content modelContent) {
        // Unlike the id builder, this reads the list without a null check, so the content must
        // carry a non-null item list.
        int choosedItemSize = 0;
        ArrayList<HomeListVoteItem> homeListVoteItem = modelContent.getHomeListVoteItem();
        for (int i = 0; i < homeListVoteItem.size(); i++) {
            HomeListVoteItem voteItem = homeListVoteItem.get(i);
            if (voteItem.isIsItemChoosed()) {
                choosedItemSize++;
            }
        }
        return choosedItemSize;
    }

    /**
     * Builds the request map inside Observable.create, so the user id is read at subscription.
     * flatMap turns it into the addBallotData request, and compose applies the shared scheduler
     * and result handling.
     */
    private void submitVote(final Context context,final Content content, String itemIds) {

        Observable mObservable = Observable.create(emitter -> {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", String.valueOf(User.getInstance().getUserId()));
            map.put("ballotId", String.valueOf(content.getRealId()));
            map.put("itemIds", itemIds);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(o -> {
            Map<String, String> map = (Map<String, String>) o;
            return BaseModel.instance().addBallotData(map);
        }).compose(RxSchedulers.handleOtherObservableResult());

        CommonObserverSubscriber<String> mObserver = new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String string) {
                // The server message is shown whatever the result code.
                ToastUtils.showToast(JsonParser.getResultMessage(string));
                // A result of 1 means the vote was accepted; any other value leaves the UI
                // unchanged.
                int addBallotData = JsonParser.addBallotData(string);
                if (addBallotData == 1) {
                    //投票成功
                    content.setBalloted(true);
                    // The content is marked balloted first, but views are touched only if this
                    // holder still shows the same content.
                    if (mContent != content) {
                        return;
                    }
                    btnSubmit.setText("已投票");
                    mAdapter.setBalloted(true);
                    mAdapter.notifyDataSetChanged();
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenHandler.openContent(context,content);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("投票失败");
            }

            @Override
            public void onComplete() {

            }
        };
        // Subscribing starts the request; adding the result lets the owner cancel it through the
        // shared disposable.
        mCompositeDisposable.add((Disposable) mObservable.subscribeWith(mObserver));
    }
}

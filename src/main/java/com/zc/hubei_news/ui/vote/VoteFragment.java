/*
 * Loads one ballot by voteId, shows it and submits the user's picks. After the view is created,
 * loadVote builds the request map, fetches the ballot and keeps it in vote. showVote then builds
 * one row per item and tracks their checkboxes in checkBoxes. Clicks go through onItemChecked,
 * which keeps the single or multiple choice rule. The submit button gathers the checked item ids
 * and posts them, and reloads the ballot when the server answers 1. countId is sent as "cId" on
 * both calls when it is not 0.
 */
package com.zc.hubei_news.ui.vote;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 投票：loads the ballot, lets the user pick one item (or up to multiselectNumber items) and
 * submits the choice; once voted or closed, each item shows its share of the votes.
 */
@ContentView(R.layout.fragment_vote)
public class VoteFragment extends BaseFragment {

    /**
     * Lets the host receive the ballot title each time it is shown.
     */
    public interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    @ViewInject(R.id.vote_image)
    private ImageView voteImage;
    @ViewInject(R.id.vote_desc)
    private TextView voteDesc;
    @ViewInject(R.id.vote_question)
    private TextView voteQuestion;
    @ViewInject(R.id.vote_count)
    private TextView voteCount;
    @ViewInject(R.id.vote_items)
    private LinearLayout voteItemsLayout;
    @ViewInject(R.id.vote_submit)
    private Button btnSubmit;

    private int voteId;
    private int countId;
    private int raffleId;
    private boolean isFromHD;
    private OnVoteTitleListener onVoteTitleListener;
    /**
     * The last ballot loaded; null until the first load succeeds, and the submit click checks for
     * that.
     */
    private Vote vote;
    /**
     * One checkbox per shown item, in item order, each tagged with its VoteItem; rebuilt on every
     * showVote.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    public Vote getVote() {
        return vote;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts only once the views exist, because showVote writes to the injected
        // views.
        loadVote();
    }

    private void loadVote() {
        // The map is built inside create, so voteId, countId and the login state are read when the
        // stream runs, not when it is declared.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("ballotId", voteId);
            if (countId != 0) {
                map.put("cId", countId);
            }
            // memberId is sent only for a logged-in user.
            if (User.isAlreadyLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().ballotDetailed(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // A null parse result leaves any earlier ballot on screen and only shows a
                        // toast.
                        Vote data = JsonParser.ballotDetailed(result);
                        if (data == null) {
                            ToastUtils.showToast("投票不存在");
                            return;
                        }
                        vote = data;
                        showVote();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("加载失败");
                    }
                }));
    }

    /**
     * Rebuilds the whole ballot view from vote. It runs after every load, including the reload
     * after a vote.
     */
    private void showVote() {
        if (onVoteTitleListener != null) {
            onVoteTitleListener.onVoteTitle(vote.getTitle());
        }
        if (TextUtils.isEmpty(vote.getImage())) {
            voteImage.setVisibility(View.GONE);
        } else {
            voteImage.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(context, vote.getImage(), voteImage);
        }
        voteDesc.setText(vote.getDesc());
        String question = vote.getQuestion();
        // Multiple-choice ballots add the item limit to the question, so a limit of 3 reads as
        // "（多选，最多3项）".
        if (vote.getType() == Vote.Type.multiple) {
            question = question + "（多选，最多" + vote.getMultiselectNumber() + "项）";
        }
        voteQuestion.setText(question);
        voteCount.setText("已有" + vote.getCount() + "人参与");

        // Results are shown and choices locked when the user has already voted or voting is not
        // allowed.
        boolean showResult = vote.isUserVoted() || !vote.isAllowVote();
        // Clears the old rows and checkboxes first, so a reload does not leave duplicates.
        checkBoxes.clear();
        voteItemsLayout.removeAllViews();
        List<VoteItem> items = vote.getVoteItems();
        if (items != null) {
            for (VoteItem item : items) {
                // Passing false with the parent inflates the row with the parent's layout params
                // but does not attach it; addView below attaches it.
                View row = LayoutInflater.from(context).inflate(R.layout.vote_detail_item, voteItemsLayout, false);
                CheckBox checkBox = row.findViewById(R.id.vote_item_check);
                ProgressBar progressBar = row.findViewById(R.id.vote_item_progress);
                TextView percent = row.findViewById(R.id.vote_item_percent);
                checkBox.setText(item.getTitle());
                checkBox.setTag(item);
                checkBox.setEnabled(!showResult);
                checkBox.setOnClickListener(v -> onItemChecked((CheckBox) v));
                // With no votes at all, each item shows 0% whatever percent it carries.
                int value = vote.getCount() > 0 ? item.getPercent() : 0;
                progressBar.setProgress(value);
                percent.setText(value + "%");
                progressBar.setVisibility(showResult ? View.VISIBLE : View.GONE);
                percent.setVisibility(showResult ? View.VISIBLE : View.GONE);
                checkBoxes.add(checkBox);
                voteItemsLayout.addView(row);
            }
        }
        // The voted case is checked before the not-allowed case, so a user who voted on a closed
        // ballot sees "已投票".
        if (vote.isUserVoted()) {
            btnSubmit.setText("已投票");
            btnSubmit.setEnabled(false);
        } else if (!vote.isAllowVote()) {
            btnSubmit.setText("投票未开放");
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setText("投票");
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Single choice unchecks the others; multiple choice refuses more than multiselectNumber.
     */
    private void onItemChecked(CheckBox checked) {
        // When this runs, the click has already changed the box, so the count includes it. With a
        // limit of 2, a third check gives 3 > 2 and the box is unchecked again. A limit of 0 or
        // less sets no cap.
        if (vote.getType() == Vote.Type.multiple) {
            int max = vote.getMultiselectNumber();
            if (checked.isChecked() && max > 0 && selectedIds().size() > max) {
                checked.setChecked(false);
                ToastUtils.showToast("最多选择" + max + "项");
            }
        } else {
            // Single choice: every other box is unchecked. A click on the checked box unchecks it,
            // leaving nothing picked.
            for (CheckBox checkBox : checkBoxes) {
                if (checkBox != checked) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * Collects the item ids of the checked boxes, in row order.
     */
    private List<Integer> selectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                ids.add(((VoteItem) checkBox.getTag()).getItemId());
            }
        }
        return ids;
    }

    @Event(R.id.vote_submit)
    private void onClickSubmit(View view) {
        if (vote == null) {
            return;
        }
        // Without a login it opens the login page and sends nothing.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        List<Integer> ids = selectedIds();
        if (ids.isEmpty()) {
            ToastUtils.showToast("请选择投票选项");
            return;
        }
        // The ids are joined with commas, so items 5 and 8 are sent as "5,8".
        String itemIds = TextUtils.join(",", ids);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            // memberId and ballotId go as strings here, while loadVote puts them in as numbers.
            map.put("memberId", String.valueOf(User.getInstance().getUserId()));
            map.put("ballotId", String.valueOf(vote.getId()));
            map.put("itemIds", itemIds);
            if (countId != 0) {
                map.put("cId", countId);
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().addBallotData(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // The server's message is shown whether or not the vote was accepted.
                        ToastUtils.showToast(JsonParser.getResultMessage(result));
                        // Only a result of 1 reloads the ballot, which then shows the results and
                        // the locked button.
                        if (JsonParser.addBallotData(result) == 1) {
                            loadVote();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("投票失败");
                    }
                }));
    }
}

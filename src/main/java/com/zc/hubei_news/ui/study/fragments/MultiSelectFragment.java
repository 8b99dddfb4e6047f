/*
 * Shows one multiple-choice question passed in through newInstance arguments and lets the user
 * tick any number of options. initEvent reads the index, total and question bean, then fills the
 * option list that the adapter shares. When answering has ended, it shows the letters of the right
 * options and sets the trueResult and lastSelect flags from the right key and the self key. The
 * host reads the answer through getSubjectValue, which joins the ticked option ids with commas, or
 * returns null after a toast when none is ticked. Nothing is fetched from the network.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.ui.study.adapter.SingleSelectListAdapter;
import com.zc.hubei_news.ui.study.bean.OptionsBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.inteface.ComTiInterface;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题
 */
public class MultiSelectFragment extends MvpBaseFragment implements ComTiInterface {
    /**
     * Argument keys written by newInstance and read back in initEvent; both sides must use the
     * same strings.
     */
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.result_cardView)
    CardView resultCardView;
    @BindView(R.id.tv_result)
    TextView resultV;

    /**
     * Shown in the header and named in the unanswered toast.
     */
    private int index;
    private int total;
    private TiListBean bean;
    /**
     * Option objects shown by the adapter; the click handler and getSelectedIds read the tick
     * state from here.
     */
    List<OptionsBean> mList = new ArrayList();
    private SingleSelectListAdapter adapter;

    /**
     * Packs the question position, the count and the parcelable bean into arguments, which the
     * platform keeps with the fragment across re-creation.
     */
    public static MultiSelectFragment newInstance(int index, int total, TiListBean data) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putParcelable(INTENT_KEY_DATA, data);
        MultiSelectFragment fragment = new MultiSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {

        // The fragment must be made through newInstance: without arguments, getArguments gives
        // null and the reads below throw. Absent ints default to 0.
        Bundle intent = getArguments();
        index = intent.getInt(INTENT_KEY_INDEX, 0);
        total = intent.getInt(INTENT_KEY_TOTAL, 0);
        bean = intent.getParcelable(INTENT_KEY_DATA);

        tvIndex.setText("" + index);
        tvTotal.setText("" + total);


        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        adapter = new SingleSelectListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new SingleSelectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                OptionsBean mOptionsBean = mList.get(pos);
                // Flips the tapped option, so any number can be ticked and a second tap unticks
                // it; the whole list is then redrawn.
                mOptionsBean.setCheck(!mOptionsBean.isCheck());

                adapter.notifyDataSetChanged();
            }
        });

        if (bean != null) {
            titleTV.setText("" + bean.getTitle());
            boolean endAnswer = bean.isEndAnswer();
            List<OptionsBean> options = bean.getOptions();
            if (options != null) {
                // The adapter holds mList, so appending here and notifying is what makes the
                // options appear; the adapter receives endAnswer before the redraw.
                mList.addAll(options);
                adapter.setEndAnswer(endAnswer);
                adapter.notifyDataSetChanged();
            }

            // Once answering has ended the result card shows the right letters; otherwise the card
            // stays hidden.
            if (endAnswer) {
                resultCardView.setVisibility(View.VISIBLE);
                String right = getABC(bean);
                resultV.setText("" + right);
                getLastResulttoBean(bean);
            } else {
                resultCardView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 获取ABCD 和 给bean 定对错
     */
    private String getABC(TiListBean tiListBean) {
        String result = "";

        // Reads the right key's comma-separated option ids; an empty value returns an empty result
        // and flags no option.
        String valueS = tiListBean.getRightKey().getValue();
        if (TextUtils.isEmpty(valueS) || valueS == null) {
            return result;
        }
        // Goes through the right ids in key order and scans the options for each one. A match at
        // position j adds the letter 65 + j ('A' for 0, 'B' for 1) and sets trueResult. With
        // option ids 10, 12, 15 and key "15,12", the loop builds "C、B、".
        String[] values = valueS.split(",");
        for (int i = 0; i < values.length; i++) {

            List<OptionsBean> options = tiListBean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                OptionsBean optionsBean = options.get(j);

                String itemId = "" + optionsBean.getItemId();
                if (values[i].equals(itemId)) {
                    result += (char) (j + 65) + "、";
                    optionsBean.setTrueResult(true);
                }
            }

        }
        // Drops the trailing separator left by the loop, turning "C、B、" into "C、B".
        if (result.endsWith("、")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;

    }

    /**
     * Sets lastSelect on each option whose id appears in the self key's comma-separated list; an
     * empty value leaves every option untouched.
     */
    private void getLastResulttoBean(TiListBean tiListBean) {
        String valueS = tiListBean.getSelfKey().getValue();
        if (TextUtils.isEmpty(valueS) || valueS == null) {
            return;
        }
        String[] values = valueS.split(",");
        for (int i = 0; i < values.length; i++) {

            List<OptionsBean> options = tiListBean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                OptionsBean optionsBean = options.get(j);

                String itemId = "" + optionsBean.getItemId();
                if (values[i].equals(itemId)) {
                    optionsBean.setLastSelect(true);
                }
            }

        }


    }

    /**
     * Requires the bean set by initEvent, because its subject id is read first. Returns null after
     * a toast naming the question index when nothing is ticked, so callers must check for null
     * before submitting.
     */
    public SubjectValue getSubjectValue() {
        SubjectValue sv = new SubjectValue();
        sv.setSubtopic_id(bean.getSubjectId());
        String ids = getSelectedIds();
        if (TextUtils.isEmpty(ids) || "".equals(ids)) {
            ToastUtils.showToast("第" + index + "题未作答！");
            return null;
        }
        sv.setValue(ids);
        return sv;
    }

    /**
     * Joins the ticked option ids in list order and trims the last comma. For example, ticks on
     * ids 7 and 11 out of 7, 9 and 11 give "7,11".
     */
    private String getSelectedIds() {
        String result = "";
        for (int i = 0; i < mList.size(); i++) {
            OptionsBean optionsBean = mList.get(i);
            if (optionsBean.isCheck()) {
                result += optionsBean.getItemId() + ",";
            }
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Left empty; the header text is set once from the arguments in initEvent.
     */
    @Override
    public void showPageIndex(int index, int total) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_multi_select;
    }

    @Override
    protected void initInjector() {
    }


    /**
     * Does nothing; the question arrives through the arguments.
     */
    @Override
    protected void getDataForNet(boolean isloading) {

    }
}

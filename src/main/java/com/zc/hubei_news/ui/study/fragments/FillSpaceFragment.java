/*
 * Shows one fill-in question, taken from the TiListBean in the fragment's arguments, and builds
 * its answer when asked. initEvent reads the arguments and counts the blanks in the title. It then
 * inflates one numbered input row per blank and keeps the inputs in order. In review mode the
 * inputs are prefilled from the user's saved answer, locked, and the right answer is shown below
 * them. getSubjectValue reads the kept inputs, so it only gives a full answer after initEvent has
 * built them.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.ui.study.bean.RightKeyBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.inteface.ComTiInterface;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fill-in question: one input per blank in the title (a run of underscores), at least one. The
 * answer goes out as a JSON array of the inputs in order. After answering has ended the inputs
 * are locked and the right key is shown.
 */
public class FillSpaceFragment extends MvpBaseFragment implements ComTiInterface {

    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";
    /**
     * A run of two or more underscores makes one blank. A single underscore is plain text, and a
     * long run such as four underscores still counts once.
     */
    private static final Pattern BLANK = Pattern.compile("_{2,}");

    private TextView tvIndex;
    private TextView tvTotal;
    private TextView titleTV;
    private LinearLayout llBlanks;
    private CardView resultCardView;
    private TextView resultV;

    private int index;
    private int total;
    private TiListBean bean;
    /**
     * The inputs in blank order. getSubjectValue puts their texts into the answer array in this
     * same order.
     */
    private final List<EditText> blanks = new ArrayList<>();

    /**
     * Stores everything in the arguments so that the system can recreate the fragment with the
     * same question.
     */
    public static FillSpaceFragment newInstance(int index, int total, TiListBean bean) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putParcelable(INTENT_KEY_DATA, bean);
        FillSpaceFragment fragment = new FillSpaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        tvIndex = findViewById(R.id.tv_index);
        tvTotal = findViewById(R.id.tv_total);
        titleTV = findViewById(R.id.tv_title);
        llBlanks = findViewById(R.id.ll_fill_blanks);
        resultCardView = findViewById(R.id.result_cardView);
        resultV = findViewById(R.id.tv_result);

        Bundle args = getArguments();
        index = args.getInt(INTENT_KEY_INDEX, 0);
        total = args.getInt(INTENT_KEY_TOTAL, 0);
        bean = args.getParcelable(INTENT_KEY_DATA);
        // This runs before the null check, so the page counter shows even when no question came
        // through.
        showPageIndex(index, total);
        if (bean == null) {
            return;
        }
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        titleTV.setText(title);
        boolean endAnswer = bean.isEndAnswer();
        // While answering, no inputs are prefilled.
        List<String> ownAnswers = endAnswer ? values(bean.getSelfKey()) : new ArrayList<>();
        // A title with no run of underscores still gets one input. For example, 'A __ and ___'
        // gives 2 inputs and 'Name it' gives 1.
        int count = Math.max(1, countBlanks(title));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < count; i++) {
            View row = inflater.inflate(R.layout.item_fill_space_blank, llBlanks, false);
            ((TextView) row.findViewById(R.id.tv_blank_num)).setText((i + 1) + ".");
            EditText input = row.findViewById(R.id.et_blank);
            // The saved answer may have fewer entries than there are blanks. Then the extra inputs
            // stay empty, and saved entries beyond the last blank are ignored.
            if (i < ownAnswers.size()) {
                input.setText(ownAnswers.get(i));
            }
            // Locked in review mode, so the shown answer cannot be edited.
            input.setEnabled(!endAnswer);
            blanks.add(input);
            llBlanks.addView(row);
        }
        if (endAnswer) {
            resultCardView.setVisibility(View.VISIBLE);
            // The right answers are joined with the Chinese enumeration comma; for example, the
            // value ["a","b"] shows as a、b.
            resultV.setText(TextUtils.join("、", values(bean.getRightKey())));
        } else {
            resultCardView.setVisibility(View.GONE);
        }
    }

    static int countBlanks(String title) {
        Matcher matcher = BLANK.matcher(title);
        int count = 0;
        // Each find resumes after the previous match, so each run of underscores counts as one
        // blank.
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * A key's value is a JSON array of the blanks' texts; a plain string counts as one blank.
     */
    private static List<String> values(RightKeyBean key) {
        List<String> result = new ArrayList<>();
        String value = key == null ? null : key.getValue();
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // A valid JSON array gives one entry per element, and optString turns non-string
            // elements into text. If parsing fails for any reason, the whole value is kept as a
            // single entry.
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        } catch (Exception e) {
            result.add(value);
        }
        return result;
    }

    /**
     * Null, with a toast, while any blank is empty; callers treat null as unanswered.
     */
    public SubjectValue getSubjectValue() {
        JSONArray array = new JSONArray();
        for (EditText blank : blanks) {
            // Text is trimmed first, so an input holding only spaces counts as empty.
            String text = blank.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                // Stops at the first empty input. The toast names the question by the index taken
                // from the arguments.
                ToastUtils.showToast("第" + index + "题未作答！");
                return null;
            }
            array.put(text);
        }
        SubjectValue sv = new SubjectValue();
        sv.setSubtopic_id(bean.getSubjectId());
        sv.setValue(array.toString());
        // Set to true because value holds the JSON array text built above.
        sv.setValueFageIsArray(true);
        return sv;
    }

    @Override
    public void showPageIndex(int index, int total) {
        // The int is joined to an empty string so it is set as text. setText with a bare int would
        // treat it as a string resource id.
        tvIndex.setText("" + index);
        tvTotal.setText("" + total);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_fill_space;
    }

    /**
     * Nothing to inject and nothing to load here, since the question comes entirely from the
     * arguments.
     */
    @Override
    protected void initInjector() {
    }

    @Override
    protected void getDataForNet(boolean isloading) {
    }
}

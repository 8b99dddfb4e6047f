/*
 * Builds a search bar from an inflated layout and sends its events to one optional callback, which
 * can be set at any time after construction. The text watcher shows or hides the clear button on
 * every edit and reports either the cleared state or the new text. The editor-action listener
 * answers only the search key, and it reports a search only when the text is non-empty.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tj.tjbase.R;

/**
 * Search box (input_search) with a clear button (iv_del) shown while there is text. The
 * keyboard's search key reports the text, clearing reports cleanAction, and every non-empty
 * change is reported.
 */
public class SearchEditView extends LinearLayout {
    private EditText input_search;
    private ImageView iv_del;
    private CallBackListenter mCallBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_include_search_top, this);
        input_search = view.findViewById(R.id.input_search);
        iv_del = view.findViewById(R.id.iv_del);
        // Starts hidden because the field starts empty; afterTextChanged keeps it in step from
        // then on.
        iv_del.setVisibility(View.GONE);
        iv_del.setOnClickListener(v -> {
            // Emptying the field reports cleanAction through the text watcher.
            input_search.setText(null);
        });
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Visibility is set before the null-listener check, so the clear button works even
                // when no callback is set.
                iv_del.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                if (mCallBackListenter == null) {
                    return;
                }
                // Each edit goes to exactly one callback: text "" calls cleanAction(), and text
                // "ab" calls afterHasTextChanged("ab").
                if (TextUtils.isEmpty(str)) {
                    mCallBackListenter.cleanAction();
                } else {
                    mCallBackListenter.afterHasTextChanged(str);
                }
            }
        });
        input_search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for any other action leaves it to the field's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String search = input_search.getEditableText().toString();
            if (!TextUtils.isEmpty(search) && mCallBackListenter != null) {
                mCallBackListenter.searchAction(search);
            }
            // The search key counts as handled even when the text is empty and nothing is
            // reported.
            return true;
        });
    }

    /**
     * Passing null silences all three callbacks, but the clear button still shows and hides.
     */
    public void setCallBackListenter(CallBackListenter callBackListenter) {
        mCallBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        void searchAction(String content);

        void cleanAction();

        void afterHasTextChanged(String content);
    }
}

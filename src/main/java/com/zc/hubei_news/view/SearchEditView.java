/*
 * Inflates a search row made of an input box and a delete icon, and sets the hint, colour and
 * initial text from XML attributes. Events go to one CallBackListenter: non-empty edits to
 * afterHasTextChanged, edits that empty the box to cleanAction, and the keyboard's search action
 * to searchAction. The delete icon's visibility follows the text through the text watcher.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;

import androidx.annotation.Nullable;

public class SearchEditView extends LinearLayout {

    private static final String TAG = SearchEditView.class.getSimpleName();

    private ImageView iv_del;
    private EditText input_search;
    /**
     * May be null; every callback checks it first, so events before it is set are dropped.
     */
    private CallBackListenter mCallBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Inflating with this as root attaches the layout's views as children of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_include_search_top, this);
        input_search = (EditText) view.findViewById(R.id.input_search);
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchViewEditText);
        // Attributes are read by index in the SearchViewEditText styleable: 0 is the hint, 1 the
        // initial text, and 2 the text colour, defaulting to black.
        String HintText = typedArray.getString(0);
        int TextColor = typedArray.getColor(2, context.getResources().getColor(R.color.black));
        String Text = typedArray.getString(1);
        if(!TextUtils.isEmpty(HintText)) {
            input_search.setHint(HintText);
        }
        setTextColor(TextColor);
        // Runs before the watcher is added, so the initial text reaches no callback.
        setText(Text);
        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher, which hides the icon and calls cleanAction.
                input_search.setText(null);
            }
        });
        // 设置删除按钮隐藏
        iv_del.setVisibility(TextUtils.isEmpty(input_search.getText()) ? View.GONE : View.VISIBLE);
        // 监听输入框内改变
        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted. Typing one character
                // gives 1 and hides the icon, then afterTextChanged shows it again because the
                // text is non-empty. A 3-character paste shows it here already, and a deletion
                // gives 0 and hides it.
                if (count > 1){
                    iv_del.setVisibility(View.VISIBLE);
                }else {
                    iv_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An edit that leaves the box empty reports cleanAction, and the icon stays hidden
                // from onTextChanged.
                if(TextUtils.isEmpty(str)){
                    if (null != mCallBackListenter){
                        mCallBackListenter.cleanAction();
                    }
                }else{
                    iv_del.setVisibility(View.VISIBLE);
                    if (null != mCallBackListenter){
                        // Receives the untrimmed text on every non-empty change, including text
                        // set from code.
                        mCallBackListenter.afterHasTextChanged(str);
                    }
                }
            }
        });
        input_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; other actions return false and keep their
                // default handling. An empty query is consumed but not reported.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    String search = SearchEditView.this.input_search.getEditableText().toString();
                    if (!TextUtils.isEmpty(search)) {
                        if (null != mCallBackListenter) {
                            mCallBackListenter.searchAction(search);
                        }
                    }
                }
                return flag;
            }
        });
        // The array goes back to the pool and must not be read after this.
        typedArray.recycle();
    }

    /**
     * 获取设置的文本值
     */
    public String getText(){
        // Trimmed, for example "  news " gives "news", unlike the untrimmed text passed to the
        // callbacks.
        return input_search.getText().toString().trim();
    }

    /**
     * 设置背景
     */
    @Override
    public void setBackgroundResource(int backgroundResouce) {
        super.setBackgroundResource(backgroundResouce);
    }

    public void setCallBackListenter(CallBackListenter callBackListenter){
        mCallBackListenter = callBackListenter;
    }

    /**
     * 修改输入文字颜色
     */
    public void setTextColor(int color){
        input_search.setTextColor(color);
    }

    /**
     * 设置输入完整文字，或者起始默认字
     */
    public void setText(String text){
        // Null or empty leaves the current text in place; clearing goes through the delete icon.
        if(!TextUtils.isEmpty(text)){
            input_search.setText(text);
        }
    }

    /**
     * 操作回调函数
     */
    public interface CallBackListenter{
        /** 清空动作 */
        void cleanAction();
        /** 搜索动作 */
        void searchAction(String str);
        /** 输入框内容设置后改变动作 */
        void afterHasTextChanged(String str);
    }
}

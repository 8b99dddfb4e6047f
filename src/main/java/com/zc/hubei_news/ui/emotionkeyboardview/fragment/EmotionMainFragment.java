/*
 * Builds the bottom input bar. onCreateView reads the two argument flags, inflates the bar, wires
 * the picture and send buttons to their listeners, and fills the emoji grid with one TextView per
 * entry of EMOJIS. The host must call bindToContentView and setContext before emoji insertion and
 * keyboard hiding do anything. setIsSupportEmo must come before the view is created, because the
 * flag is read only there. The emoji button toggles the panel and hides the soft keyboard when
 * opening it, and isInterceptBackPress lets the host's back handling close the panel first.
 */
package com.zc.hubei_news.ui.emotionkeyboardview.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;

/**
 * Bottom bar of the comment input: a picture button, an emoji button with its panel (only when
 * emoji are supported) and the send button. Emoji go into the first EditText of the bound
 * content view; back closes an open panel first.
 */
public class EmotionMainFragment extends Fragment {

    /**
     * These are argument keys read in onCreateView. A missing bundle or key keeps the field
     * defaults, true and false.
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";

    /**
     * Twelve entries, each added to the grid as one cell in this order.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83C\uDF39", "\u2764\uFE0F"
    };

    public interface GetImagesClickListener {
        void getImages();
    }

    public interface sendMessageClickListener {
        void sendMessage();
    }

    private View contentView;
    private Context mContext;
    private boolean isSupportEmo = true;
    private boolean isBindToBarEditText = true;
    private boolean isHidenBarEditTextAndBtn = false;
    private GetImagesClickListener getImagesClickListener;
    private sendMessageClickListener sendMessageClickListener;
    private GridLayout emotionPanel;

    /**
     * Reflective factory: the class needs an accessible no-argument constructor. Any failure to
     * create it, such as an abstract class, is rethrown unchecked as IllegalStateException. A null
     * bundle leaves the fragment without arguments.
     */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            isBindToBarEditText = args.getBoolean(BIND_TO_EDITTEXT, true);
            isHidenBarEditTextAndBtn = args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN, false);
        }
        View root = inflater.inflate(R.layout.fragment_emotion_main, container, false);
        ImageView picBtn = root.findViewById(R.id.iv_emotion_pic);
        ImageView emotionBtn = root.findViewById(R.id.iv_emotion_face);
        TextView sendBtn = root.findViewById(R.id.tv_emotion_send);
        emotionPanel = root.findViewById(R.id.gl_emotion_panel);

        picBtn.setOnClickListener(v -> {
            if (getImagesClickListener != null) getImagesClickListener.getImages();
        });
        sendBtn.setOnClickListener(v -> {
            if (sendMessageClickListener != null) sendMessageClickListener.sendMessage();
        });
        // Visibility is fixed here from isSupportEmo, so changing the flag later does not affect a
        // view that already exists.
        emotionBtn.setVisibility(isSupportEmo ? View.VISIBLE : View.GONE);
        emotionBtn.setOnClickListener(v -> {
            // A second tap only closes the panel and does not bring the keyboard back.
            if (emotionPanel.getVisibility() == View.VISIBLE) {
                emotionPanel.setVisibility(View.GONE);
            } else {
                // The keyboard goes down first, so the keyboard and the panel are not shown
                // together.
                hideSoftInput();
                emotionPanel.setVisibility(View.VISIBLE);
            }
        });
        for (String emoji : EMOJIS) {
            TextView item = new TextView(inflater.getContext());
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(18, 12, 18, 12);
            // Each lambda captures its own loop string, so a cell inserts exactly the text it
            // shows.
            item.setOnClickListener(v -> insertEmoji(emoji));
            emotionPanel.addView(item);
        }
        return root;
    }

    /**
     * Searches depth-first with children in index order. It returns the view itself when it is an
     * EditText, otherwise the first match found beneath it, and null for a null view or a tree
     * without an EditText.
     */
    private EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void insertEmoji(String emoji) {
        EditText editText = findEditText(contentView);
        if (editText == null) return;
        // getSelectionStart is -1 when the field has no cursor, and clamping to 0 then puts the
        // emoji at the front. With a selected range, the emoji goes in at the range's start and
        // the selected text stays.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, emoji);
    }

    private void hideSoftInput() {
        // Does nothing until both bindToContentView and setContext have run. The bound view's
        // window token picks the window whose keyboard is closed.
        if (contentView == null || mContext == null) return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }

    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setIsSupportEmo(boolean isSupportEmo) {
        this.isSupportEmo = isSupportEmo;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setGetImagesClickListener(GetImagesClickListener listener) {
        this.getImagesClickListener = listener;
    }

    public void setSendMessageClickListener(sendMessageClickListener listener) {
        this.sendMessageClickListener = listener;
    }

    /**
     * True when the press only closed the open emoji panel.
     */
    public boolean isInterceptBackPress() {
        // A null panel means onCreateView has not run, so the press is not taken.
        if (emotionPanel != null && emotionPanel.getVisibility() == View.VISIBLE) {
            emotionPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}

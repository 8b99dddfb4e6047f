/*
 * Runs applyFont once after the super call of each constructor, so every way of creating the view,
 * from code or from XML, ends with the app typeface.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.TJBase;

/**
 * TextView in the app font (TJBase.getFontType), keeping the style set in XML.
 */
public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        super(context);
        applyFont();
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // In the layout editor preview isInEditMode is true, and TJBase is not called.
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = TJBase.getInstance().getFontType();
        if (typeface != null) {
            Typeface current = getTypeface();
            // A null current typeface counts as NORMAL. Otherwise its style, for example BOLD from
            // XML, is passed on so the new font keeps it.
            setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        }
    }
}

/*
 * Applies the shared app typeface once, at the end of each constructor, keeping the bold or italic
 * style already set from XML or the theme.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

/**
 * EditText in the app font (TJBase.getFontType).
 */
public class JEditText extends AppCompatEditText {

    public JEditText(Context context) {
        super(context);
        applyFont();
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Skipped in the layout editor preview, where isInEditMode is true, so the preview never
        // calls TJBase.
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = TJBase.getInstance().getFontType();
        // When no app font is set, the view keeps its default typeface.
        if (typeface != null) {
            Typeface current = getTypeface();
            setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        }
    }
}

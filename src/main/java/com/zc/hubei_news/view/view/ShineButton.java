/*
 * Keeps a checked flag and shows it as a colour. applyColor tints the image with SRC_IN, which
 * keeps the image's shape but replaces its colours, and gives the same colour to the paint of the
 * heart drawn when no image is set. setChecked and toggle change the flag, the selected state and
 * the drawable state together. onDraw only reads the colour set last.
 */
package com.zc.hubei_news.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A like or collect button that shows whether it is on: its image (a heart when it has none)
 * grey when off and red when on. The screen sets the state from the server's answer.
 */
public class ShineButton extends AppCompatImageView implements Checkable {
    private static final int COLOR_OFF = Color.parseColor("#999999");
    private static final int COLOR_ON = Color.parseColor("#D70C2A");

    private boolean checked;
    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so repeated calls with the same state neither redraw
        // nor refresh the drawable state.
        if (this.checked != checked) {
            this.checked = checked;
            // Mirrors the flag into the selected state, so selectors and colour lists keyed on
            // selection follow it.
            setSelected(checked);
            applyColor();
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void applyColor() {
        int color = checked ? COLOR_ON : COLOR_OFF;
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
        heartPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With an image set, the tinted image is drawn as usual and the heart path is skipped.
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        // A view with no room inside its padding, such as one not yet laid out, draws nothing.
        if (size <= 0) {
            return;
        }
        // Centres a square as wide as the smaller side; content of 100 by 60 gives size 60 and
        // moves left 20 in from the padding.
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        heartPath.reset();
        // Two cubic curves run from the bottom point at 0.9 of size up to the notch at 0.25 and
        // back, forming the left and right lobes; their control points lie 0.1 of size outside the
        // square, which rounds the lobes.
        heartPath.moveTo(left + size / 2f, top + size * 0.9f);
        heartPath.cubicTo(left - size * 0.1f, top + size * 0.45f, left + size * 0.2f, top - size * 0.05f,
                left + size / 2f, top + size * 0.25f);
        heartPath.cubicTo(left + size * 0.8f, top - size * 0.05f, left + size * 1.1f, top + size * 0.45f,
                left + size / 2f, top + size * 0.9f);
        heartPath.close();
        canvas.drawPath(heartPath, heartPaint);
    }
}

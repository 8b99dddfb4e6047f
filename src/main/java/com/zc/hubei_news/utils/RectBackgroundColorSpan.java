/*
 * A span that replaces its text with a label: the text is drawn in textColor over a rounded
 * rectangle of backgroundColor. getSize reserves the text width plus padding on both sides, and
 * draw fills exactly that width. Both take the padding from the current text size, so the label
 * scales with the font.
 */
package com.zc.hubei_news.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of backgroundColor, a label inside a line.
 */
public class RectBackgroundColorSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;

    public RectBackgroundColorSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Must match the width draw fills, or the label would overlap or leave a gap before the
        // following text.
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        // A quarter of the text size, used both as side padding and as corner radius. For example,
        // 40 px text gets 10 px padding and 10 px corners.
        float padding = padding(paint);
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The rectangle spans from the font's ascent to its descent around baseline y; ascent is
        // negative, so the top lies above y.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Puts the original colour back because the same Paint goes on to draw the rest of the
        // line.
        paint.setColor(oldColor);
    }

    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }
}

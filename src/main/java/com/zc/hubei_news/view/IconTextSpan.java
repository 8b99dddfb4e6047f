package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Draws a short label (e.g. "置顶") as a coloured tag in place of the text it covers: the text
 * in textColor, centred on a rounded rectangle of bgColor, followed by a gap.
 */
public class IconTextSpan extends ReplacementSpan {
    private final int textColor;
    private final int bgColor;
    private final String text;
    private final float textSizePx;
    private final float heightPx;
    private final float rightMarginPx;
    private final float radiusPx;
    private final float paddingPx;

    /**
     * @param textColorRes colour resource of the label text
     * @param bgColorRes   colour resource of the tag
     * @param textSizeSp   label text size, sp
     * @param heightDp     tag height, dp
     * @param rightMarginDp gap after the tag, dp
     * @param radiusDp     corner radius, dp
     */
    public IconTextSpan(Context context, int textColorRes, int bgColorRes, String text, float textSizeSp,
                        int heightDp, int rightMarginDp, int radiusDp) {
        this.textColor = ContextCompat.getColor(context, textColorRes);
        this.bgColor = ContextCompat.getColor(context, bgColorRes);
        this.text = text == null ? "" : text;
        // The label is drawn smaller than the tag so it has room inside it.
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()) * 0.75f;
        this.heightPx = dp(context, heightDp) * 1.2f;
        this.rightMarginPx = dp(context, rightMarginDp);
        this.radiusPx = dp(context, radiusDp);
        this.paddingPx = dp(context, 3);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private float tagWidth() {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text) + paddingPx * 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(tagWidth() + rightMarginPx);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float oldSize = paint.getTextSize();
        Paint.Style oldStyle = paint.getStyle();

        float centerY = (top + bottom) / 2f;
        RectF rect = new RectF(x, centerY - heightPx / 2f, x + tagWidth(), centerY + heightPx / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);

        paint.setColor(textColor);
        paint.setTextSize(textSizePx);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, x + paddingPx, baseline, paint);

        paint.setColor(oldColor);
        paint.setTextSize(oldSize);
        paint.setStyle(oldStyle);
    }
}

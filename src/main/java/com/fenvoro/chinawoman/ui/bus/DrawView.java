/*
 * Draws a horizontal route strip on a canvas: one circle per station, joined by short lines, with
 * the station's 1-based number under each circle and its name written vertically, one character
 * per row, below the number. Every onDraw rebuilds the circle and line paths from allStations,
 * draws them, then draws numbers and names from the circle centres stored in circlePoints, so the
 * path step must run first. The station at currSelectedItem is drawn filled and in
 * numberSelectColor, and the rest are outlined in numberColor. Each name's bounding box is kept in
 * textRegions.
 */
package com.fenvoro.chinawoman.ui.bus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.fenvoro.chinawoman.ui.bus.bean.Station;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View {

    /**
     * Stations in drawing order; setAllStations replaces the list, and a null or empty list makes
     * onDraw draw nothing.
     */
    private List<Station> allStations = new ArrayList<>();           // 站点列表

    private int textHeight = 20;//文字字符的高度
    private int circleRadius = 10;                      // 站点圆点的半径
    private int circleStokeWidth = 2;                   // 站点圆点的边框
    private Point[] circlePoints;                       // 站点圆点的坐标,   该坐标代表圆点的中心
    private int lineLength = 30;                        // 线条的长度
    private int circleMarginTop = 20; //距离上面的距离

    /**
     * Index compared against each station while drawing; with the default 0 the first station is
     * highlighted.
     */
    private int currSelectedItem = 0;                 // 当前被选择的item
    private Path[] circlePaths;                       // 站点圆点路径
    private Path[] linePaths;                         // 站点线条路径
    private Paint circlePaint = new Paint();                // 站点圆点画笔
    private Paint linePaint = new Paint();                  // 站点线条画笔

    private int numberColor = 0xff345456;               // 站点序号未选中颜色
    private int numberSelectColor = 0xff123456;         // 站点序号选中颜色
    private int numberMarginTop = 20;                 // 站点序号距离圆点的间距
    private Paint numberPaint = new Paint();                // 站点序号画笔

    private int textMarginTop = 20;                   // 站点文字距离序号的间距
    private int textSpace = 1;                        // 站点文字间隔, 文字之间的间隔
    /**
     * Rebuilt on every draw; entry i covers the stacked characters of station i's name.
     */
    private Region[] textRegions;                     // 文字对应的region
    private Paint textPaint = new Paint();                  // 文字画笔


    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void onDraw(Canvas canvas) {
        if (allStations == null || allStations.size() == 0) {
            return;
        }
       // Paths are recomputed on every frame, so changes to the list or to the size fields show on
       // the next draw.
       computeCircleAndLinePath();
        drawCircleAndLine(canvas);
        drawNumberAndItemText(canvas);
    }

    //计算出圆点的路径与线条的路径。
    private void computeCircleAndLinePath() {
        if (allStations == null || allStations.size() == 0) {
            return;
        }
        circlePoints = new Point[allStations.size()];
        circlePaths = new Path[allStations.size()];
        // Needs at least one station: n stations have n - 1 joining lines, and n = 0 would make
        // this size -1.
        linePaths = new Path[allStations.size() - 1];
        int lineStart = 0;      //线坐标的起始位置
        int textHalfHeight = textHeight / 2;
        // Distance from a circle's centre to the outer edge of its stroke; with the defaults this
        // is 10 + 2 / 2 = 11, using integer division.
        int circleAdd = circleRadius + circleStokeWidth / 2;
        // When half a text row is wider than the circle, everything shifts right so the first
        // name's left edge, centre minus textHeight / 2, lands at 0 instead of going negative;
        // with the defaults 10 > 11 is false and lineStart stays 0.
        if (textHalfHeight > circleAdd) {
            lineStart = textHalfHeight - (circleAdd);
        }
        for (int i = 0; i < allStations.size(); i++) {
            Path circlePath = new Path();
            // With the defaults, centres fall at x = 11, 41, 71 and so on (i * 30 + 11), and at y
            // = 20 + 10 = 30 for every station.
            int mCircleCenterX = (i * lineLength) + circleAdd + lineStart;
            int mCircleCenterY = circleMarginTop + circleRadius;
            circlePoints[i] = new Point(mCircleCenterX, mCircleCenterY);
            circlePath.addCircle(mCircleCenterX, mCircleCenterY, circleRadius, Path.Direction.CCW);
            circlePaths[i] = circlePath;

            // The last station has no line after it.
            if (i == allStations.size() - 1) {
                continue;
            }
            Path linePath = new Path();
            // The line starts at the outer edge of this circle's stroke and ends at the next slot
            // boundary; for i = 0 with the defaults it runs from x = 22 to x = 30, exactly where
            // the next circle's stroke begins (41 - 11).
            int mlineStartX = mCircleCenterX + circleRadius + circleStokeWidth / 2;
            int mlineEndX = (i + 1) * lineLength+lineStart ;
            int mlineY = mCircleCenterY;
            linePath.moveTo(mlineStartX, mlineY);
            linePath.lineTo(mlineEndX, mlineY);
            linePaths[i] = linePath;
        }
    }

    // 1 渲染圆点和线
    private void drawCircleAndLine(Canvas canvas) {
        for (int i = 0; i < circlePaths.length; i++) {
            // The selected circle is filled as well as stroked in numberSelectColor; the others
            // are outlined only.
            if (i == currSelectedItem) {
                circlePaint.setColor(numberSelectColor);
                circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setColor(numberColor);
            }
            canvas.drawPath(circlePaths[i], circlePaint);
        }
        for (int i = 0; i < linePaths.length; i++) {
            canvas.drawPath(linePaths[i], linePaint);
        }
    }

    // 2. 渲染站点序号
    private void drawNumberAndItemText(Canvas canvas) {
        for (int i = 0; i < allStations.size(); i++) {
            int mNumberStartX = circlePoints[i].x;
            // The number's baseline sits numberMarginTop below the circle's bottom: 30 + 10 + 20 =
            // 60 with the defaults.
            int mNumberStartY = circlePoints[i].y + circleRadius + numberMarginTop;
            // The measured width centres the number on the circle's x, because the text starts
            // half its width to the left.
            float textWidth = numberPaint.measureText(String.valueOf(i + 1), 0, String.valueOf(i + 1).length());
            if (i == currSelectedItem) {
                numberPaint.setColor(numberSelectColor);
            } else {
                numberPaint.setColor(numberColor);
            }
            canvas.drawText(String.valueOf(i + 1), (mNumberStartX - textWidth / 2), mNumberStartY, numberPaint);
            // 3 渲染序号下方文字
            drawItemText(canvas);
        }
    }

    // 3 渲染圆圈下方文字
    private void drawItemText(Canvas canvas) {
        // Replaced on each call, so the regions always match the current station count.
        textRegions = new Region[allStations.size()];
        for (int i = 0; i < allStations.size(); i++) {
            Region region = new Region();
            int mItemStartX = circlePoints[i].x;
            // The name's first baseline sits textMarginTop below the number's baseline: 60 + 20 =
            // 80 with the defaults.
            int mItemStartY = circlePoints[i].y + circleRadius + numberMarginTop + textMarginTop;
            String text = allStations.get(i).getStationName();
            char[] chars = text.toCharArray();

            Rect textArea = new Rect();
            // The box is textHeight wide and centred on the circle; its top is one text row above
            // the first baseline, because drawText's y is the baseline.
            textArea.left = mItemStartX - textHeight / 2;
            textArea.right = textArea.left + textHeight;
            textArea.top = mItemStartY - textHeight ;

            int lastTextHeight = 0;    //用来累加显示的文字的 y轴坐标
            if (i == currSelectedItem) {
                textPaint.setColor(numberSelectColor);
            } else {
                textPaint.setColor(numberColor);
            }
            // Characters are stacked vertically, each baseline textHeight + textSpace (21 by
            // default) below the one before.
            for (int j = 0; j < chars.length; j++) {
                canvas.drawText(String.valueOf(text.charAt(j)), mItemStartX - textHeight / 2, mItemStartY + lastTextHeight, textPaint);
                lastTextHeight += textHeight + textSpace;
            }
            // The gap after the last row is dropped; a three-character name gives lastTextHeight
            // 63, top 80 - 20 = 60 and bottom 60 + 63 - 1 = 122.
            textArea.bottom = textArea.top + lastTextHeight - textSpace;
            region.set(textArea);
            textRegions[i] = region;
        }
    }

    /**
     * Only stores the reference and does not invalidate the view, so the stations appear on the
     * next draw pass that something else triggers.
     */
    public void setAllStations(List<Station> allStations) {
        this.allStations = allStations;
    }
}

/*
 * When the flag is set, draws a circle in the light primary color centred behind the text, then
 * lets the text view draw on top of it. setIndicatorVisible stores the flag and asks for a redraw.
 */
package com.calveria.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calveria.calendar.R;

/**
 * A label of the date picker that can show a filled circle behind its text to mark the selection.
 */
public class TextViewWithCircularIndicator extends AppCompatTextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indicatorVisible;

    public TextViewWithCircularIndicator(Context context) {
        this(context, null);
    }

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorVisible) {
            // The radius is half the shorter side, so the circle touches the nearer edges: a 40 by
            // 30 view gets radius 15.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        }
        // Runs after the circle so the text stays on top of it.
        super.onDraw(canvas);
    }
}

package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The PM2.5 circle of the cleaner screen: a filled disc of the set colour and radius, centred in
 * the view.
 */
public class Myaircircle extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius = 0;

    public Myaircircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaint(int argb) {
        // Takes a packed ARGB int, so alpha 0 makes the disc invisible.
        paint.setColor(argb);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 draws nothing, and a radius over half the smaller side reaches past the
        // view's edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

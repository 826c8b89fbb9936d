/*
 * Custom on/off switch view drawn from three drawables (off track, on track, thumb) scaled by a
 * "scale" XML attribute. Touches either drag the thumb, snapping it to one end on release, or
 * count as a tap that toggles through onClick. The shared pressing flag decides which path
 * applies. Every state change goes through applyState, which notifies changeListener and puts the
 * thumb at 0 or maxThumbX.
 */
package com.mitenia.aircleaner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mitenia.aircleaner.R;

public class MyToggleButtonView extends View implements View.OnClickListener{
    private Bitmap thumbBitmap; // 滑块
    private Bitmap onBitmap;
    private Bitmap offBitmap;
    /**
     * Defaults to 1.0 when the layout sets no scale attribute.
     */
    private double scale = 1.0;
    private Paint paint;

    private int maxThumbX; // 滑块可滑行最大位移
    /**
     * Vertical gap between track and thumb, in scaled pixels; onDraw also uses it as the thumb's
     * left inset.
     */
    private double thumbY;
    /**
     * Horizontal thumb offset, clamped to 0..maxThumbX by moveThumb.
     */
    private float thumbX;
    /**
     * Position of the previous event, so each move adds only the delta since then.
     */
    private float lastX;
    /**
     * Position of ACTION_DOWN, used to measure total drag distance for the 5 px tap threshold.
     */
    private float downX;

    private boolean checked = false;
    /**
     * Public and also set by setChange; null means no notifications.
     */
    public BooleanCallback changeListener;

    private boolean pressing = false; // 拖动事件中，标识是否是滑动或点击事件

    private Context context;

    public MyToggleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.mytoggle);
        readStyle(attributes);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super keeps View's click handling running, which is how a tap reaches onClick.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                downX = lastX;
                pressing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                int movedPx = (int) Math.abs(moveX - downX);
                // Once the finger strays more than 5 px from the down point, the gesture stays a
                // drag until the next ACTION_DOWN.
                if (movedPx > 5) {
                    pressing = false;
                }
                moveThumb(moveX);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!pressing) {
                    // Example: maxThumbX 60 gives a halfway mark of 30 (integer division), so
                    // release at thumbX 31 switches on and release at 30 switches off.
                    if (thumbX > this.maxThumbX / 2) { // 超过一半，自动向右滑
                        // Already on: the thumb snaps back right without firing the callback
                        // again.
                        if (checked){
                            thumbX = maxThumbX;
                            invalidate();
                            break;
                        }
                        checked = true; // 开启开关
                    } else { // 自动向左滑到起始点
                        // Already off: the thumb snaps back to 0 with no callback.
                        if (!checked){
                            thumbX = 0;
                            invalidate();
                            break;
                        }
                        checked = false;
                    }
                    // Reached only when the drag flips the state, so the listener hears each real
                    // change once.
                    applyState();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only taps toggle here; after a drag pressing is false, so the click View may still
        // deliver does nothing.
        if (pressing) {
            checked = !checked;
            applyState();
        }
    }

    public void setChange(BooleanCallback changeListener){
        this.changeListener = changeListener;
    }

    /**
     * Fires the change callback too, so programmatic changes notify the listener just as touches
     * do.
     */
    public void turnOn(){
        checked = true;
        applyState();
    }

    public void turnOff(){
        checked = false;
        applyState();
    }

    public boolean isChecked(){
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (checked) { // 打开状态
            canvas.drawBitmap(onBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(offBitmap, 0, 0, paint);
        }
        // The thumb is inset by thumbY on the left as well as the top, so the margin around it is
        // even.
        canvas.drawBitmap(thumbBitmap, (float) (thumbX + thumbY), (float) thumbY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and uses the scaled off-track size, which initView
        // has already replaced.
        setMeasuredDimension(offBitmap.getWidth(), offBitmap.getHeight());
    }

    private void moveThumb(float moveX) {
        // The delta since lastX is added, then the result is clamped so the thumb stays on the
        // track.
        thumbX = thumbX + (moveX - lastX);
        if (thumbX < 0) {
            thumbX = 0;
        }
        if (thumbX > maxThumbX) {
            thumbX = maxThumbX;
        }
        invalidate();
    }

    // 读取自定义属性
    private void readStyle(TypedArray attributes) {
        scale = attributes.getFloat(R.styleable.mytoggle_scale, (float) scale);
        // The TypedArray is recycled here, so no attribute may be read from it after this call.
        attributes.recycle();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        offBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.stab_off);
        onBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.stab_on);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.stab_thumb);
        // Computed from unscaled bitmap sizes times scale. Example at scale 1: track 100x40, thumb
        // 36x36 gives 100-36-(40-36) = 60, so the right-end thumb keeps the same 4 px margin as
        // the vertical total.
        maxThumbX = (int) (offBitmap.getWidth() * scale - thumbBitmap.getWidth() * scale - (offBitmap.getHeight() * scale - thumbBitmap.getHeight() * scale));
        // The height difference is halved with integer division before scaling, so an odd
        // difference of 5 yields 2, not 2.5.
        thumbY = (offBitmap.getHeight()-thumbBitmap.getHeight())/2 * scale;
        // Runs after maxThumbX and thumbY are computed, since it replaces the bitmaps they were
        // derived from.
        scaleBitmaps(scale);
        this.setOnClickListener(this);
    }

    /**
     * 根据比例缩放图片
     */
    private void scaleBitmaps(double scale) {
        // 关闭背景图，按比例缩放
        Bitmap bitmapOff = Bitmap.createBitmap((int) (offBitmap.getWidth() * scale), (int) (offBitmap.getHeight() * scale), offBitmap.getConfig());
        Paint p = new Paint();
        Canvas c = new Canvas(bitmapOff);
        Matrix matrix = new Matrix();
        // One matrix at plain scale serves all three bitmaps.
        matrix.setScale((float) scale, (float) scale);
        c.drawBitmap(offBitmap, matrix, p);
        // Replaces the original, so onMeasure and onDraw see the scaled size.
        offBitmap = bitmapOff;

        // 打开背景，按比例缩放
        Bitmap bitmapOn = Bitmap.createBitmap((int) (onBitmap.getWidth() * (scale+0.1)), (int) (onBitmap.getHeight() * (scale+0.1)), onBitmap.getConfig());
        c = new Canvas(bitmapOn);
        c.drawBitmap(onBitmap, matrix, p);
        onBitmap = bitmapOn;

        // 滑块，按比例缩放
        Bitmap thumbOn = Bitmap.createBitmap((int) (thumbBitmap.getWidth() * (scale+0.1)), (int) (thumbBitmap.getHeight() * (scale+0.1)), thumbBitmap.getConfig());
        c = new Canvas(thumbOn);
        c.drawBitmap(thumbBitmap, matrix, p);
        thumbBitmap = thumbOn;
    }

    /**
     * 根据checked的值，自动移动到起始位置并执行相应的方法
     */
    private void applyState() {
        // The callback runs before the thumb moves and redraws, and by then checked already holds
        // the new state.
        if (checked) {
            if(changeListener != null){
                changeListener.onResult(true);
            }
            thumbX = maxThumbX;
        } else {
            if(changeListener != null){
                changeListener.onResult(false);
            }
            thumbX = 0;
        }
        invalidate();
    }

}

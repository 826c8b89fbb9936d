package wheel.mywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, endless picker: the selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the items; when the finger lifts the
 * nearest item snaps to the middle and the listener gets its text.
 */
public class PickerView extends View {
    /**
     * Distance between two items, in units of the smallest text size.
     */
    private static float marginAlpha = 2.8f;

    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    private Paint mPaint;
    /**
     * 0 means a quarter of the view height.
     */
    private float mMaxTextSize = 0;
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    private float mLastDownY;
    private float mMoveLen = 0;
    private int mDownSelected;
    private OnSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xff333333);
    }

    /**
     * The field is static, so this changes the spacing of every PickerView.
     */
    public static void setMarginAlpha(float alpha) {
        marginAlpha = alpha;
    }

    public void setmMaxTextSize(float size) {
        mMaxTextSize = size;
        invalidate();
    }

    public void setmMinTextAlpha(float alpha) {
        mMinTextAlpha = alpha;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        // Starts in the middle: 7 items select index 3, and 6 items also select index 3.
        mCurrentSelected = datas.size() / 2;
        invalidate();
    }

    /**
     * There is no range check; the index must lie within the data.
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        invalidate();
    }

    public String getCurrnentText() {
        return mDataList.get(mCurrentSelected);
    }

    private float maxTextSize() {
        return mMaxTextSize > 0 ? mMaxTextSize : getHeight() / 4f;
    }

    private float spacing() {
        // For example, a height of 200 with no max size gives a max of 50 and a spacing of 2.8 *
        // 50 / 2 = 70.
        return marginAlpha * maxTextSize() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mDataList.size();
        if (n == 0) {
            return;
        }
        float max = maxTextSize();
        float half = getHeight() / 2f;
        // Each item is drawn at most once, at offsets -(n-1)/2 to n/2; for n = 4 that is -1 to 2.
        // Items beyond the edge are skipped.
        for (int i = -(n - 1) / 2; i <= n / 2; i++) {
            float d = spacing() * i + mMoveLen;
            if (Math.abs(d) > half + max) {
                continue;
            }
            // Size and alpha fall off with the square of the distance from the middle.
            float scale = Math.max(0f, 1f - (d / half) * (d / half));
            mPaint.setTextSize(max / 2f + max / 2f * scale);
            mPaint.setAlpha((int) (mMinTextAlpha + (mMaxTextAlpha - mMinTextAlpha) * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting the mean of top and bottom centres the glyphs vertically on half + d.
            float baseline = half + d - (fm.bottom + fm.top) / 2f;
            // The double modulo keeps the index non-negative: selected 0, i = -1 and n = 5 give 4.
            canvas.drawText(mDataList.get(((mCurrentSelected + i) % n + n) % n), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = mDataList.size();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastDownY = event.getY();
            mDownSelected = mCurrentSelected;
            break;
        case MotionEvent.ACTION_MOVE:
            // mLastDownY moves with each event, so mMoveLen adds up per-event deltas.
            mMoveLen += event.getY() - mLastDownY;
            mLastDownY = event.getY();
            float step = n > 0 ? spacing() : 0;
            // A drag of more than half a step brings the next item to the middle.
            while (step > 0 && mMoveLen > step / 2) {
                // Dragging down selects the previous item, wrapping from 0 to n - 1.
                mCurrentSelected = (mCurrentSelected - 1 + n) % n;
                mMoveLen -= step;
            }
            while (step > 0 && mMoveLen < -step / 2) {
                mCurrentSelected = (mCurrentSelected + 1) % n;
                mMoveLen += step;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A tap without movement does not notify the listener.
            boolean moved = mMoveLen != 0 || mCurrentSelected != mDownSelected;
            // Snaps by dropping the remaining offset, without animation.
            mMoveLen = 0;
            invalidate();
            if (moved && n > 0 && mSelectListener != null) {
                mSelectListener.onSelect(getCurrnentText());
            }
            break;
        }
        return true;
    }
}

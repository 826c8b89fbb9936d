/*
 * Draws the adapter's items as a vertical wheel of visibleItems rows and turns it by touch.
 * onTouchEvent adds the drag distance to scrollingOffset, and each time the offset passes half a
 * row it moves currentItem through setCurrentItem. Only setCurrentItem updates the index and
 * notifies the changing listeners. onDraw paints the rows around currentItem, shifted by the
 * leftover offset. Lifting the finger drops the offset, so the current item snaps to the middle.
 */
package wheel.mywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items, the current one in the middle (followed by the label).
 * Dragging turns it one item per item height; every change of the current item is told to the
 * changing listeners. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    private int currentItem = 0;
    /**
     * Number of rows the height is split into. Drawing covers -visibleItems/2 to visibleItems/2,
     * so 5 shows two rows on each side, while 4 also draws five rows, the outer ones half outside
     * the view.
     */
    private int visibleItems = 5;
    private String label;
    private boolean isCyclic = false;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private Paint itemsPaint;
    private float lastTouchY;
    /**
     * Pixels the wheel is dragged from rest, positive downward. After each move it stays within
     * half a row either way.
     */
    private float scrollingOffset = 0;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setLabel(String newLabel) {
        label = newLabel;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps the index into range: for 5 items, -1 gives 4 and 7 gives 2.
            index = (index % count + count) % count;
        }
        // Setting the current index again notifies no one and does not redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // The row height is the view height over the row count. For example, 500 px and 5 rows
        // give 100 px rows with 60 px text.
        float itemHeight = getHeight() / (float) visibleItems;
        itemsPaint.setTextSize(itemHeight * 0.6f);
        Paint.FontMetrics fm = itemsPaint.getFontMetrics();
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (i == 0 && label != null) {
                text = text + label;
            }
            itemsPaint.setColor(i == 0 ? 0xff111111 : 0x88111111);
            // Row i sits i rows from the centre plus the drag offset, so the whole wheel follows
            // the finger between steps.
            float y = getHeight() / 2f + i * itemHeight + scrollingOffset;
            // Subtracting the mean of the font's top and bottom turns the row centre into a
            // baseline, so the text is vertically centred on y.
            canvas.drawText(text, getWidth() / 2f, y - (fm.bottom + fm.top) / 2f, itemsPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the height is 0, so itemHeight is 0; the step loops then do not run, and
        // the clamp sets the offset to 0.
        float itemHeight = getHeight() / (float) visibleItems;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            scrollingOffset += event.getY() - lastTouchY;
            lastTouchY = event.getY();
            // Half an item of drag brings the neighbouring item to the middle.
            while (itemHeight > 0 && scrollingOffset > itemHeight / 2 && (isCyclic || currentItem > 0)) {
                // Dragging down brings in the previous item. A non-cyclic wheel stops at the first
                // item. With 100 px rows, a 180 px drag steps twice and leaves -20.
                setCurrentItem(currentItem - 1);
                // Taking one row off the offset keeps the picture still: the new current item is
                // drawn where it was a moment before.
                scrollingOffset -= itemHeight;
            }
            while (itemHeight > 0 && scrollingOffset < -itemHeight / 2 && adapter != null && (isCyclic || currentItem < adapter.getItemsCount() - 1)) {
                setCurrentItem(currentItem + 1);
                scrollingOffset += itemHeight;
            }
            // At an end of a non-cyclic wheel the loops stop early, so this caps the offset at
            // half a row and the wheel cannot be pulled further.
            scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Release drops the leftover offset and snaps the current item to the centre. No
            // listener is called here, since any change of item was reported during the move.
            scrollingOffset = 0;
            invalidate();
            break;
        }
        return true;
    }
}

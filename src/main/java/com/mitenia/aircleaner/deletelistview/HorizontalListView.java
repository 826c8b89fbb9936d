/*
 * Each layout pass turns the pending position nextX into a shift dx = currentX - nextX. It drops
 * children pushed past either edge into removedViewQueue, adds adapter views to fill the gaps, and
 * lays every child out from displayOffset before saving nextX as currentX. onFling starts the
 * Scroller and requests layout; while it runs, each pass takes the scroller's position and posts
 * LayoutRunnable for one more pass. onLayout, initView, reset and the fling start synchronize on
 * the view.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's views out left to right and scrolls horizontally by drag and
 * fling. Only the visible views are attached; views scrolled out are reused. leftViewIndex is the
 * adapter position just before the first attached child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    /**
     * -1 means no adapter view lies left of the first child, so fillList adds nothing on the left.
     */
    int leftViewIndex = -1;
    /**
     * Adapter position of the next view to add on the right, one past the last attached child.
     */
    private int rightViewIndex = 0;
    /**
     * Scroll offset from the start of the content at the last layout; nextX holds the requested
     * one.
     */
    private int currentX;
    int nextX;
    /**
     * Stays Integer.MAX_VALUE until the last adapter item has been added, so the right end is
     * unbounded before then.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left coordinate of the first child, zero or negative when it is partly scrolled off.
     */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gesture;
    /**
     * Children removed from either edge, handed back to adapter.getView as convert views.
     */
    private Queue<View> removedViewQueue = new LinkedList<View>();
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;
    boolean dataChanged = false;
    private DataSetObserver dataObserver = new ListDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gesture = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        initView();
    }

    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked so its changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST lets a child be narrower than the list; its measured width sets how far the fill
        // edge advances.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild the children from the adapter, keeping the scroll position.
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamps to 0..maxX and stops any fling there: with maxX 500 and the scroller at 520,
        // nextX becomes 500.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // currentX 100 and nextX 130 give dx = -30, shifting every child 30 pixels left.
        int dx = currentX - nextX;
        // Removal comes first so the queue holds views for fillList to reuse; positionItems runs
        // last because it applies dx to displayOffset.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        // A running fling needs another pass to advance, so layout is scheduled again.
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // currentX + edge is the right end of the whole content: width 300 and four
                // 100-wide items from currentX 0 give maxX = 400 - 300 = 100.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
            rightViewIndex++;
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        // Views added on the left go to child index 0 and move displayOffset left by their width,
        // so existing children keep their place.
        while (edge + dx > 0 && leftViewIndex >= 0) {
            child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // Dropping a left child adds its width to displayOffset, so the next child starts
            // where the removed one did.
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Right-side removals only decrement rightViewIndex; left positions do not change.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                // Every child sits at top 0 with its measured height, with no gaps between
                // children.
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even after a child has handled it; the result is true if
        // either used it.
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The velocity is negated because a rightward finger fling scrolls back toward x 0;
            // the fling is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // Touching down stops a fling in progress.
        scroller.forceFinished(true);
        return true;
    }
}

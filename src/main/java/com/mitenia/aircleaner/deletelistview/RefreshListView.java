/*
 * Adds a pull-down refresh header to a list: the header is hidden by a negative top padding equal
 * to its height, and dragging down from the top shrinks that padding until the header is fully
 * shown. The state moves from normal to ready when the drag reaches the full header height, and
 * releasing while ready switches to refreshing and calls the callback's onRefresh.
 * onRefreshComplete collapses the header again. Scroll events record the first visible position,
 * which gates the pull, and tell the callback whether the list has left the top.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.utils.LogUtil;

public class RefreshListView extends SlideListView implements AbsListView.OnScrollListener {
    private LinearLayout headerContainer;
    private LinearLayout headerView;

    private int downY = -1;
    private int currentY;
    private int headerHeight;
    /**
     * Set by onScroll; a pull only moves the header while this is 0.
     */
    private int firstVisibleItem = -1;

    private final int STATE_NORMAL = 1;
    private final int STATE_READY = 2;
    private final int STATE_REFRESHING = 3;
    private int state = STATE_NORMAL;

    private RefreshCallback listener;
    private View headerChild;

    private TranslateAnimation slideAnimation;

    private String TAG = "RefreshListView";

    public RefreshListView(Context context) {
        super(context);
        initHeader();
        setOnScrollListener(this);
    }


    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
        setOnScrollListener(this);
    }

    public Handler refreshHandler = new RefreshHandler(this);

    /**
     * measure(0, 0) passes unspecified specs, so the header reports its natural height; that
     * height, as negative top padding, hides the header before it is added to the list.
     */
    private void initHeader() {
        View view = View.inflate(getContext(), R.layout.refresh_header, null);
        headerContainer = (LinearLayout) view.findViewById(R.id.refresh_headerContainer);
        headerView = (LinearLayout) view.findViewById(R.id.refresh_headerView);
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(view);
        initAnimation();
    }


    private void initAnimation() {
        // Moves content from headerHeight below its place back to its place over 500 ms.
        slideAnimation = new TranslateAnimation(0, 0, headerHeight, 0);
        slideAnimation.setFillAfter(false);
        slideAnimation.setDuration(500);
    }

    private void updateState() {
        switch (state) {
            case STATE_NORMAL:

                break;

            case STATE_READY:

                break;

            case STATE_REFRESHING:

                break;
        }
    }

    /**
     * Only the refreshing state collapses here; a call in any other state does nothing.
     */
    public void onRefreshComplete() {
        if (state == STATE_REFRESHING) {
            state = STATE_NORMAL;
            headerView.setPadding(0, -headerHeight, 0, 0);
        }
    }

    /**
     * headerChild must be set before any drag, because move events read its screen position.
     */
    public void setHeaderChild(View child) {
        this.headerChild = child;
        this.headerContainer.addView(this.headerChild);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Reports false while the header at position 0 is the first visible row and true once the
        // list has scrolled past it.
        if (firstVisibleItem == 0) {
            if(listener!=null){
                listener.onScrolledFromTop(false);
            }
        }else{
            if(listener!=null){
                listener.onScrolledFromTop(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a recorded down starts the drag from its own
                // position.
                if (downY == -1) {
                    downY = (int) ev.getY();
                }
                currentY = (int) ev.getY();
                int[] headerLocation = new int[2];
                headerChild.getLocationOnScreen(headerLocation);
                int headerTop = headerLocation[1];
                int[] listLocation = new int[2];
                getLocationOnScreen(listLocation);
                int listTop = listLocation[1];
                // The header is pulled only while its child sits at or below the list's top edge.
                if (listTop <= headerTop) {
                    int distance = currentY - downY;
                    // Example: with headerHeight 120, a 50 px drag gives padding -70; a 200 px
                    // drag is capped at 120 and gives padding 0, which moves the state to ready.
                    distance = distance > headerHeight ? headerHeight : distance;
                    int padding = distance + (-headerHeight);
                    if (currentY - downY > 0 && firstVisibleItem == 0) {
				/*
				 * dragging list while it's at the top of viewgroup, so pull
				 * down the header by changing its padding top.
				 */
                        if (padding < 0 && state == STATE_READY) {
                            state = STATE_NORMAL;
                            LogUtil.logDebug(TAG, "padding<0-------------");
                            updateState();
                        }
                        headerView.setPadding(0, padding, 0, 0);
                        if (padding == 0 && state == STATE_NORMAL) {
                            // 即将处于释放刷新状态
                            LogUtil.logDebug(TAG, "padding ==0  ");
                            state = STATE_READY;
                        }

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                currentY = (int) ev.getY();
                // A release more than 80 px from the start in either direction counts as a scroll
                // and turns item focus off; shorter gestures turn it back on.
                if (currentY - downY > 80 || downY - currentY > 80) {
                    setItemsCanFocus(false);
                } else {
                    setItemsCanFocus(true);
                }

                // 重置
                downY = -1;

                // Ready becomes refreshing with the header fully shown; a release in the normal
                // state collapses it, and a refreshing header stays open until onRefreshComplete.
                if (state == STATE_READY) {
                    state = STATE_REFRESHING;
                    updateState();
                    headerView.setPadding(0, 0, 0, 0);
                    LogUtil.logDebug(TAG, "onRefreshListener" + ">>>>>" + listener);
                    if (listener != null) {
                        LogUtil.logDebug(TAG, "onRefreshListener" + listener);
                        listener.onRefresh();
                    }
                }
                if (state == STATE_NORMAL) {
                    headerView.setPadding(0, -headerHeight, 0, 0);
                }
                break;

        }
        // Every event still reaches the base list, so it scrolls and handles taps as usual.
        return super.onTouchEvent(ev);
    }

    public void setOnRefreshListener(RefreshCallback listener) {
        this.listener = listener;
    }


}

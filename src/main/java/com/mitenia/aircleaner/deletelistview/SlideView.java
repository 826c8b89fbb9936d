/*
 * Row layout that slides sideways to show a menu of menuWidth pixels beside its content. It gets
 * touches only when its owner calls handleTouchEvent. While the finger moves, the scroll is kept
 * between 0 and menuWidth. On release the row is animated fully open or fully closed by a
 * Scroller, and computeScroll moves it on each drawn frame. A SlideListener, if one is set, is
 * told when the row is pressed and where it ends.
 */
package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.mitenia.aircleaner.R;

public class SlideView extends LinearLayout {
 
    private Context context;
    private Scroller scroller;
     
    private SlideListener slideListener;
     
    private LinearLayout contentContainer;
    /**
     * Starts as 120 in dp and becomes pixels in init; at a density of 2 it is 240 px.
     */
    private int menuWidth = 120;
    private int lastX = 0;
    private int lastY = 0;
     
    public SlideView(Context context) {
        super(context);
        init();
    }
     
    /**
     * The animation takes 3 ms per pixel: going from 100 to 240 is a change of 140, so it lasts
     * 420 ms. invalidate makes a draw happen, and the draw calls computeScroll.
     */
    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }
 
    private void init() {
        context = getContext();
        scroller = new Scroller(context);
         
        setOrientation(LinearLayout.HORIZONTAL);
        
        // The layout is merged straight into this view, so the content container found next is a
        // child of this row.
        View.inflate(context, R.layout.activity_listview_delete_slide_view_merge, this);
        	contentContainer = (LinearLayout)findViewById(R.id.content);
         
        menuWidth =Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources()
                        .getDisplayMetrics()));
    }
 
    /**
     * Animates closed only if the row is not already at 0.
     */
    public void reset() {
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }
    
    
    public void handleTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollx = getScrollX();
         
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Stops a running snap, so computeScroll no longer moves the row and the new drag
            // starts from the current scrollX.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
             
            if (slideListener != null) {
                slideListener.onSlideChanged(this, 1);
            }
             
            break;
             
        case MotionEvent.ACTION_UP:
            int destX = 0;
            
        	// Opens only past three quarters of the menu width: with menuWidth 240, a release at
        	// scrollX 181 opens and one at 180 closes.
        	if (scrollx - menuWidth * 0.75> 0) {
                destX = menuWidth;
            }
             
            smoothScrollTo(destX, 0);
             
            if (slideListener != null) {
                // 2 when the menu ends up open, 0 when closed
                slideListener.onSlideChanged(this,
                        destX != 0 ? 2 : 0);
            }
            break;
             
        case MotionEvent.ACTION_MOVE:
        	// lastX and lastY hold the previous event's point; the down event sets them, so the
        	// first move is measured from the press.
        	int dx = x - lastX;
        	int dy = y - lastY;
            // Counts as a horizontal drag only when |dx| is at least twice |dy|. For dx = -10 and
            // dy = 4, scrollX grows by 10, so moving the finger left opens the menu. The new value
            // is clamped to the range 0 to menuWidth.
            if ((Math.abs(dx)) >= Math.abs(dy)*2) {
                int newScrollX = scrollx - dx;
                 
                if (dx != 0) {
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > menuWidth) {
                        newScrollX = menuWidth;
                    }
                    scrollTo(newScrollX, 0);
                }
            }
             
            break;
             
        default:
            break;
        }
         
         
        // Saved for every action, so each move compares with the event just before it.
        lastX = x;
        lastY = y;
    }
 
    @Override
    public void computeScroll() {
        // Keeps moving the row while the Scroller is running and asks for another frame each time.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
 
 

    public void setButtonText(CharSequence text) {
        // The view is looked up again on each call, in the layout that init merged in.
        TextView textView = (TextView) findViewById(R.id.id_item_nd_mac);

        textView.setText(text);
    }
 
    public void setContentView(View view) {
    	// Views are added after any that are already in the content container, so calling this
    	// twice shows both.
    	contentContainer.addView(view);
    }
 
    public void setOnSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}

/*
 * ListView that sends touches to the sliding row (SlideView) that was last pressed. On ACTION_DOWN
 * it finds the row under the finger, casts that row's adapter item to Device and stores the item's
 * slideView. Then every event, including that down, is passed to the stored view before the normal
 * list handling.
 */
package com.mitenia.aircleaner.deletelistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitenia.aircleaner.dao.Device;

public class SlideListView extends ListView {
    private SlideView focusedView;
 
    public SlideListView(Context context) {
        super(context);
    }
 
    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
 
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            int x = (int) event.getX();
            int y = (int) event.getY();
             
            int position = pointToPosition(x, y);
            // Row 0 is skipped. A touch there, or below the last row (INVALID_POSITION), keeps the
            // view that was stored earlier.
            if (position != 0) {
                Log.e("ListViewCompat", "postion=" + position);
                if (position != AdapterView.INVALID_POSITION) {
                    Device adapterData = (Device) getItemAtPosition(position); 
                    focusedView = adapterData.slideView;
                    Log.e("ListViewCompat", "FocusedItemView=" + focusedView);
                }
            }
            break;
         
        default:
            break;
        }
         
        // Move and up events go to the stored view as well, so its drag and snap work while the
        // list still handles the touch itself.
        if (focusedView != null) {
            focusedView.handleTouchEvent(event);
        }
         
        return super.onTouchEvent(event);
         
}
}

/*
 * Gets a SlideView's state as it changes: 1 on press, 2 when it ends open, 0 when it ends closed.
 */
package com.mitenia.aircleaner.deletelistview;

import android.view.View;

public interface SlideListener {
 
    public void onSlideChanged(View view, int state);
}

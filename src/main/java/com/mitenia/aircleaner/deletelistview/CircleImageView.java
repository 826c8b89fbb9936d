package com.mitenia.aircleaner.deletelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The avatar view of the settings screen. Its bitmaps are made round before they are set
 * (PhotoUtil.toRoundBitmap), so it draws them as a plain ImageView.
 */
public class CircleImageView extends ImageView {

    /**
     * Only the XML constructor exists; creating the view in code needs an AttributeSet.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

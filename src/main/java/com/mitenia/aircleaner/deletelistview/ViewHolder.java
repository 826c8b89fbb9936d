/*
 * Holds a recycled row's icon and title views, kept as its tag.
 */
package com.mitenia.aircleaner.deletelistview;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
    ImageView icon;
    TextView title;
}

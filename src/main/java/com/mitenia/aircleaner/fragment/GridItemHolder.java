/*
 * Holds a grid cell's icon and label so recycled cells skip findViewById.
 */
package com.mitenia.aircleaner.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder
{
	ImageView icon;
	TextView label;
}

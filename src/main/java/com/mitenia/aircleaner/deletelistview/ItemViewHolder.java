/*
 * Caches one row's icon, title and badge views, stored as the row's tag.
 */
package com.mitenia.aircleaner.deletelistview;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder{
	ImageView iconView;
	TextView titleView;
	ImageView badgeView;
}

/*
 * Caches a grid cell's icon and label for reuse.
 */
package com.mitenia.aircleaner.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView label;

	ViewHolder() {
	}
}

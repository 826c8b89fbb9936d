/*
 * Supplies rows to a list widget where row 0 is always a fixed "添加" entry and each later row shows
 * one label. The row count comes from items but the text comes from labels, so labels needs at
 * least items.size() entries. Each new row view keeps a ViewHolder with its icon and title as its
 * tag, so a recycled row skips the view lookups. getItem and getItemId both return the position
 * itself.
 */
package com.mitenia.aircleaner.deletelistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitenia.aircleaner.R;

import java.util.List;

public class DeleteListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private List labels;
    List extras;
	private int selectedPosition = -1;
	private LayoutInflater inflater;


	public DeleteListAdapter(Context context, List labels, List items , List extras ) {
        this.context = context;
        this.items = items;
		this.labels = labels;
		this.extras = extras ;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
	
	public void setSelectedPosition(int position) {
        selectedPosition = position;
     }

    @Override
    public int getCount() {
        // One extra row for the leading add entry: with 3 items there are 4 rows, and rows 1 to 3
        // show labels 0 to 2.
        return items.size() + 1;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.daily_item, null);
            holder.icon = (ImageView) convertView.
                    findViewById(R.id.icon);
            holder.title = (TextView) convertView.
                    findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row sets both icon and title, so a recycled view never keeps the content of the
        // row it showed before.
        if (position == 0) {
        	holder.icon.setBackgroundResource(R.mipmap.robot_added);
        	holder.title.setText("添加");
        } else {
        	holder.title.setText((CharSequence) labels.get(position-1));
        	holder.icon.setBackgroundResource(R.mipmap.family_item_true);
        }
        return convertView;
    }  
}

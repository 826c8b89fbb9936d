/*
 * Holds the views of one item_cell_facility2 row, found once by id when the row is created.
 * RoomReadingsAdapter keeps one holder in each SlideView's tag and reuses it when that view is
 * recycled. The constructor casts the fragment's activity to MainActivity so it can apply that
 * activity's iconTypeface to the temperature text and the room name. Because of that cast, the
 * fragment must be attached to a MainActivity when a row is built.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitenia.aircleaner.R;
import com.mitenia.aircleaner.activity.MainActivity;

public final class DeviceViewHolder {
    /**
     * The owning fragment. The constructor uses it to reach the activity's typeface.
     */
    final AirConditionFragment fragment;

    public TextView humText;
    public ImageView humIcon;
    public LinearLayout humLayout;

    public ImageView pmIcon;
    public ImageView pmWarningIcon;

    public TextView pmText;
    public LinearLayout pmLayout;

    /**
     * The delete_holder area. The adapter attaches ClearRoomClickListener to it.
     */
    public ViewGroup clearRoomButton;
    public TextView roomName;
    public ImageView roomIcon;
    public LinearLayout tempLayout;
    public ImageView tempIcon;
    public TextView tempText;

    DeviceViewHolder(AirConditionFragment fragment, View itemView) {
        this.fragment = fragment;
        // Every lookup runs against the inflated row layout, not the SlideView that wraps it.
        this.roomIcon = (ImageView) itemView.findViewById(R.id.fragment_facility_room_icon);

        this.tempText = (TextView) itemView.findViewById(R.id.item_cell_temp_text);
        // Only the temperature text and the room name get iconTypeface. The humidity and PM texts
        // keep the layout's font.
        this.tempText.setTypeface(((MainActivity)fragment.getActivity()).iconTypeface);
        this.humText = (TextView) itemView.findViewById(R.id.item_cell_hum_text);
        this.pmText = (TextView) itemView.findViewById(R.id.fragment_facility_pm_value);
        this.roomName = (TextView) itemView.findViewById(R.id.fragment_facility_room_name);
        this.roomName.setTypeface(((MainActivity)fragment.getActivity()).iconTypeface);
        this.tempLayout = (LinearLayout) itemView.findViewById(R.id.fragment_facility_temp_layout);
        this.humLayout = (LinearLayout) itemView.findViewById(R.id.fragment_facility_hum_layout);
        this.pmLayout = (LinearLayout) itemView.findViewById(R.id.fragment_facility_pm_layout);
        this.clearRoomButton = (ViewGroup) itemView.findViewById(R.id.delete_holder);
        this.tempIcon = (ImageView) itemView.findViewById(R.id.item_cell_temp_icon);
        this.humIcon = (ImageView) itemView.findViewById(R.id.item_cell_hum_icon);
        this.pmIcon = (ImageView) itemView.findViewById(R.id.fragment_facility_pm_icon);
        // This icon is hidden on every bind and shown again only for PM2.5 values above 100.
        this.pmWarningIcon = (ImageView) itemView.findViewById(R.id.fragment_facility_pm_warnning);
    }
}

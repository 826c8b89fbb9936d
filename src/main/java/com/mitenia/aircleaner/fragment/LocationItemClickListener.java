/*
 * Handles taps in the place list, where row 0 is an extra entry placed before the saved places.
 * For any row, it marks the row as selected, writes the chosen place into the "this…" preferences,
 * hides the tab bar and opens LocationFragment.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment outer;

    LocationItemClickListener(SettingFragment outerRef) {
        outer = outerRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.placeAdapter.setSelectedPosition(position);
        outer.placeAdapter.notifyDataSetChanged();
        // Row 0 starts a new place: "thisisuser" is false, the name is empty, the distance is
        // "1000", and the longitude and latitude keys keep their old values.
        if (position == 0) {
            SharedPrefsUtil.putString(outer.context, "thisisuser", "false");
            SharedPrefsUtil.putString(outer.context, "thisplacename", "");
            SharedPrefsUtil.putString(outer.context, "thisdistance", "1000");

            outer.getMainActivity().tabBarLayout.setVisibility(View.GONE);
            outer.replaceFragment(new LocationFragment(outer.context));
        } else {
            // Saved places are offset by one because of row 0; for example, row 2 reads element 1
            // of each place list. All five lists must share the same indexes.
            String isUse = (String) outer.placeIsUse.get(position - 1);
            SharedPrefsUtil.putString(outer.context, "thisisuser", isUse);
            SharedPrefsUtil.putString(outer.context, "thislongitude", (String) outer.placeLongitudes.get(position - 1));
            SharedPrefsUtil.putString(outer.context, "thislatitude", (String) outer.placeLatitudes.get(position - 1));
            SharedPrefsUtil.putString(outer.context, "thisdistance", (String) outer.placeDistances.get(position - 1));
            SharedPrefsUtil.putString(outer.context, "thisplacename", (String) outer.placeNames.get(position - 1));

            outer.getMainActivity().tabBarLayout.setVisibility(View.GONE);
            outer.replaceFragment(new LocationFragment(outer.context));
        }
    }
}

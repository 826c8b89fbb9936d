/*
 * Looks up a weather city code by matching a town name against the city_info table of weather.db,
 * which it opens read-only from the app's files directory. Only the first matching row's
 * cityWeatherCode column is used. The database is opened on each call and closed on both return
 * paths below. The result is "" when no row matches or when reading the row throws inside the try
 * block.
 */
package com.mitenia.aircleaner.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Citydao {

    private Context context;

    public Citydao( Context context) {
        this.context = context;
    }

    @SuppressLint("SdCardPath")
    public String findCityCode(String name) {
        // Each call opens its own read-only handle, so the file must already be in place before
        // the first lookup.
        SQLiteDatabase database = SQLiteDatabase
                .openDatabase(
                        context.getFilesDir() + "/weather.db",
                        null, SQLiteDatabase.OPEN_READONLY);
        String cityCode = "";
        String sql = "select * from city_info where town like ?";

        // The name is bound as a query argument with a % on each side, so any town that contains
        // it matches. For example, "an" can match several towns, and only the first row the cursor
        // returns is used.
        Cursor cursor = database.rawQuery(sql, new String[] { "%" + name + "%" });
        try {
            if (cursor.moveToNext()) {// 当有查询结果的时候
                cityCode = cursor.getString(cursor.getColumnIndex("cityWeatherCode"));
                cursor.close();
                database.close();
                return cityCode;
            }
        } catch (Exception e) {
        }
        cursor.close();
        database.close();
        return "";
    }
}

package com.iflytek.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dictation result JSON ({"ws":[{"cw":[{"w":"..."}]}, ...]}) to text: the first candidate of each word.
 */
public class ResultParser {
    public static String parse(String json) {
        StringBuffer text = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // Only candidate 0 of each "cw" array is used; entries whose w values are "a" and
                // "b" join to "ab".
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed input the text gathered so far is still returned, empty if the first
            // lookup fails.
            e.printStackTrace();
        }
        return text.toString();
    }
}

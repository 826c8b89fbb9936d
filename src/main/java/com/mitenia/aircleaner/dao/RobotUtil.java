/*
 * Static helpers that each parse a rule's JSON text and pull out one value as a string. The rule
 * has top-level "isValid", "name", a "time" object with start, end and repeat, an "action" array
 * whose first element has device_id, step and do, and a "condition" array of key/value/opera/topic
 * objects. Every helper parses the text again on each call and returns "" when the JSON is
 * malformed or a field is missing. getDo also returns "" on a bad step count or a bad delay value.
 */
package com.mitenia.aircleaner.dao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobotUtil {

    /**
     * Returns the top-level "isValid" value as text, or "" if it cannot be read.
     */
    public static String getIsValid(String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString("isValid");

        } catch (JSONException e) {

        }
        return value;
    }

    /**
     * Re-parses the string form of "time", so either a nested object or a string holding JSON
     * works. It joins start, end and repeat with "_", for example "08:00_09:00_1".
     */
    public static String getTime(String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject time = new JSONObject(jsonObject.getString("time"));
            value = time.getString("start") + "_" + time.getString("end") + "_" + time.getString("repeat");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the top-level "name" value, or "" after printing the stack trace.
     */
    public static String getName(String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString("name");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds one "_"-terminated text segment for each step of the first action. step gives the
     * count, and do holds the steps under the keys "1" to step. For example, step "2" with a
     * relay-on step followed by a relay-off step gives "开启插座_关闭插座_".
     */
    public static String getDo(String json) {
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String action = jsonObject.getString("action");
            JSONArray array = new JSONArray(action);
            JSONObject firstAction = (JSONObject) array.get(0);
            // The value is discarded. This call only makes a missing device_id throw, which sends
            // the method to the catch and returns "".
            firstAction.getString("device_id");
            String step = firstAction.getString("step");
            JSONObject steps = new JSONObject(firstAction.getString("do"));
            int i = Integer.parseInt(step);
            for (int j = 0; j < i; j++) {
                String stepValue = steps.getString("" + (j + 1));
                // Relay steps are recognised only by this exact compact text. Any other step is
                // treated as a delay.
                if ("{\"relay\":1}".equals(stepValue)) {
                    sb.append("开启插座" + "_");
                } else if ("{\"relay\":0}".equals(stepValue)) {
                    sb.append("关闭插座" + "_");
                } else {
                    // Takes the characters after the first ten and before the last two as the
                    // delay in seconds.
                    String delayText = stepValue.substring(10, stepValue.length() - 2);
                    int time = Integer.parseInt(delayText);

                    // Splits the seconds into h:m:s without zero padding, for example 3725 becomes
                    // "延时1:2:5_". A delay not in that form makes the result "", as below.
                    sb.append("延时" + (time / 3600) + ":" + ((time - (time / 3600) * 3600) / 60) + ":" + (time - (time / 3600) * 3600 - (time - (time / 3600) * 3600) / 60 * 60) + "_");
                }
            }


        } catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {

            // Any failing step throws away the segments already built, so the whole result becomes
            // "".
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /**
     * Returns device_id from the first element of "action". An empty array or a missing key gives
     * "".
     */
    public static String getDeviceId(String json) {
        String deviceId = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            deviceId = jsonObject.getJSONArray("action").getJSONObject(0).getString("device_id");

        } catch (JSONException e) {
        }
        return deviceId;
    }

    /**
     * Scans "condition" in order and returns the value of the first entry whose key equals the
     * given key. It returns "" when no entry matches. An entry without "key" throws, which ends
     * the scan and also gives "".
     */
    public static String getConditionValueByKey(String key, String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("condition");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject condition = jsonArray.getJSONObject(i);
                String conditionKey = condition.getString("key");
                if (conditionKey != null && conditionKey.equals(key)) {
                    return condition.getString("value");
                }
            }
        } catch (JSONException e) {
        }
        return value;

    }

    /**
     * Same scan as getConditionValueByKey, but returns the matching entry's "opera" instead of its
     * value.
     */
    public static String getConditionOperaByKey(String key, String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("condition");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject condition = jsonArray.getJSONObject(i);
                String conditionKey = condition.getString("key");
                if (conditionKey != null && conditionKey.equals(key)) {
                    return condition.getString("opera");
                }
            }
        } catch (JSONException e) {
        }
        return value;


    }

    /**
     * Reads "topic" from the first condition only. Later entries are never looked at.
     */
    public static String getTopic(String json) {
        String topic = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            topic = jsonObject.getJSONArray("condition").getJSONObject(0).getString("topic");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        return topic;
    }

    /**
     * Reads one field of "time" by key. This overload needs "time" to be a JSON object, not a
     * string holding JSON.
     */
    public static String getTime(String key,String json){
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getJSONObject("time").getString(key);

        } catch (JSONException e) {
        }
       return  value;
    }

}

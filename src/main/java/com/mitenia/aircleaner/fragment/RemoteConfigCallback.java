/*
 * Handles a JSON reply for the air-conditioner remote setup and updates the host fragment
 * according to which fields the text contains. A reply containing brandname refills the brand
 * list. One containing remote_id but no exts refills the model list and signals the host's
 * handler. One containing exts is stored, parsed into tag-to-code pairs and loaded into the host's
 * IR manager, or, when it has no codes, moves the host on to another model. Each branch tests the
 * raw string, so one reply can run more than one branch.
 */
package com.mitenia.aircleaner.fragment;

import android.view.View;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;
import com.mitenia.aircleaner.utils.StringCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RemoteConfigCallback implements StringCallback {
    final AcConfigFragment host;

    RemoteConfigCallback(AcConfigFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(String remoteCtrJson) {
        try {
            // On a parse error jsonData keeps its previous value, and the branches below still run
            // against it.
            host.jsonData = new JSONObject(remoteCtrJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This tests the raw text, not a JSON key, so the word appearing anywhere in the reply
        // selects this branch.
        if (remoteCtrJson.contains("brandname")) {
            host.brandList.clear();
            try {
                JSONArray brandNames = host.jsonData.getJSONArray("brandname");
                for (int i = 0; i < brandNames.length(); i++) {
                    host.brandList.add((String) brandNames.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (remoteCtrJson.contains("remote_id") && !remoteCtrJson.contains("exts")) {
            host.productList.clear();
            try {
                JSONArray remoteIds = host.jsonData.getJSONArray("remote_id");
                for (int i = 0; i < remoteIds.length(); i++) {
                    // Each id is cast to int before being stored as a string, so a non-integer
                    // entry throws ClassCastException rather than JSONException.
                    host.productList.add(String.valueOf(((int) remoteIds.get(i))));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            host.uiHandler.sendEmptyMessage(1);
        }
        if (remoteCtrJson.contains("exts")) {
            // The whole reply is saved under the login id plus acjson before it is parsed.
            SharedPrefsUtil.putString(host.context, host.loginId + "acjson", remoteCtrJson);
            host.progressBar.setVisibility(View.GONE);
            final HashMap<Integer, String> irData = new HashMap<>();
            irData.clear();
            try {
                host.carrierFrequency = host.jsonData.getString("frequency");
                host.outputPath = host.jsonData.getString("remote_id");
                JSONArray codeArray = host.jsonData.getJSONArray("exts");
                for (int i = 0; i < codeArray.length(); i++) {
                    JSONObject code = (JSONObject) codeArray.get(i);
                    String tag = code.getString("tag");
                    String value = code.getString("value");
                    // Tags are parsed as integers, and a repeated tag keeps its last value. A
                    // non-numeric tag throws NumberFormatException, which the JSONException
                    // handler does not catch.
                    irData.put(Integer.parseInt(tag), value);
                }
                // No codes for this remote: try the next one in the list
                if (irData.size() == 0) {
                    // After the last model the search wraps to the first, as the next button does;
                    // the handler is asked to load the model at the new index.
                    if (host.productIndex == host.productList.size() - 1) {
                        host.productIndex = 0;
                        host.uiHandler.sendEmptyMessage(1);
                    } else {
                        host.productIndex = host.productIndex + 1;
                        host.uiHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Loads the codes into the manager with a first argument of 100, then makes
                    // the content layout clickable.
                    host.acManager.initIRData(100, irData);
                    host.contentLayout.setClickable(true);
                }
                // Runs after both outcomes, including when the search has moved on to another
                // model.
                host.restoreAcState();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

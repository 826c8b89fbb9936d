/*
 * Background thread that downloads the weather for the code saved under "path", or a fixed default
 * code when none is saved. If the server answers 200, it takes the JSON from inside the
 * parentheses of the body, copies six values into the service's fields and saves them to shared
 * preferences. Failed requests, non-200 answers and bad JSON are printed or dropped, and nothing
 * is saved; the next timer run tries again.
 */
package com.mitenia.aircleaner.desk;

import com.mitenia.aircleaner.utils.SharedPrefsUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class WeatherFetchThread extends Thread {
    final UpdateWidgetService service;

    WeatherFetchThread(UpdateWidgetService service) {
        this.service = service;
    }

    public void run() {
        try {
            String path = SharedPrefsUtil.getString(service.context, "path", "");
            // A missing or empty saved code falls back to the default.
            if (path == null || "".equals(path)) {
                path = "101010100";
            }
            // A new client is made for each fetch.
            HttpClient client = new DefaultHttpClient();
            String url = "http://weather.123.duba.net/static/weather_info/"
                    + path + ".html";
            HttpGet nHttpGet = new HttpGet(url);
            HttpResponse nHttpResponse = client.execute(nHttpGet);
            // Any status other than 200 ends the run without reading the body.
            if (nHttpResponse.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(nHttpResponse
                        .getEntity());
                // The body wraps its JSON in parentheses. The text between the first '(' and the
                // first ')' is parsed, so a ')' inside the JSON would cut it short. A body without
                // them is dropped like any other failed answer.
                int startIndex = strResult.indexOf('(');
                int endIndex = strResult.indexOf(')');
                if (endIndex <= startIndex) {
                    return;
                }
                String contentString = strResult.substring(startIndex + 1,
                        endIndex);
                try {
                    JSONObject jsonObject = new JSONObject(contentString);
                    // If any key is missing, getString throws, the rest of the block is skipped
                    // and nothing is saved. Fields that were set before the missing key keep their
                    // new values.
                    service.updateTime = jsonObject.getString("update_time");
                    // weatherinfo is read as text and then parsed a second time as its own JSON
                    // object.
                    String weatherJson = jsonObject.getString("weatherinfo");
                    JSONObject weatherInfo = new JSONObject(weatherJson);
                    service.highTemp = weatherInfo.getString("temp1");
                    service.temperature = weatherInfo.getString("temp");
                    service.weather = weatherInfo.getString("weather1");
                    service.pm = weatherInfo.getString("pm");
                    service.pmLevel = weatherInfo.getString("pm-level");
                    System.out.println(service.updateTime + "::"
                            + service.highTemp + "::" + service.weather + "::"
                            + service.pm + "----------------");
                    // Saved only after all six values have been read. These preference keys are
                    // what other code reads, for example "pm" in WidgetUpdateTask; note the JSON
                    // "pm-level" is saved as "pm_level".
                    SharedPrefsUtil.putString(service.context,
                            "update_time", service.updateTime);
                    SharedPrefsUtil.putString(service.context,
                            "temp1", service.highTemp);
                    SharedPrefsUtil.putString(service.context,
                            "temp", service.temperature);
                    SharedPrefsUtil.putString(service.context,
                            "weather1", service.weather);
                    SharedPrefsUtil.putString(service.context,
                            "pm", service.pm);
                    SharedPrefsUtil.putString(service.context,
                            "pm_level", service.pmLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (MalformedURLException e) {
            // Here and below, the exception is only printed and the thread ends.
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

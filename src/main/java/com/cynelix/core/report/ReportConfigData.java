/*
 * Turns the "channel-report" config entry, which holds a JSON array of objects, into the
 * ReportItem list that ReportCore returns as report types.
 */
package com.cynelix.core.report;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.cynelix.core.config.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportConfigData implements Config.Data {

    public List<ReportItem> reportItems = new ArrayList<>();

    @Override
    public void parse(@NonNull Map<String, String> configs, @NonNull Map<String, String> extend, boolean isUpdate) {
        // Clearing and refilling happen together under the list's own lock, so each parse replaces
        // every item instead of appending to the previous set.
        synchronized (reportItems) {
            reportItems.clear();
            // 举报种类
            String itemStr = configs.get("channel-report");
            Type tokenType = new com.google.gson.reflect.TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList<JsonObject> arrayList = new com.google.gson.Gson().fromJson(itemStr, tokenType);
            // If the key is absent, Gson yields null and the list stays empty after the clear.
            if (arrayList != null) {
                for (JsonObject t : arrayList) {
                    // Each JSON object is mapped onto ReportItem's type and name fields, and Gson
                    // ignores any other fields.
                    reportItems.add(new com.google.gson.Gson().fromJson(t, ReportItem.class));
                }
            }
        }
    }
}

/*
 * Reads a stored JSON array of categories from CommonPreferences and returns its last entry as a
 * PickerItem.
 */
package com.yy.onepiece.watchlive.component.popup.util

import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.ui.widget.picker.PickerItem
import org.json.JSONArray

object RecordedCategoryHelper {

    /**
     * SHARED_PREF_KEY
     */
    private val SELECTED_CATEGORY = "RECORD_SELECTED_CATEGORY_LIST"



    /**
     * 读取最近一次记录的分类，没有记录时返回 null。
     */
    @JvmStatic
    fun getRecordedCategory(): PickerItem? {
        val json = CommonPreferences.getInstance().getString(SELECTED_CATEGORY, "")
        if (json.isNullOrBlank()) {
            return null
        }
        // A stored string that is not a JSON array makes this constructor throw JSONException.
        val jsonArray = JSONArray(json)
        if (jsonArray.length() > 0) {
            // The last element is taken as the most recent, e.g.
            // [{"name":"A","id":1},{"name":"B","id":2}] gives PickerItem("B", 2); a missing name
            // becomes "" and a missing id becomes 0.
            val item = jsonArray.getJSONObject(jsonArray.length() - 1)
            val name = item.optString("name", "")
            val id = item.optLong("id", 0L)
            return PickerItem(name, id)
        } else {
            return null
        }
    }

}

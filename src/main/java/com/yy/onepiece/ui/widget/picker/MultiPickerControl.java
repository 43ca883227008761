/*
 * Holds the items for a picker of up to three NumberPickerView columns and drives those columns.
 * Data comes from JSON or from a Category tree in one of two shapes: linked, where rootItems fill
 * the first column and childItems maps each item to the next column's items, or not linked, where
 * childItems holds independent columns under the keys "0", "1" and "2". setPickerView must run
 * before getSelectedJson: it stores the three views, fills them and preselects entries named in
 * initialTitles. Static helpers build year/month/day JSON for a date picker and turn a selection
 * back into numbers and a month's millisecond range.
 */
package com.yy.onepiece.ui.widget.picker;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.cynelix.core.product.bean.Category;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.NumberPickerView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.TimeFormatter;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiPickerControl implements DialogManager.IMultiPickerControl {

    /**
     * True for a tree of columns, false for independent columns; parseData overwrites it from the
     * JSON "mode" key.
     */
    public boolean linked = true;
    /**
     * Whether the wheels wrap around; applied to the views only inside setPickerView.
     */
    private boolean loop = true;
    private NumberPickerView firstPicker;
    private NumberPickerView secondPicker;
    private NumberPickerView thirdPicker;
    public NumberPickerView.Item[] rootItems;
    /**
     * In linked mode, parent item to the children shown in the next column; otherwise column key
     * "0" to "2" to that column's items. Lookups use the Item a picker currently shows.
     */
    public Map<NumberPickerView.Item, NumberPickerView.Item[]> childItems;
    /**
     * Titles to preselect, matched to columns by position; null means no preselection.
     */
    private ArrayList<String> initialTitles;

    /**
     * Leaves rootItems and childItems null, so checkDataValid fails until data is set through the
     * public fields.
     */
    public MultiPickerControl() {}

    /**
     * childItems is created before parsing so it is non-null even when the JSON fails to parse.
     */
    public MultiPickerControl(String jsonStr) {
        childItems = new HashMap<>();
        parseData(jsonStr);
    }

    public MultiPickerControl(String jsonStr, ArrayList<String> title) {
        childItems = new HashMap<>();
        this.initialTitles = title;
        parseData(jsonStr);
    }

    /**
     * Builds up to three linked levels from the categories; deeper content is ignored. A category
     * enters the map only when it has children, so a leaf hides the later columns. No initial
     * titles are set here.
     */
    public MultiPickerControl(List<Category> categories) {
        linked = true;
        rootItems = new NumberPickerView.Item[categories.size()];
        childItems = new HashMap<>();
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            rootItems[i] = new PickerItem(category.categoryDeplayName, category.categoryId);
            if (category.content != null && category.content.size() > 0) {
                NumberPickerView.Item[] secondaryItems = new NumberPickerView.Item[category.content.size()];
                for (int j = 0; j < category.content.size(); j++) {
                    Category temp = category.content.get(j);
                    secondaryItems[j] = new PickerItem(temp.categoryDeplayName, temp.categoryId);
                    if (temp.content != null && temp.content.size() > 0) {
                        NumberPickerView.Item[] secondaryItemsChild = new NumberPickerView.Item[temp.content.size()];
                        for (int k = 0; k < temp.content.size(); k++) {
                            Category child = temp.content.get(k);
                            secondaryItemsChild[k] = new PickerItem(child.categoryDeplayName, child.categoryId);
                        }
                        childItems.put(secondaryItems[j],secondaryItemsChild);
                    }
                }
                childItems.put(rootItems[i], secondaryItems);
            }
        }
    }

    /**
     * 直接显示日期控件-年月日的三级列表
     *
     * @param dialogManager
     * @param hasAll 是否追加"全部"选项
     * @param isDay 是否包含日
     * @param callback
     */
    public static void showDatePicker(DialogManager dialogManager, boolean hasAll, boolean isDay, DialogManager.OnMultiPickerCallback callback) {

        // Years run from the fixed start year up to the current year inclusive, each holding its
        // months, and each month its days when isDay is set. The JSON carries no "mode" key. Any
        // JSON error is printed and no picker is shown.
        try {
            long now = System.currentTimeMillis();
            JSONArray yearJsonArray = new JSONArray();
            int currentYear = TimeFormatter.getYear(now);
            for (int y = 2017; y <= currentYear; y++) {
                JSONArray monthJsonArray = buildMonths(now, y, isDay);

                JSONObject yearJsonObj = new JSONObject();
                yearJsonObj.put("title", y + "年");
                yearJsonObj.put("content", monthJsonArray);

                yearJsonArray.put(yearJsonObj);
            }

            // The "全部" entry has no content, so picking it leaves no children for later columns.
            if (hasAll) {
                yearJsonArray.put(new JSONObject().put("title", "全部"));
            }

            JSONObject root = new JSONObject();
            root.put("content", yearJsonArray);

            dialogManager.showMultiPickerControlNoLinked(root.toString(), callback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建 月份json的数据
     * @param now 当前时间
     * @param year 年
     * @param isDay 是否包含日
     */
    private static JSONArray buildMonths(long now, int year, boolean isDay) throws JSONException {

        JSONArray monthJsonArray = new JSONArray();
        for (int j = 1; j <= 12; j++) {

            // A month is listed once it has started, so the current year stops at the current
            // month; e.g. when now falls in the third month, only 1月, 2月 and 3月 appear for that
            // year.
            if (TimeFormatter.getMonthStartMillis(year, j) < now) {

                JSONObject monthJsonObj = new JSONObject();
                // A JSON error here drops only this month, because the object is added to the
                // array after its puts succeed.
                try {
                    monthJsonObj.put("title", j + "月");
                    if (isDay) {
                        monthJsonObj.put("content", buildDays(now, year, j));

                    }
                    monthJsonArray.put(monthJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return monthJsonArray;
    }

    /**
     * 构建日JSON数组
     * @param now 当前时间
     * @param year 年
     * @param month 月
     * @throws JSONException
     */
    private static JSONArray buildDays(long now, int year, int month) throws JSONException {
        JSONArray dayJsonArray = new JSONArray();

        int count = TimeFormatter.getDaysInMonth(year, month);
        for (int j = 1; j <= count; j++) {

            // A day counts once its start is before now, so today is included and later days are
            // not.
            if (TimeFormatter.getDayStartMillis(year, month, j) < now) {
                JSONObject dayJsonObj = new JSONObject();
                dayJsonObj.put("title", j  + "日");
                dayJsonArray.put(dayJsonObj);
            }
        }
        return dayJsonArray;
    }

    /**
     * 解析json格式的时间，将年月日的字符串，转换为int型
     *
     * @param jsonStr json格式的时间
     * @return int[0] year，int[1]month，int[2]day
     */
    public static int[] parseDate(String jsonStr) {
        int[] date = new int[3];
        // Parses in order and stops at the first failure, leaving later slots 0: a two-title
        // selection without a day column keeps year and month with day 0, and a "全部" title leaves
        // all three at 0.
        try {
            JSONObject root = new JSONObject(jsonStr);

            JSONArray jsonArray = (JSONArray) root.get("title");
            date[0] = Integer.parseInt(((String) jsonArray.get(0)).replace("年", ""));
            date[1] = Integer.parseInt(((String) jsonArray.get(1)).replace("月", ""));
            date[2] = Integer.parseInt(((String) jsonArray.get(2)).replace("日", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 计算所选月份的起止时间.
     * @param date date[0]表示选中的year，date[1]表示选中的month
     * @return long[0]当前月份的开始时间毫秒值,long[1]当前月份的结束时间毫秒值
     */
    public static long[] monthRange(int[] date) {
        int year = date[0];
        int month = date[1];
        long[] range = new long[2];

        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the start is midnight on the 1st in the default time
        // zone.
        calendar.clear();
        // Calendar months are 0-based, so the 1-based month is lowered by one.
        calendar.set(year, month - 1, 1);
        range[0] = calendar.getTimeInMillis();

        // The end is the next month's first instant minus 1 ms; month 12 rolls to January of the
        // following year, e.g. {Y, 12} ends one millisecond before the start of Y+1.
        if (month == 12) {
            calendar.set(year + 1, 0, 1);
            range[1] = calendar.getTimeInMillis() - 1;
        } else {
            calendar.set(year, month, 1);
            range[1] = calendar.getTimeInMillis() - 1;
        }
        return range;
    }

    @Override
    public boolean checkDataValid() {
        // Linked data needs root items for the first column, while independent columns live only
        // in childItems, so a non-linked control passes even with an empty map.
        if (linked) {
            return rootItems != null && childItems != null;
        }
        return childItems != null;
    }

    /**
     * Must be called before setPickerView to take effect; called after a JSON constructor it
     * overrides the "loop" key.
     */
    public MultiPickerControl setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    @Override
    public void setPickerView(NumberPickerView firstPicker, NumberPickerView secondPicker,
                              NumberPickerView thirdPicker) {
        // On invalid data the views are not stored, so a later getSelectedJson ends in its catch
        // and returns an empty string.
        if (!checkDataValid()) {
            return;
        }
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        firstPicker.setWrapSelectorWheel(loop);
        secondPicker.setWrapSelectorWheel(loop);
        thirdPicker.setWrapSelectorWheel(loop);
        if (linked) {
            firstPicker.setDisplayedValues(rootItems);
            firstPicker.setMinValue(0);
            firstPicker.setMaxValue(rootItems.length - 1);
            // Every change of the first column rebuilds the second and third from the new
            // selection.
            firstPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    linkPickers(firstPicker, secondPicker, thirdPicker, MultiPickerControl.this);
                }
            });
            linkPickers(firstPicker, secondPicker, thirdPicker, this);
        } else {
            // Keys are built the same way parseLinkedItems builds them; a missing first column is
            // left as is, while a missing second or third column is hidden.
            if (childItems.get(new NumberPickerView.TextItem("0")) != null) {
                showItems(childItems.get(new NumberPickerView.TextItem("0")), firstPicker);
            }
            if (childItems.get(new NumberPickerView.TextItem("1")) != null) {
                showItems(childItems.get(new NumberPickerView.TextItem("1")), secondPicker);
            } else {
                secondPicker.setVisibility(View.GONE);
            }
            if (childItems.get(new NumberPickerView.TextItem("2")) != null) {
                showItems(childItems.get(new NumberPickerView.TextItem("2")), thirdPicker);
            } else {
                thirdPicker.setVisibility(View.GONE);
            }
        }
        // Binding runs column by column because preselecting one column can replace the next
        // column's items, and the next bindPicker must read those new displayed values.
        bindPicker(firstPicker, firstPicker.getDisplayedValues(), 0);
        bindPicker(secondPicker, secondPicker.getDisplayedValues(), 1);
        bindPicker(thirdPicker, thirdPicker.getDisplayedValues(), 2);
    }

    @Override
    public String getSelectedJson() {
        try {
            JSONObject root = new JSONObject();
            JSONArray titles = new JSONArray();
            JSONArray indexes = new JSONArray();
            // The first column is always reported and the others only while visible, so both
            // arrays hold one to three entries, e.g. {"title":["A","a1"],"index":[0,0]} when the
            // third column is hidden.
            titles.put(firstPicker.getContentByCurrValue().name());
            indexes.put(firstPicker.getPickedIndexRelativeToRaw());
            if (secondPicker.getVisibility() == View.VISIBLE) {
                titles.put(secondPicker.getContentByCurrValue().name());
                indexes.put(secondPicker.getPickedIndexRelativeToRaw());
            }
            if (thirdPicker.getVisibility() == View.VISIBLE) {
                titles.put(thirdPicker.getContentByCurrValue().name());
                indexes.put(thirdPicker.getPickedIndexRelativeToRaw());
            }
            root.put("title", titles);
            root.put("index", indexes);
            return root.toString();
        } catch (Exception e) {
            LogHelper.logError(this, "getSelected: ", e);
            return "";
        }
    }

    private void parseData(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONArray array = root.optJSONArray("content");
            // Both keys default to 1, so JSON without them is parsed as a looping tree.
            linked = root.optInt("mode", 1) == 1;
            loop = root.optInt("loop", 1) == 1;
            if (linked) {
                parseItems(array, null, 0);
            } else {
                parseLinkedItems(array);
            }
            // Runs after either shape is parsed, so it can tag items in every column.
            markRecommended(root.optString("recommend", ""));
        } catch (Exception e) {
            LogHelper.logInfo("MultiPickerControl", "parseData:" + e.getMessage());
        }
    }

    /**
     * Every item whose title equals the recommend title is tagged, wherever it appears: map keys,
     * root items and child lists. Keys are checked too because in linked JSON data they are
     * separate objects from the listed entries.
     */
    private void markRecommended(String recommendTitle) {
        if (TextUtils.isEmpty(recommendTitle)) return;
        for (NumberPickerView.Item item : childItems.keySet()) {
            if (item.name().equals(recommendTitle)) {
                applyRecommendTag(item);
            }
        }
        if (rootItems != null) {
            for (NumberPickerView.Item item : rootItems) {
                if (item.name().equals(recommendTitle)) {
                    applyRecommendTag(item);
                }
            }
        }
        for (NumberPickerView.Item[] itemList : childItems.values()) {
            for (NumberPickerView.Item item : itemList) {
                if (item.name().equals(recommendTitle)) {
                    applyRecommendTag(item);
                }
            }
        }
    }

    private void applyRecommendTag(NumberPickerView.Item item) {
        // The bitmap is decoded again for each matching item.
        item.setDrawableRight(BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(),
                R.drawable.ic_tag_recommend));
        item.setDrawablePadding(SizeUtils.dpToPx(6f));
    }

    /**
     * Depth-first: children are parsed and stored before the current level is assigned. prefix is
     * the parent's title and prefixId its id; a null prefix marks the top level, which becomes
     * rootItems. E.g. [{"title":"A","content":[{"title":"a1"}]}] gives rootItems [A] and
     * childItems {A → [a1]}.
     */
    private void parseItems(JSONArray array, String prefix, int prefixId) {
        NumberPickerView.Item[] rawItems = new NumberPickerView.Item[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject one = array.optJSONObject(i);
            // A random id per item, so items with the same title still carry different ids.
            int id = UUID.randomUUID().hashCode();
            rawItems[i] = new NumberPickerView.TextItem(one.optString("title", ""), id);
            Object content = one.opt("content");
            // Only an array content is followed; any other value, or none, makes the item a leaf.
            if (content != null && content instanceof JSONArray) {
                parseItems((JSONArray) content, rawItems[i].name(), id);
            }
        }
        if (prefix == null) {
            rootItems = rawItems;
        } else {
            // An empty content array adds no key, so that parent reads as a leaf.
            if (rawItems.length > 0) {
                // The key is a new TextItem with the parent's title and id, not the listed entry
                // itself, so lookups with a picker's shown item depend on how TextItem defines
                // equality.
                childItems.put(new NumberPickerView.TextItem(prefix, prefixId), rawItems);
            }
        }
    }

    /**
     * Reads an array of string arrays, one per column, keyed by position. Missing, non-array or
     * empty entries are skipped and leave a gap; e.g. [["x","y"],[],["z"]] gives keys "0" and "2",
     * so setPickerView hides the second column.
     */
    private void parseLinkedItems(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONArray itemsJson = array.optJSONArray(i);
            if (itemsJson == null || itemsJson.length() == 0) {
                continue;
            }
            NumberPickerView.Item[] items = new NumberPickerView.Item[itemsJson.length()];
            for (int j = 0; j < itemsJson.length(); j++) {
                items[j] = new NumberPickerView.TextItem(itemsJson.optString(j));
            }
            childItems.put(new NumberPickerView.TextItem("" + i), items);
        }
    }

    private void linkPickers(
            final NumberPickerView firstPicker,
            final NumberPickerView secondPicker,
            final NumberPickerView thirdPicker,
            final MultiPickerControl control) {
        // control supplies the childItems tree; the lookup uses the item the first column
        // currently shows.
        NumberPickerView.Item[] items2 = control.childItems.get(firstPicker.getContentByCurrValue());
        if (items2 == null || items2.length == 0) {
            secondPicker.setVisibility(View.GONE);
            thirdPicker.setVisibility(View.GONE);
            return;
        }
        showItems(items2, secondPicker);
        // Replaced on each relink, so the second column always refreshes the third from the
        // current tree.
        secondPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                NumberPickerView.Item[] items = control.childItems.get(secondPicker.getContentByCurrValue());
                if (items == null || items.length == 0) {
                    thirdPicker.setVisibility(View.GONE);
                } else {
                    showItems(items, thirdPicker);
                }
            }
        });
        // The third column is filled once here from the second column's current item, since the
        // listener above fires only on later changes.
        NumberPickerView.Item[] items = control.childItems.get(secondPicker.getContentByCurrValue());
        if (items == null || items.length == 0) {
            thirdPicker.setVisibility(View.GONE);
        } else {
            showItems(items, thirdPicker);
        }
    }

    /**
     * Applies a preselection in column linkPickerId to the columns after it; column 2 has nothing
     * after it, so it changes nothing.
     */
    private void updateChildPicker(int linkPickerId, NumberPickerView.Item item) {
        if (linkPickerId == 0) {
            NumberPickerView.Item[] child = childItems.get(item);
            // In linked mode the later columns are rebuilt from the new selection. Otherwise only a
            // non-empty child list refreshes the next column, and that column keeps its items.
            if (linked) {
                linkPickers(firstPicker, secondPicker, thirdPicker, this);
            } else if (child != null && child.length > 0) {
                showItems(child, secondPicker);
            }
        } else if (linkPickerId == 1) {
            // In linked mode a leaf hides the third column; in non-linked mode the third column is
            // left unchanged.
            NumberPickerView.Item[] child = childItems.get(item);
            if (child != null && child.length > 0) {
                showItems(child, thirdPicker);
            } else if (linked) {
                thirdPicker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * rawItems may be null when a column was never filled; findRecommendIndex then returns -1 and
     * nothing changes.
     */
    private void bindPicker(NumberPickerView pickerView, @Nullable NumberPickerView.Item[] rawItems, int pickerColumnId) {
        int recommendIndex = findRecommendIndex(pickerColumnId, rawItems);
        if (recommendIndex >= 0) {
            // The index works as a value because every filled column's range starts at 0.
            pickerView.setValue(recommendIndex);
            updateChildPicker(pickerColumnId, rawItems[recommendIndex]);
        }
    }

    private void showItems(NumberPickerView.Item[] items, NumberPickerView pickerView) {
        // Made visible first, since an earlier link may have hidden this column.
        pickerView.setVisibility(View.VISIBLE);
        pickerView.updateDisplayedValues(items, 0, false);
        pickerView.setMinValue(0);
        pickerView.setMaxValue(items.length - 1);
    }

    /**
     * Returns the first index whose title equals this column's initial title, else -1; e.g. with
     * two initial titles, column 2 always gets -1.
     */
    private int findRecommendIndex(int column, NumberPickerView.Item[] items) {
        if (column < 0 || items == null || initialTitles == null || initialTitles.size() <= column) {
            return -1;
        }
        for (int i = 0; i < items.length; ++i) {
            if (items[i].name().equals(initialTitles.get(column))) {
                return i;
            }
        }
        return -1;
    }

}

/*
 * Describes a server-sent module of tappable icons, each a CommonPicInfo, along with its text
 * colour, slider colours and row settings. registerAdapter maps this class to IconListVb.
 * addToList puts the whole module into the feed as one entry, and only when it holds more than
 * three icons. equals and hashCode add the three colour strings to the comparison.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.google.gson.annotations.SerializedName;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.vb.IconListVb;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * 图标入口列表模块
 */
public class ActionIconsModuleData extends ListModuleData<CommonPicInfo> {

    /**
     * Colour strings are read straight from JSON; nothing here parses or validates them.
     */
    @SerializedName("module_font_color")
    public String moduleFontColor;
    @SerializedName("slider_selected_color")
    public String sliderSelectedColor;
    @SerializedName("slider_unselected_color")
    public String sliderUnSelectedColor;
    /**
     * Icons per row (4 or 5) and rows per page (0: one page for every icon), as the server sends them.
     */
    @SerializedName("rows_num")
    public int rowsNum;
    @SerializedName("screen_rows")
    public int screenRows;

    public int getRowsNum() {
        return rowsNum;
    }

    public int getScreenRows() {
        return screenRows;
    }

    /**
     * Binds the module object itself, not its icons, to IconListVb. This matches addToList, which
     * adds this module rather than its data items.
     */
    public static void registerAdapter(MultiTypeAdapter multiTypeAdapter){
        multiTypeAdapter.register(ActionIconsModuleData.class, new IconListVb());
    }

    @Override
    public void addToList(@NotNull ArrayList<Object> list) {
        // A null list, or one of up to three icons, hides the module. With 3 icons nothing is
        // added; with 4, this object is added once.
        if(data == null || data.size() <= 3){
            return;//超过3个才显示
        }
        list.add(this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionIconsModuleData)) {
            return false;
        }
        ActionIconsModuleData other = (ActionIconsModuleData) obj;
        if (!super.equals(other)) {
            return false;
        }
        // Two null colours count as equal. A null against a non-null, or two different strings,
        // makes the objects unequal, and each colour gets the same check.
        if (this.moduleFontColor != null || other.moduleFontColor != null) {
            if (this.moduleFontColor == null || !this.moduleFontColor.equals(other.moduleFontColor)) {
                return false;
            }
        }
        if (this.sliderSelectedColor != null || other.sliderSelectedColor != null) {
            if (this.sliderSelectedColor == null || !this.sliderSelectedColor.equals(other.sliderSelectedColor)) {
                return false;
            }
        }
        // The last colour decides the result once every earlier check has passed.
        if (this.sliderUnSelectedColor == null && other.sliderUnSelectedColor == null) return true;
        return this.sliderUnSelectedColor != null && this.sliderUnSelectedColor.equals(other.sliderUnSelectedColor);
    }

    /**
     * Hashes only the three colours. Since equals requires all three to match, equal objects
     * always get equal hashes.
     */
    @Override
    public int hashCode() {
        return ObjectsCompat.hash(moduleFontColor, sliderSelectedColor, sliderUnSelectedColor);
    }

    /**
     * Prints the inherited module fields; the colours and row settings are not printed.
     */
    @Override
    public String toString() {
        return "ActionIconsModuleData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pageable=" + pageable +
                ", data=" + data +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", action_value='" + actionValue + '\'' +
                ", show_name=" + showName +
                ", type=" + type +
                '}';
    }

    /**
     * Reports true, in line with addToList adding this module as one entry.
     */
    @Override
    public boolean isSingleModule() {
        return true;
    }
}

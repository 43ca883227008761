/*
 * Mutable tab description with public fields and no logic. visible starts true and the rest keep
 * Java defaults; toString leaves out visible and hidden.
 */
package com.yy.onepiece.web.model;

public class TabItem {
    public int identifier;
    public int icon;
    public String title;
    public String badge;
    public boolean selected;
    public boolean selectable;
    public String imageUrl;
    public boolean visible = true;
    public boolean hidden;

    @Override
    public String toString() {
        return "[ identifier = " + identifier + ", icon = " + icon + ", title = " + title + ", badge = " + badge + ", selected =" + selected + ", selectable =" + selectable + ", img =" + imageUrl + "]";
    }
}

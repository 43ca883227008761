/*
 * Carries the search text and an integer mode for search pages. toString prints only the text.
 */
package com.yy.onepiece.search.event;

public class DoSearchEvent {

    public String searchText;
    public int mode;

    public DoSearchEvent(String searchText, int mode) {
        this.searchText = searchText;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "DoSearchEvent{" +
                "searchText='" + searchText + '\'' +
                '}';
    }
}

/*
 * Holds a title and a sub-text as public mutable fields; toString prints both inside
 * ChooseItem{...}.
 */
package com.yy.onepiece.ui.widget;

/**
 * <p> 选择器Item </p>
 */
public class ChooseItem {

	public CharSequence title;
	public CharSequence subText;

	public ChooseItem(CharSequence title, CharSequence subText) {
		this.title = title;
		this.subText = subText;
	}

	@Override
	public String toString() {
		return "ChooseItem{" +
				"title=" + title +
				", subText=" + subText +
				'}';
	}
}

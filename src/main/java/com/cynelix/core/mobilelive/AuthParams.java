/*
 * Holds the cover, title and sid an anchor supplies for authorization. The two strings default to
 * empty.
 */
package com.cynelix.core.mobilelive;

public class AuthParams {
	public String cover = "";
	public String title = "";
	public long sid;
}

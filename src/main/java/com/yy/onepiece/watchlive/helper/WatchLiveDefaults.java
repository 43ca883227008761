/*
 * Declares an empty class with no members or behaviour.
 */
package com.yy.onepiece.watchlive.helper;

public class WatchLiveDefaults {
}

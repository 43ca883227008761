/*
 * Receives each batch of items that BatchRefresher flushes.
 */
package com.yy.common.util.controller;

import java.util.List;

public interface RefreshCallback<T> {
	public void notifyRefresh(List<T> items);
}

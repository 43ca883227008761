/*
 * Callback delivering a non-null list of picked paths, or a cancel.
 */
package com.yy.onepiece.album.event;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface PhotoPickListener {
	void onPhotoPick(@NonNull ArrayList<String> picPathArray);
	void onPickCancel();
}

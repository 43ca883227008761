/*
 * Callback that receives the picker item the user chose.
 */
package com.yy.onepiece.watchlive.component.popup

import androidx.annotation.NonNull
import com.yy.onepiece.ui.widget.picker.PickerItem

interface OnPickerCallback {
    fun onResult(@NonNull item: PickerItem)
}

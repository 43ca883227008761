/*
 * Declares a subclass of the platform PopupWindow that adds no behavior.
 */
package com.yy.onepiece.watchlive.component.popup

import android.widget.PopupWindow

class InfoPopupWindow : PopupWindow()

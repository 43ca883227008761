/*
 * Data event carrying the view of the first channel chat message shown.
 */
package com.yy.onepiece.watchlive.component.event

import android.view.View

data class FirstChannelChatMessageShownEvent(val view: View)

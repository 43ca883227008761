/*
 * Pairs an Android view with a string map, both exposed read-only.
 */
package com.yy.onepiece.watchlive.bean

import android.view.View

class ItemViewHolder(itemView: View, holder: Map<String, String>) {

    val itemView = itemView
    val holder = holder


}

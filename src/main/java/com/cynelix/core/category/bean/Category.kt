/*
 * Serializable node of a category tree: children nest further Category entries, banners hold its
 * Banner list, and each node carries an actionType/actionValue pair.
 */
package com.cynelix.core.category.bean

import java.io.Serializable

data class Category(
    var id: Int = 0,
    var name: String = "",
    var level: Int = 0,
    var weight: Int = 0,
    var icon: String = "",
    var banners: List<Banner> = arrayListOf(),
    var actionType: Int = 0,
    var actionValue: String = "",
    var children: List<Category> = arrayListOf(),
) : Serializable

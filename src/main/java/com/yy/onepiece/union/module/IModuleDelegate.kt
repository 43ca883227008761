/*
 * Contract for a page module: set up its views, then load its data.
 */
package com.yy.onepiece.union.module

import kotlinx.android.extensions.LayoutContainer
import org.json.JSONException

interface IModuleDelegate : LayoutContainer{

    fun initView()
    @Throws(JSONException::class)
    fun request()
}

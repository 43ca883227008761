package com.cynelix.core.home

import io.reactivex.e

/**
 * Both calls return the parsed result of a single HTTP request.
 */
interface IHomeCore {

    fun getShowResource():e<ShowResourceModel>

    fun getHomePageShareInfo(scenesType: Int, scenesValue: Int): e<HomeShareBean>

}

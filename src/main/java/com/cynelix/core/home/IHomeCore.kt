/*
 * Declares the home-page data calls, each returned as an RxJava Observable.
 */
package com.cynelix.core.home

import io.reactivex.Observable

interface IHomeCore {

    fun getShowResource():Observable<ShowResourceModel>

    fun getHomePageShareInfo(scenesType: Int, scenesValue: Int): Observable<HomeShareBean>

}

/*
 * Retrofit interface for the order service. Its one endpoint returns a page of a seller's
 * appointment sales for a token as an Observable of SalesRecordConfig. baseUrl ends with a slash
 * so the relative path resolves under it.
 */
package com.cynelix.core.vendor

import com.cynelix.core.consts.UriProvider
import com.cynelix.core.vendor.bean.SalesRecordConfig
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface VendorHttpApi {

    companion object {
        val baseUrl = "${UriProvider.orderUrl}/"
    }

    @GET("order/sales/seller/querySellerAppointmentSales")
    fun querySellerAppointmentSales(@Query("token") token: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<SalesRecordConfig>
}

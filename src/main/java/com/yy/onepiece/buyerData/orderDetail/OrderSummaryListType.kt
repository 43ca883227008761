/*
 * Captures the generic list type, so Gson builds OrderDetailInfo elements despite erasure.
 */
package com.yy.onepiece.buyerData.orderDetail

import com.google.gson.reflect.TypeToken
import com.yy.onepiece.buyerData.bean.OrderDetailInfo
import java.util.ArrayList

class OrderSummaryListType: TypeToken<ArrayList<OrderDetailInfo>>()

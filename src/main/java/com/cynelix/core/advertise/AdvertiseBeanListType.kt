/*
 * Gson type token that keeps the List<AdvertiseBean> element type for strToAdvertisBean.
 */
package com.cynelix.core.advertise

import com.google.gson.reflect.TypeToken
import com.cynelix.core.advertise.bean.AdvertiseBean

class AdvertiseBeanListType : TypeToken<List<AdvertiseBean>>()

/*
 * Captures the generic List<AreaBean> type so that Gson can deserialize area arrays.
 */
package com.yy.onepiece.utils.provincecity

import com.google.gson.reflect.TypeToken

class AreaListTypeToken internal constructor() : TypeToken<List<AreaBean>>()

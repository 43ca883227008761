/*
 * Captures ArrayList<SpreadProductInfo> as a Gson TypeToken so that parsing keeps its element
 * type.
 */
package com.yy.onepiece.spreadeffect

import com.google.gson.reflect.TypeToken
import com.yy.onepiece.spreadeffect.bean.SpreadProductInfo

import java.util.ArrayList

class ProductListType : TypeToken<ArrayList<SpreadProductInfo>>()

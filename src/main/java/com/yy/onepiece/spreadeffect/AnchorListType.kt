/*
 * Captures ArrayList<SpreadAnchorInfo> as a Gson TypeToken so that parsing keeps the element type.
 */
package com.yy.onepiece.spreadeffect

import com.google.gson.reflect.TypeToken
import com.yy.onepiece.spreadeffect.bean.SpreadAnchorInfo

import java.util.ArrayList

class AnchorListType : TypeToken<ArrayList<SpreadAnchorInfo>>()

/*
 * Mirrors a JSON search response. The header's status decides success, and the body's result
 * carries the anchor docs. isSuccess is true only when the header exists and its status is 0; a
 * missing header compares null to 0 and gives false. getAnchorList returns null when response or
 * result is absent.
 */
package com.cynelix.core.search.model

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SearchResult {

    var response: Response? = null
    var responseHeader :ResponseHeader? = null

    fun isSuccess(): Boolean {
        return responseHeader?.status == 0
    }

    fun getAnchorList(): List<LiveAnchorInfoTab>? = response?.result?.anchorList

    override fun toString(): String {
        return "SearchResult(response=$response, responseHeader=$responseHeader)"
    }

    @ProguardKeepClass
    class ResponseHeader {
        /**
         * Capitalized so that Gson's field-name matching reads the JSON key "QTime".
         */
        var QTime: Long = 0
        var correctWord : String = ""
        var status: Int = 0

        override fun toString(): String {
            return "ResponseHeader(QTime=$QTime, correctWord='$correctWord', status=$status)"
        }
    }

    @ProguardKeepClass
    class Response {
        var numFound: Int = 0
        /**
         * The JSON key for this object is literally "3".
         */
        @SerializedName("3") var result: SearchInfo? = null
        var start: Int = 0

        override fun toString(): String {
            return "Response(result=$result, numFound=$numFound, start=$start)"
        }
    }

    @ProguardKeepClass
    class SearchInfo {
        /**
         * Filled from the JSON array "docs".
         */
        @SerializedName("docs") var anchorList: ArrayList<LiveAnchorInfoTab> = ArrayList()

        override fun toString(): String {
            return "SearchInfo(anchorList=$anchorList)"
        }
    }
}

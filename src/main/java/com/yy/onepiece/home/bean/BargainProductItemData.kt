/*
 * Describes one bargain product: seller, refund policy, pictures, express fee, bargain status and
 * time window, and participation counters. Equality is by value, checking superclass equality
 * first and then each of the twelve constructor properties, and hashCode is built from the same
 * twelve.
 */
package com.yy.onepiece.home.bean

import androidx.core.util.ObjectsCompat
import java.io.Serializable

/**
 * No property has a default, so all twelve must be passed in. As a plain class it gets no
 * generated equals, and without the overrides below identity would apply.
 */
class BargainProductItemData(
    var uid: Long,
    var description: String,
    var product_create_time: Long,
    var seller_uid: Long,
    var refund_policy: Int,
    var pics: List<String>,
    var express_fee: Int,
    var bargain_status: Int,
    var bargain_head_count: Int,
    var heat_count: Int,
    var bargain_start_time: Long,
    var bargain_end_time: Long
) : SelectProductItemData(), Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // The inherited state is checked before the cast, so rows that differ there return false
        // early.
        if (!super.equals(other)) return false

        other as BargainProductItemData

        if (uid != other.uid) return false
        if (description != other.description) return false
        if (product_create_time != other.product_create_time) return false
        if (seller_uid != other.seller_uid) return false
        if (refund_policy != other.refund_policy) return false
        // List equality compares the strings element by element in order, so the same pictures in
        // a different order are unequal.
        if (pics != other.pics) return false
        if (express_fee != other.express_fee) return false
        if (bargain_status != other.bargain_status) return false
        if (bargain_head_count != other.bargain_head_count) return false
        if (heat_count != other.heat_count) return false
        if (bargain_start_time != other.bargain_start_time) return false
        if (bargain_end_time != other.bargain_end_time) return false

        return true
    }

    /**
     * Superclass state is left out of the hash. That is allowed because equal objects still share
     * these twelve values.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(
            uid, description, product_create_time, seller_uid, refund_policy, pics, express_fee,
            bargain_status, bargain_head_count, heat_count, bargain_start_time, bargain_end_time
        )
    }
}

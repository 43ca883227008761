/*
 * Callback that receives a price and an express fee as strings.
 */
package com.yy.onepiece.product.createauction

interface TwoStringListener {
    fun onFinish(price : String,expressFee : String)
}

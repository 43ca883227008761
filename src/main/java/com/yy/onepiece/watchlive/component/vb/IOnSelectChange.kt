/*
 * Callback that receives the adapter position of the category row a user tapped.
 */
package com.yy.onepiece.watchlive.component.vb

interface IOnSelectChange {
    fun onCurretnSelectChange(currentSelect:Int)
}

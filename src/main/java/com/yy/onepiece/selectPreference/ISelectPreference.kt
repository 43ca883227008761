/*
 * Screen contract: show the chosen category count, then open main.
 */
package com.yy.onepiece.selectPreference

import com.yy.onepiece.base.mvp.PresenterView

interface ISelectPreference : PresenterView {
    fun showSelectCategory(count: Int)

    fun toMainActivity()

}

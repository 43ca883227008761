/*
 * View side of explosion create, edit or delete requests; each result arrives tagged with the
 * HandleExplosionType it answers.
 */
package com.yy.onepiece.product.explsion

import androidx.fragment.app.FragmentManager
import com.yy.onepiece.base.mvp.PresenterView

interface ICreateOrEditExplosionView : PresenterView {

    fun onRequestResult(code: Int, message: String, data: Any?, handleExplosionType: HandleExplosionType)

    fun getFragmentMgr(): FragmentManager?

}

/*
 * Shows the look-for-goods detail screen inside a popup. newInstance stores the requirement id in
 * the popup's arguments. initViews then places a LookForGoodDetailFragment into the inflated
 * container and passes it those same arguments. No presenter is created, because getPresenter
 * returns whatever createPresenter gives, which is null.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent

class LookForGoodPopupComponent : PopupComponent<TemplatePresenter<PresenterView>>() {
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }


    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_one_fragment, parent, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        val fragment = LookForGoodDetailFragment()
        // The child gets this popup's Bundle, so it receives the "REQUIREMENT_ID" that newInstance
        // stored.
        fragment.arguments = arguments
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost that
        // this transaction may not survive a restore.
        childFragmentManager.beginTransaction().replace(
                R.id.fragment, fragment
        ).commitAllowingStateLoss()
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    companion object LookForGoodPopupFactory {
        fun newInstance(requirementId: Long): LookForGoodPopupComponent {
            val fragment = LookForGoodPopupComponent()
            val bundle = Bundle()
            // The detail fragment reads its id under this key, so both sides must use the same
            // key.
            bundle.putLong("REQUIREMENT_ID", requirementId)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Lists bound sellers for one binding type. newInstance stores the type in the fragment arguments,
 * and onCreate copies it into BindingSellerListPresenter.bindingType.
 */
package com.yy.onepiece.union

import android.os.Bundle
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.presenter.BindingSellerListPresenter

class UnionBindingOwnerFragment : SimpleBaseListFragment<BindingSellerListPresenter, ISimpleListItemView>() {

    override fun createPresenter(): BindingSellerListPresenter {
        return BindingSellerListPresenter()
    }

    companion object {
        private val TAG = "UnionBindingOwnerFragment"
        private var typeKey = "type"

        fun getTypeKey(): String {
            return typeKey
        }

        fun newInstance(type: Int): UnionBindingOwnerFragment {
            val fragment = UnionBindingOwnerFragment()
            val bundle = Bundle()
            // The type is kept in the arguments bundle rather than a field, so it is still present
            // when the system recreates the fragment.
            bundle.putInt(getTypeKey(), type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the presenter keeps its own default. With arguments that lack the key,
        // getInt yields 0.
        arguments?.let { presenter.bindingType = it.getInt(typeKey) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getSellerLevel(): UnionSellerLevel {
        return presenter.sellerLevel
    }


    override fun initView() {
    }

}

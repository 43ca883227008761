/*
 * List view contract that adds resetView to the simple list item view.
 */
package com.yy.onepiece.product.explsion

import com.yy.onepiece.base.ISimpleListItemView

interface IExplosionListFrag : ISimpleListItemView {

    fun resetView()

}

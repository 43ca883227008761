/*
 * Lets a view holder refuse to be dragged, or dropped onto, during reordering.
 */
package com.yy.onepiece.product.utils

interface ViewHolderDragInterface {
  fun canDrag():Boolean
}

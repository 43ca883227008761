/*
 * Serializable wrapper for a mutable ProductInfo; serialization succeeds only if ProductInfo is
 * serializable too.
 */
package com.yy.onepiece.im.bean

import com.cynelix.core.product.bean.ProductInfo
import java.io.Serializable

class SendProductItem(var productInfo: ProductInfo) : Serializable

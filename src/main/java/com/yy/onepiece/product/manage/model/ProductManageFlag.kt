/*
 * Declares an empty class with no fields or methods.
 */
package com.yy.onepiece.product.manage.model

class ProductManageFlag

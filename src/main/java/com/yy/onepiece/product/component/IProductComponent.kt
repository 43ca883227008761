/*
 * Declares an empty marker interface that carries no members or behavior.
 */
package com.yy.onepiece.product.component

interface IProductComponent

/*
 * Declares a callback contract with one method, requestFresh, which takes no arguments and returns
 * nothing.
 */
package com.yy.onepiece.lookforgoods

interface RequestRefreshListener {

    fun requestFresh()

}

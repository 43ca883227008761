/*
 * Contract for module data that adds its own entries to a list.
 */
package com.yy.onepiece.home.bean.base

interface IModuleData {
    fun addToList(list: ArrayList<Any>)
}

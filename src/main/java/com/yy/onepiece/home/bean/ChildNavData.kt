/*
 * Holds one child menu entry of the home function area as a Serializable bean, filled either field
 * by field or through the five-argument constructor.
 */
package com.yy.onepiece.home.bean

import java.io.Serializable

/**
 *
 * 首页功能区，子菜单数据bean
 *
 */
class ChildNavData() : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets previously serialized instances still deserialize after
         * compatible class changes.
         */
        private const val serialVersionUID = 344093804553525866L
    }
    var id: Int = 0
    var name: String = ""
    var selected: Int = 0//是否是红点
    var page_id: Int = 0//活动组件ID
    var login_relative: Int = 0  //跳转逻辑，1需要登录，0不需要

    override fun toString(): String {
        return "ChildNavData(id=$id, name='$name', selected=$selected, page_id=$page_id, login_relative=$login_relative)"
    }

    /**
     * Delegates to the no-argument constructor, so the defaults are set first and then each field
     * is overwritten by its argument.
     */
    constructor(id: Int, name: String, selected: Int, page_id: Int, login_relative: Int) : this() {
        this.name = ""
        this.id = id
        this.name = name
        this.selected = selected
        this.page_id = page_id
        this.login_relative = login_relative
    }
}

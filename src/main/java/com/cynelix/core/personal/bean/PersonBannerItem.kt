package com.cynelix.core.personal.bean

import java.io.Serializable

/**
 * action_type decides how action_value is read, as a path or an http address.
 */
data class PersonBannerItem(
        val id: Long,//记录ID
        val type: Long, //动作
        val name: String, //名称
        val thumb: String, //缩略图
        val action_type: Long, //跳转目标类型
        val action_value: String, //跳转路径或者http地址
) : Serializable

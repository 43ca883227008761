package com.yy.janus.sdk

/**
 * 签名扩展器，用于判断数据结构并遍历待签名的数据
 */
interface Expander {
    /**
     * 值类型
     */
    enum class Type {
        /**
         * 哈希类型
         */
        OBJECT,

        /**
         * 数组类型
         */
        ARRAY,

        /**
         * 其他类型
         */
        VALUE,

        /**
         * 使用方封装过的类型，需要解包出真正的值
         */
        WRAPPED,
    }

    /**
     * 判断能否签名
     */
    fun support(source: Any?): Boolean

    /**
     * 对源数据类型提前适配，满足扩展器的要求
     */
    fun unwrap(source: Any): Any?

    /**
     * 判断值类型
     */
    fun typeOf(source: Any?): Type

    /**
     * 是否为空
     */
    fun isMissed(source: Any?): Boolean

    /**
     * 对象属性迭代，即哈希表格式
     */
    fun properties(source: Any): Sequence<Pair<String, Any?>>

    /**
     * 遍历数组
     */
    fun elements(source: Any): Sequence<Any?>

    /**
     * 序列化对象的值类型字段成字符串
     */
    fun value(source: Any?): String
}

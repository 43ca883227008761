/*
 * Pairs a sort field key with its display name, a selection flag and a direction; the companion
 * appends four preset fields, with only the first selected.
 */
package com.cynelix.core.product.bean

class CpsSortFields(mSortFields: String, mSortFieldsName: String, mIsSelected: Boolean = false) {

    enum class SortType(var key: String) {
        ASC("asc"),
        DESC("desc");
    }


    val sortField: String = mSortFields

    val sortFieldName: String = mSortFieldsName

    var isSelected: Boolean = mIsSelected

    /**
     * Every instance starts ascending, whatever its selection state.
     */
    var sortType: SortType = SortType.ASC





    companion object {

        /**
         * 生成默认四种排序的构造方式
         * 综合排序,佣金率,销量,价格
         */
        fun addDefaultFields(sortFields: MutableList<CpsSortFields>) {

            // Entries are appended, so calling this on a non-empty list keeps existing items ahead
            // of these four.
            sortFields.add(CpsSortFields("synthesize", "综合", true))
            sortFields.add(CpsSortFields("promotionRate", "佣金率", false))
            sortFields.add(CpsSortFields("sourceSalesNum", "销量", false))
            sortFields.add(CpsSortFields("productPrice", "价格", false))
        }

    }
}

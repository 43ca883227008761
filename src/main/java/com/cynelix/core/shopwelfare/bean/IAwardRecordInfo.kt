/*
 * Memberless marker interface that lets both award record classes be handled as one type.
 */
package com.cynelix.core.shopwelfare.bean

interface IAwardRecordInfo

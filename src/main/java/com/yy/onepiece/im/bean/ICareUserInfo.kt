/*
 * Marker interface with no members; implementers gain only this type.
 */
package com.yy.onepiece.im.bean

interface ICareUserInfo

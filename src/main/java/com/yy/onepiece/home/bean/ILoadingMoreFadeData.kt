/*
 * Exposes a mutable shouldFade flag that implementing data classes carry.
 */
package com.yy.onepiece.home.bean

interface ILoadingMoreFadeData{
    var shouldFade: Boolean
}

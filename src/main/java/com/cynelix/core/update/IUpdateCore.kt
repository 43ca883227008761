/*
 * Gives read access to the parsed update info and the show-later flag.
 */
package com.cynelix.core.update

interface IUpdateCore {

    fun getUpdateInfo(): UpdateInfo?

    fun isShowUpdateLater(): Boolean

    /**
     * 显示稍后再说
     */
    fun showUpdateLater()

}

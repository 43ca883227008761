/*
 * Adds a settable source URL and callback-based screenshot capture to the base stream player.
 */
package tv.athena.liveplayer.api

import java.util.concurrent.Executor

import tv.athena.liveplayer.api.cdn.IScreenShotCallback

interface ICdnStreamPlayer : IStreamPlayer{
    fun screenShot(callback: IScreenShotCallback, executor: Executor?)

    var dataSourceUrl:String
}

/*
 * Stream player extension adding mirror mode and a main-stream-only video playback switch.
 */
package tv.athena.liveplayer.api

interface ISourceStreamPlayer  :IStreamPlayer   {

    var mirrorMode: Int

    var onlyPlayMainStreamVideo:Boolean
}

/*
 * CDN player extension whose stream protocol and definition are chosen as integer codes.
 */
package tv.athena.liveplayer.api

interface IStreamManagerCdnPlayer :ICdnStreamPlayer {

    var streamProtocol:Int


    var definition:Int
}

/*
 * Builds fixed locations under the configured video directory. Sticker packs and their extracted
 * effect go in a hidden .sticker folder, and working folders for transcodes, recordings and
 * snapshots sit beside it. All values are computed once, when the object is first accessed, from
 * videoDir as it is at that time. The zip paths must be exactly the strings that checkStickerFile
 * emits, because StickerIdFilter compares by string equality.
 */
package com.cynelix.core.smallvideo

import com.yy.common.util.BasicConfig
import java.io.File

object SmallVideoPaths {
    val firstStickerZip = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "a737d30-c70d-46af-91b8-614c4961549f.zip"

    val secondStickerZip = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "559d4f4c-7ca9-4376-a3cf-ff3ddcdcf63f.zip"

    val thirdStickerZip = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "7e58a4f1-46d0-457d-b093-0871f776d59e.zip"

    val fourthStickerZip = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "Nzg5NmJkMmItZDliNS00YmQyLTk2NDgtNTQzZDYzZTkwMWUw.zip"

    /**
     * This file lies inside the folder that unzipStickerPack extracts the fourth zip into, and its
     * presence marks the extraction as successful.
     */
    val effectFile = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "Nzg5NmJkMmItZDliNS00YmQyLTk2NDgtNTQzZDYzZTkwMWUw" + File.separator + "myeffect.ofeffect"

    /**
     * Each pair holds a download URL and the file name to save it under.
     */
    val firstMusicPair = Pair("https://cdn.example/ZjQ5MmI5MGQtYjYxNi00NDU1LTk4MjEtZjViNDA4ZWExZmFjMTYxOTE3MDM4ODI2Ng.mp3",
         "f492b90d-b616-4455-9821-f5b408ea1fac.mp3")

    val secondMusicPair = Pair("https://cdn.example/N2EyMDM3OGItMTkwNS00NzQ5LWFmYTItYTFmMDMyMDExZjAyMTYxOTE3MDQwMTcyNw.mp3",
        "7a20378b-1905-4749-afa2-a1f032011f02.mp3")

    val thirdMusicPair = Pair("https://cdn.example/MGU0NWZkZDUtOGU1My00ZDJiLTg4OGItM2JjMjczYmZkMDNmMTYxOTE3MDQxMzM5Mg.mp3",
        "0e45fdd5-8e53-4d2b-888b-3bc273bfd03f.mp3")

    val endVideoDir = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "endvideo"

    val qrCodeDir = BasicConfig.getInstance().videoDir.absolutePath +
        File.separator + ".sticker" + File.separator + "qrcode"

    val transcodeDir = BasicConfig.getInstance().videoDir.absolutePath + File.separator + "transcode"

    val recordDir = BasicConfig.getInstance().videoDir.absolutePath + File.separator + "record"

    val snapshotDir = BasicConfig.getInstance().videoDir.absolutePath + File.separator + "snapshot"
}

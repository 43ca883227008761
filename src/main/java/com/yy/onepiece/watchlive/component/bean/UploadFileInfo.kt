/*
 * A mutable holder for a file's path, name and size, starting empty and zero.
 */
package com.yy.onepiece.watchlive.component.bean

class UploadFileInfo {
    var filePath: String = ""
    var fileName = ""
    var fileSize = 0L
}

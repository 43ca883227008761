/*
 * Accepts only file names ending in .vnmodel and rejects null names.
 */
package tv.athena.live.videoeffect.thunder

import java.io.File
import java.io.FilenameFilter

internal object ModelFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean = name != null && name.endsWith(".vnmodel")
}

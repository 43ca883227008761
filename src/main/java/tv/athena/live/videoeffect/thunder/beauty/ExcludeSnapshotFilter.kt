/*
 * Accepts every file name except .snapshot; verifySnapshot uses it to list a directory without its
 * snapshot file.
 */
package tv.athena.live.videoeffect.thunder.beauty

import java.io.File
import java.io.FilenameFilter

internal object ExcludeSnapshotFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return !".snapshot".equals(name)
    }
}

// Stand-in for the logger's log file order: oldest first, by last change and then by name.
package tv.athena.klog.hide.util;

import java.io.File;
import java.util.Comparator;

public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        int byTime = Long.compare(a.lastModified(), b.lastModified());
        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
    }
}

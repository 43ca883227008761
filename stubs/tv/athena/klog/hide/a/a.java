// Stand-in for the logger's internal settings holder: keeps the single-file size limit it is given.
package tv.athena.klog.hide.a;

public final class a {
    private static volatile int singleLogMaxSize = 4 * 1024 * 1024;

    private a() {
    }

    public static void singleLogMaxSize(int size) {
        singleLogMaxSize = size;
    }
}

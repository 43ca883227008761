// Stand-in for the image filter library's base filter: draws nothing; keeps whether it was freed.
package yy.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}

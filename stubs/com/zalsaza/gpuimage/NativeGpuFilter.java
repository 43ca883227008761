// Stand-in for the short-video SDK's filters run by its native library, which need no wrapper.
package com.zalsaza.gpuimage;

public class NativeGpuFilter extends BaseFilter {
}

// Stand-in for the short-video SDK's game effect filter: draws nothing; its parameters name the callback for game events.
package com.zalsaza.gpuimagefilter.filter;

public class OFGameFilter {
    public interface GameEventCallBack {
    }
}

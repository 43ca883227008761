// Stand-in for the short-video SDK's basketball game filter: draws nothing; its parameters name the callback for game events.
package com.zalsaza.gpuimagefilter.filter;

public class OFBasketBallGameFilter {
    public interface BasketBallGameCallBack {
    }
}

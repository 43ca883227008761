// Stand-in for the short-video SDK's audio mixer: keeps its mixing policy ("longest": the mix lasts as long as its longest track); mixes nothing.
package com.zalsaza.mediaprocess;

public class HummerCore {
    private String policy;

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}

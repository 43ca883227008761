// Stand-in for the statistics SDK's listener that tells it the current user.
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}

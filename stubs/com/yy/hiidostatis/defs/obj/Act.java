// Stand-in for the statistics SDK's report kinds.
package com.yy.hiidostatis.defs.obj;

public enum Act {
    MBSDK_DO
}

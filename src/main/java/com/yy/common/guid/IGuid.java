package com.yy.common.guid;

/** 提供 guid 的接口 */
public interface IGuid {
    String getGuid();
}

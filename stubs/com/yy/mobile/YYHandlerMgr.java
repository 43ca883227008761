// Stand-in for com.yy.mobile.YYHandlerMgr: the same handler registry as com.dw.mobile.YYHandlerMgr, under this name.
package com.yy.mobile;

public class YYHandlerMgr extends com.dw.mobile.YYHandlerMgr {
}

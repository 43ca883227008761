/*
 * Plain holder of two public int fields describing a module's data id and module type.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class FixedHiidoInfo {

    public int moduleDataIdForHiido;

    public int moduleTypeForHiido;

}

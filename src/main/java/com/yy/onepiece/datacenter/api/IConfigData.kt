/*
 * Empty marker interface bounding the payload types that the response envelopes accept.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
interface IConfigData

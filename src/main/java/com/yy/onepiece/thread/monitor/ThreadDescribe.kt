/*
 * Builds a thread label from its id and name joined by an underscore, e.g. 12_main.
 */
package com.yy.onepiece.thread.monitor

fun Thread.getThreadDescribeName() = id.toString() + "_" + name

/*
 * Event payload carrying a single integer position.
 */
package com.yy.onepiece.search.event

class ItemPosition(val position: Int)

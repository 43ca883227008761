package com.yy.onepiece.home.bean

/**
 * Footer row shown while the next page of a home feed loads; flag marks the rows that follow it to
 * fade in.
 */
class LoadingMore(var flag: Boolean? = true)

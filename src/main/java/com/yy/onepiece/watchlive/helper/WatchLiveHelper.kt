/*
 * Empty class with no members or constructor parameters.
 */
package com.yy.onepiece.watchlive.helper

class WatchLiveHelper

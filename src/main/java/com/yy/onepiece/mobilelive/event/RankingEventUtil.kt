/*
 * Declares RankingEventUtil as an empty class with no members or behavior.
 */
package com.yy.onepiece.mobilelive.event

class RankingEventUtil

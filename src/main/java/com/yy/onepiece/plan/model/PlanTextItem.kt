/*
 * Holds a title and its text as two read-only strings.
 */
package com.yy.onepiece.plan.model

class PlanTextItem(val title: String, val text: String)

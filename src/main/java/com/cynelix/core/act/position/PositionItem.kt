/*
 * Mutable holder for one entry inside a position: its codes, two data strings, a visibility flag,
 * a url and an integer weight.
 */
package com.cynelix.core.act.position

data class PositionItem(val itemCode:String = "",
                        var positionCode:String="",
                        var data:String="",
                        var wxData:String="",
                        var show:Boolean=false,
                        var url:String="",
                        var weight:Int=0)

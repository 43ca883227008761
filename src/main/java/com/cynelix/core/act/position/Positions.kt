/*
 * Groups a position's item list with its code, display type, placement and size numbers, the Px
 * size pair and the index of the item currently shown.
 */
package com.cynelix.core.act.position

data class Positions(var positionItems:ArrayList<PositionItem> = ArrayList(),
                     var positionCode:String="",
                     var showType:Int=0,
                     var x:Int=0, var y:Int=0, var rate:Int=0, var width:Int=0, var height:Int=0,
                     var widthPx:Int = 0, var heightPx:Int=0,
                     var currentShowIndex:Int = 0
)

/*
 * Holds a mutable list of pie entries as one value object.
 */
package com.yy.onepiece.datacenter.chart

import com.github.mikephil.charting.data.PieEntry
import java.util.ArrayList

class PieDataHolder(val infos: ArrayList<PieEntry>) {
}

/*
 * Declares the IHiidoStatisticDef interface, which has no members.
 */
package com.cynelix.core.statistic;

public interface IHiidoStatisticDef {
}

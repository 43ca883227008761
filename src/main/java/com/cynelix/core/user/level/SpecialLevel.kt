/*
 * A serializable level that holds a name and a rank, defaulting to zero and empty.
 */
package com.cynelix.core.user.level

import java.io.Serializable

class SpecialLevel(var level: Int = 0, var levelName: String = "", var rank: Int = 0): Serializable

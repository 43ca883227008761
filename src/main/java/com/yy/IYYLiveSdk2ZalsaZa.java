/*
 * Declares one callback that passes data upward as an int type, an int subtype and a raw HashMap.
 */
package com.yy;

import java.util.HashMap;

public interface IYYLiveSdk2ZalsaZa {
    void onPassthroughDataUp(int dataType, int subType, HashMap data);
}

/*
 * Declares per-app IEntCore lookup and access to the SparseArray of cores.
 */
package com.cynelix.core.yyp.base;

import android.util.SparseArray;

public interface IEntCoreManager  {
    IEntCore getEntCoreV2ByApp(ServiceApp serviceApp);
    SparseArray<IEntCore> getEntCoreV2Mapper();
}

// Stand-in for the face-verification camera's feature choice: picks one of the values a camera offers.
package com.webank.mbank.wecamera.config;

import java.util.List;

public interface FeatureSelector<T> {
    /** The chosen value, or null when none suits. */
    T select(List<T> candidates);
}

// Stand-in for the face-verification camera's plain feature choice: the first value offered.
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.FeatureSelector;

import java.util.List;

public final class FeatureSelectors {
    private FeatureSelectors() {
    }

    public static <T> FeatureSelector<T> defaultSelector() {
        return nth(0);
    }

    /** Picks the value at this place, if the camera offers that many. */
    static <T> FeatureSelector<T> nth(final int index) {
        return new FeatureSelector<T>() {
            @Override
            public T select(List<T> candidates) {
                return candidates != null && candidates.size() > index ? candidates.get(index) : null;
            }
        };
    }
}

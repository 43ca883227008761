// Stand-in for the face-verification camera's choices of named sizes: the first, second or last offered.
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.FeatureSelector;

public final class SizeSelectors {
    private SizeSelectors() {
    }

    public static FeatureSelector<String> primary() {
        return FeatureSelectors.nth(0);
    }

    public static FeatureSelector<String> secondary() {
        return FeatureSelectors.nth(1);
    }

    public static FeatureSelector<String> fallback() {
        return StringSelectors.fallback();
    }
}

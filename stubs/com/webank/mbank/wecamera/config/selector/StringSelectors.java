// Stand-in for the face-verification camera's choices of named features (flash and focus modes): the first, second or third offered, chained in order of preference.
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.FeatureSelector;

import java.util.List;

public final class StringSelectors {
    private StringSelectors() {
    }

    public static FeatureSelector<String> primary() {
        return FeatureSelectors.nth(0);
    }

    public static FeatureSelector<String> secondary() {
        return FeatureSelectors.nth(1);
    }

    public static FeatureSelector<String> tertiary() {
        return FeatureSelectors.nth(2);
    }

    /** The last value offered. */
    public static FeatureSelector<String> fallback() {
        return new FeatureSelector<String>() {
            @Override
            public String select(List<String> candidates) {
                return candidates == null || candidates.isEmpty() ? null : candidates.get(candidates.size() - 1);
            }
        };
    }

    /** The first choice of the chain that finds a value. */
    @SafeVarargs
    public static FeatureSelector<String> chain(final FeatureSelector<String>... selectors) {
        return new FeatureSelector<String>() {
            @Override
            public String select(List<String> candidates) {
                for (FeatureSelector<String> selector : selectors) {
                    String value = selector.select(candidates);
                    if (value != null) {
                        return value;
                    }
                }
                return null;
            }
        };
    }
}

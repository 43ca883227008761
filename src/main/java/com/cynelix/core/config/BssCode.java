/*
 * Holds the top-level bss code values and the interface configs return them through.
 */
package com.cynelix.core.config;

public class BssCode {
    public enum Max implements MaxEnum {
        mobyy,
        mob
    }

    public interface MaxEnum {
        String name();
    }
}

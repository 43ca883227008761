/*
 * An empty marker interface that declares no methods or constants.
 */
package com.yy.common.guid;

public interface GuidLogTag {
}

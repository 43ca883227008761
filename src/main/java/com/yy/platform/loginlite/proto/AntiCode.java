/*
 * Holds only an empty registerAllExtensions hook, and the class cannot be instantiated.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class AntiCode {
    private AntiCode() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

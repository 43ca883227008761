/*
 * Registers extensions for this protobuf package; it defines none.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class LoginServer {
    private LoginServer() {
    }

    /**
     * The body is empty because no extensions exist to add.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

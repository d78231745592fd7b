/*
 * Non-instantiable holder whose extension registration leaves the given registry unchanged.
 */
package com.velrinex.defray.entity;

import com.google.protobuf.ExtensionRegistryLite;

public final class Pproduct {
    private Pproduct() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}

// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.h stands for ExtensionRegistryLite.
package com.b.a;

/**
 * The protocol messages have no extensions and only pass the registry along, so it holds nothing.
 */
public final class h {
}

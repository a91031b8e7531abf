// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.o stands for MessageLite.Builder.
package com.b.a;

public interface o {
    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
    o b(e input, h extensionRegistry);
}

// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.j stands for GeneratedMessageLite.Builder.
package com.b.a;

public abstract class j extends b {
    /** clone */
    public abstract j b();
}

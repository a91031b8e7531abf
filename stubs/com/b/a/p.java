// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.p stands for UninitializedMessageException.
package com.b.a;

public class p extends RuntimeException {
    public p() {
        super("Message was missing required fields.");
    }

    /** asInvalidProtocolBufferException */
    public final m a() {
        return new m(getMessage(), this);
    }
}

// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.c stands for ByteString.
package com.b.a;

import com.google.protobuf.ByteString;

public final class c {
    /** The empty byte sequence (ByteString.EMPTY). */
    public static final c a = new c(ByteString.EMPTY);

    final ByteString bytes;

    c(ByteString bytes) {
        this.bytes = bytes;
    }

    /** Copies the given bytes (ByteString.copyFrom). */
    public static c a(byte[] data) {
        return new c(ByteString.copyFrom(data));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c && bytes.equals(((c) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}

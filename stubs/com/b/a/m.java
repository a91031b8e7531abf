// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.m stands for InvalidProtocolBufferException.
package com.b.a;

import java.io.IOException;

public class m extends IOException {
    m(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.i stands for GeneratedMessageLite.
package com.b.a;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public abstract class i {
    /** writeTo */
    public abstract void a(f output) throws IOException;

    /** getSerializedSize */
    public abstract int c();

    /** toByteArray: writes the message through a(f) into an array of exactly c() bytes. */
    public final byte[] toByteArray() {
        byte[] result = new byte[c()];
        CodedOutputStream output = CodedOutputStream.newInstance(result);
        try {
            a(new f(output));
        } catch (IOException ex) {
            throw new IllegalStateException("Writing to a byte array failed", ex);
        }
        output.checkNoSpaceLeft();
        return result;
    }
}

// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.b stands for AbstractMessageLite.Builder.
package com.b.a;

import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.Collection;

public abstract class b implements o {
    /** clone */
    public abstract b a();

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
    public abstract b a(e input, h extensionRegistry);

    /** mergeFrom(ByteString); malformed data is reported as m. */
    public b a(c data) throws m {
        try {
            e input = new e(data.bytes.newCodedInput());
            a(input, null);
            input.input.checkLastTagWas(0);
            return this;
        } catch (e.ReadFailure failure) {
            IOException cause = (IOException) failure.getCause();
            throw new m(cause.getMessage(), cause);
        } catch (InvalidProtocolBufferException ex) {
            throw new m(ex.getMessage(), ex);
        }
    }

    /** addAll: adds every value to list, rejecting null elements. */
    public static void a(Iterable values, Collection list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}

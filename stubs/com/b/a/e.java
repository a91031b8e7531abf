// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.e stands for CodedInputStream.
package com.b.a;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;

/**
 * The generated builders neither declare nor catch IOException, so read errors leave these
 * methods as the unchecked ReadFailure; b.a(c) turns that back into m.
 */
public final class e {
    final CodedInputStream input;

    e(CodedInputStream input) {
        this.input = input;
    }

    /** readTag; 0 at the end of the input or of the current message. */
    public int a() {
        try {
            return input.readTag();
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** skipField; false for an end-group tag. */
    public boolean b(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** readString */
    public String b() {
        try {
            return input.readString();
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** readBytes */
    public c c() {
        try {
            return new c(input.readBytes());
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** readEnum */
    public int d() {
        try {
            return input.readEnum();
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** readMessage: merges one length-delimited nested message into the builder. */
    public void a(o builder, h extensionRegistry) {
        // Unlike protobuf's CodedInputStream.readMessage, this counts no nesting depth, so no
        // recursion limit is enforced.
        try {
            int length = input.readRawVarint32();
            int oldLimit = input.pushLimit(length);
            builder.b(this, extensionRegistry);
            input.checkLastTagWas(0);
            input.popLimit(oldLimit);
        } catch (IOException ex) {
            throw new ReadFailure(ex);
        }
    }

    /** Carries an IOException out of the builders' mergeFrom, which cannot declare it. */
    static final class ReadFailure extends RuntimeException {
        ReadFailure(IOException cause) {
            super(cause);
        }
    }
}

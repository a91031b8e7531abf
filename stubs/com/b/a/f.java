// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.f stands for CodedOutputStream.
package com.b.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class f {
    /** The bytes methods carry no field number; their only caller (HelloMessage) uses field 2. */
    private static final int BYTES_FIELD = 2;

    private final CodedOutputStream output;

    f(CodedOutputStream output) {
        this.output = output;
    }

    /** writeString */
    public void a(int fieldNumber, String value) throws IOException {
        output.writeString(fieldNumber, value);
    }

    /** writeEnum */
    public void a(int fieldNumber, int value) throws IOException {
        output.writeEnum(fieldNumber, value);
    }

    /** writeMessage: tag, length, then the message's own fields. */
    public void a(int fieldNumber, i message) throws IOException {
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(message.c());
        message.a(this);
    }

    /** writeBytes(2, value) */
    public void a(c value) throws IOException {
        // Protobuf's writeBytes takes a field number; this always writes field 2, whatever field
        // the caller means.
        output.writeBytes(BYTES_FIELD, value.bytes);
    }

    /** computeStringSize */
    public static int b(int fieldNumber, String value) {
        return CodedOutputStream.computeStringSize(fieldNumber, value);
    }

    /** computeEnumSize */
    public static int b(int fieldNumber, int value) {
        return CodedOutputStream.computeEnumSize(fieldNumber, value);
    }

    /** computeMessageSize */
    public static int b(int fieldNumber, i message) {
        int size = message.c();
        return CodedOutputStream.computeTagSize(fieldNumber)
            + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    /** computeBytesSize(2, value) */
    public static int b(c value) {
        return CodedOutputStream.computeBytesSize(BYTES_FIELD, value.bytes);
    }
}

/*
 * Holds a name string and a com.b.a.c payload, each with a has-flag, filled in place by
 * HelloMessageBuilder. a(output) writes the flagged fields after c() caches their total, and
 * isInitialized() accepts the message only when both flags are set.
 */
package com.urbanairship.push.protocol;

import java.io.IOException;

public final class HelloMessage extends com.b.a.i {
    private static final HelloMessage defaultInstance = new HelloMessage((byte) 0);

    String name = "";
    boolean hasName;

    /**
     * The payload is written and counted with single-argument calls that take no field number,
     * unlike name.
     */
    com.b.a.c payload = com.b.a.c.a;
    boolean hasPayload;

    private HelloMessage() { 
    }

    // Used only for the shared default instance
    private HelloMessage(byte ignored) {
    }

    HelloMessage(char ignored) {
        this();
    }

    static boolean setNameFlag(HelloMessage message) {
        message.hasName = true;
        return true;
    }

    static boolean setPayloadFlag(HelloMessage message) {
        message.hasPayload = true;
        return true;
    }

    public static HelloMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static HelloMessageBuilder newBuilder() {
        return HelloMessageBuilder.create();
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        c();
        if (hasName) {
            output.a(1, name);
        }
        if (hasPayload) {
            output.a(payload);
        }
    }

    /**
     * -1 marks the total as not yet computed; once stored it is never reset.
     */
    private int memoizedSize = -1;

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (hasName) {
            size += com.b.a.f.b(1, name);
        }
        if (hasPayload) {
            size += com.b.a.f.b(payload);
        }
        return memoizedSize = size;
    }


    public final boolean hasName() {
        return hasName;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasPayload() {
        return hasPayload;
    }

    public final com.b.a.c getPayload() {
        return payload;
    }

    public final boolean isInitialized() {
        // Both fields are required: a message with only a name returns false.
        return hasName && hasPayload;
    }
}

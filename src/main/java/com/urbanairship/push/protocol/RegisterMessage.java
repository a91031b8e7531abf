/*
 * Holds a name and an address string, each with a has-flag, filled in place by
 * RegisterMessageBuilder. a(output) caches the total via c() and writes the flagged fields with 1
 * and 2. hasNameAndAddress() reports whether both are set, and NotificationBatch.isInitialized()
 * applies it to each entry.
 */
package com.urbanairship.push.protocol;

import java.io.IOException;

public final class RegisterMessage extends com.b.a.i {
    private static final RegisterMessage defaultInstance = new RegisterMessage((byte) 0);

    String name = "";
    boolean hasName;

    String address = "";
    boolean hasAddress;

    private RegisterMessage() { 
    }

    // Used only for the shared default instance
    private RegisterMessage(byte ignored) {
    }

    RegisterMessage(char ignored) {
        this();
    }

    public static RegisterMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static RegisterMessageBuilder newBuilder() {
        return RegisterMessageBuilder.create();
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        c();
        if (hasName) {
            output.a(1, name);
        }
        if (hasAddress) {
            output.a(2, address);
        }
    }

    /**
     * -1 marks the total as not computed; with only the name set, the first c() stores that
     * field's value alone.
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
        if (hasAddress) {
            size += com.b.a.f.b(2, address);
        }
        return memoizedSize = size;
    }


    public final boolean hasName() {
        return hasName;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasAddress() {
        return hasAddress;
    }

    public final String getAddress() {
        return address;
    }

    /**
     * True only when both flags are set; an empty-string name still counts once it has been set.
     */
    public final boolean hasNameAndAddress() {
        return hasName && hasAddress;
    }
}

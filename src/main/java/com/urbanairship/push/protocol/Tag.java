package com.urbanairship.push.protocol;

import java.io.IOException;

/**
 * One required string field, value (field 1). A Tag is written as a nested message in DeviceInfo
 * (field 6) and MessageList (fields 1 and 2).
 */
public final class Tag extends com.b.a.i {
    /**
     * A separate instance, built by its own constructor, so copyBuilder can recognise it by
     * identity.
     */
    private static final Tag defaultInstance = new Tag((byte) 0);

    String value = "";
    boolean hasValue;

    private Tag() { 
    }

    // Used only for the shared default instance
    private Tag(byte ignored) {
    }

    /**
     * Package-private so TagBuilder.create can give each builder its own fresh Tag.
     */
    Tag(char ignored) {
        this();
    }

    public static Tag getDefaultInstance() {
        return defaultInstance;
    }

    public static TagBuilder newBuilder() {
        return TagBuilder.create();
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        // Fills the size cache before any field is written.
        c();
        if (hasValue) {
            output.a(1, value);
        }
    }

    /**
     * -1 means the size has not been computed yet. The cached size is never reset.
     */
    private int memoizedSize = -1;

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (hasValue) {
            size += com.b.a.f.b(1, value);
        }
        return memoizedSize = size;
    }


    public final boolean hasValue() {
        return hasValue;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Only value is required, so an unset value makes build throw.
     */
    public final boolean isInitialized() {
        return hasValue;
    }
}

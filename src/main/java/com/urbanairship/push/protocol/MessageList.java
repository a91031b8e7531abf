/*
 * Holds two ordered lists of Tag entries, written and counted with 1 and 2. parseFrom builds an
 * instance from a com.b.a.c by creating a MessageListBuilder, passing the data to its a, casting
 * the result back and handing it to checkedBuild. a(output) calls c() to cache the total, then
 * writes every primary Tag before any secondary Tag.
 */
package com.urbanairship.push.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MessageList extends com.b.a.i {
    private static final MessageList defaultInstance = new MessageList((byte) 0);

    /**
     * Both lists start as the shared immutable empty list.
     */
    List primaryItems = Collections.emptyList();

    List secondaryItems = Collections.emptyList();

    private MessageList() { 
    }

    // Used only for the shared default instance
    private MessageList(byte ignored) {
    }

    MessageList(char ignored) {
        this();
    }

    public static MessageList parseFrom(com.b.a.c data) 
        throws com.b.a.m {
        // The value returned by a is cast back to MessageListBuilder before checkedBuild receives
        // it; com.b.a.m is declared and not caught here.
        return MessageListBuilder.checkedBuild(
            (MessageListBuilder) MessageListBuilder.create().a(data));
    }

    public static MessageList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        c();
        Iterator iter = primaryItems.iterator();
        while (iter.hasNext()) {
            output.a(1, (Tag)iter.next());
        }
        iter = secondaryItems.iterator();
        while (iter.hasNext()) {
            output.a(2, (Tag)iter.next());
        }
    }

    private int memoizedSize = -1;

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        Iterator iter = primaryItems.iterator();
        while (iter.hasNext()) {
            size += com.b.a.f.b(1,  (Tag)iter.next());
        }
        iter = secondaryItems.iterator();
        while (iter.hasNext()) {
            size += com.b.a.f.b(2,  (Tag)iter.next());
        }
        return memoizedSize = size;
    }


    /**
     * Returns the stored list object itself rather than a copy.
     */
    public final List getPrimaryItems() {
        return primaryItems;
    }

    public final List getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Passes only if every Tag in both lists is initialized; two empty lists return true.
     */
    public final boolean isInitialized() {
        Iterator iter = primaryItems.iterator();
        while (iter.hasNext()) {
            if (!((Tag)iter.next()).isInitialized()) {
                return false;
            }
        }
        iter = secondaryItems.iterator();
        while (iter.hasNext()) {
            if (!((Tag)iter.next()).isInitialized()) {
                return false;
            }
        }
        return true;
    }
}

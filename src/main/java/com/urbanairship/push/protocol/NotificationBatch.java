/*
 * Holds a notification batch: title, body, sound and badge strings, each paired with a has-flag,
 * plus an ordered list of RegisterMessage entries. parseFrom turns a com.b.a.c into an instance
 * through NotificationBatchBuilder, whose checkedBuild rejects batches that fail isInitialized().
 * a(output) caches the total via c(), then writes the flagged strings with 1 to 4 followed by each
 * entry with 5.
 */
package com.urbanairship.push.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NotificationBatch extends com.b.a.i {
    private static final NotificationBatch defaultInstance = new NotificationBatch((byte) 0);

    String title = "";
    boolean hasTitle;

    String body = "";
    boolean hasBody;

    String sound = "";
    boolean hasSound;

    String badge = "";
    boolean hasBadge;

    /**
     * Starts as the shared immutable empty list; the builder replaces it with an ArrayList on the
     * first add and wraps it unmodifiable in checkedBuild.
     */
    List entries = Collections.emptyList(); 

    private NotificationBatch() { 
    }

    // Used only for the shared default instance
    private NotificationBatch(byte ignored) {
    }

    NotificationBatch(char ignored) {
        this();
    }

    public static NotificationBatch parseFrom(com.b.a.c data) 
        throws com.b.a.m {
        // create() supplies a fresh builder and its a consumes data; checkedBuild then validates
        // the cast builder and takes its instance.
        return NotificationBatchBuilder.checkedBuild(
            (NotificationBatchBuilder) NotificationBatchBuilder.create().a(data));
    }

    /**
     * Marks the title present without changing its value and returns true.
     */
    static boolean setTitleFlag(NotificationBatch batch) {
        batch.hasTitle = true;
        return true;
    }

    public static NotificationBatch getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        c();
        if (hasTitle) {
            output.a(1, title);
        }
        if (hasBody) {
            output.a(2, body);
        }
        if (hasSound) {
            output.a(3, sound);
        }
        if (hasBadge) {
            output.a(4, badge);
        }
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            output.a(5, (RegisterMessage)iter.next());
        }
    }

    /**
     * -1 means the total is not yet computed; once stored it is not recomputed.
     */
    private int memoizedSize = -1;

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (hasTitle) {
            size += com.b.a.f.b(1, title);
        }
        if (hasBody) {
            size += com.b.a.f.b(2, body);
        }
        if (hasSound) {
            size += com.b.a.f.b(3, sound);
        }
        if (hasBadge) {
            size += com.b.a.f.b(4, badge);
        }
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            size += com.b.a.f.b(5,  (RegisterMessage)iter.next());
        }
        return memoizedSize = size;
    }


    public final boolean hasTitle() {
        return hasTitle;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean hasBody() {
        return hasBody;
    }

    public final String getBody() {
        return body;
    }

    public final boolean hasSound() {
        return hasSound;
    }

    public final String getSound() {
        return sound;
    }

    public final boolean hasBadge() {
        return hasBadge;
    }

    public final String getBadge() {
        return badge;
    }

    public final List getEntriesList() {
        return entries;
    }

    /**
     * Counts the list without copying it; zero for a batch with no entries.
     */
    public final int getEntriesCount() {
        return entries.size();
    }

    /**
     * Title, body and sound are required but badge is not: a batch with those three set, no badge
     * and no entries returns true. Each entry must have both name and address, so one entry
     * lacking an address fails the whole batch.
     */
    public final boolean isInitialized() {
        if (!hasTitle) return false;
        if (!hasBody) return false;
        if (!hasSound) return false;
        Iterator iter = entries.iterator();
        while (iter.hasNext()) {
            if (!((RegisterMessage)iter.next()).hasNameAndAddress()) {
                return false;
            }
        }
        return true;
    }
}

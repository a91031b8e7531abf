/*
 * Builds NotificationBatch instances: create() attaches a fresh instance, mergeFrom fills it from
 * a com.b.a.e stream through private setters, and the static checkedBuild validates it, freezes
 * the entry list and detaches the instance from the builder. Entries are parsed with
 * RegisterMessageBuilder and appended in read order. a(), b() and clone() return separate builders
 * made by copyBuilder, which replays the set fields through the same setters.
 */
package com.urbanairship.push.protocol;

import java.util.ArrayList;
import java.util.Collections;

public final class NotificationBatchBuilder extends com.b.a.j {
    /**
     * The instance under construction; checkedBuild sets it to null after taking it.
     */
    NotificationBatch batch;

    private NotificationBatchBuilder() {}

    @Override
    public final com.b.a.b a() {
        return copyBuilder();
    }

    @Override
    public final com.b.a.j b() {
        return copyBuilder();
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    private NotificationBatchBuilder copyBuilder() {
        NotificationBatchBuilder builder = create();
        NotificationBatch other = batch;
        NotificationBatch defaultInstance = 
            NotificationBatch.getDefaultInstance();


        if (other == defaultInstance) {
            return builder;
        } else {

            if (other.hasTitle()) {
                builder.setTitle(other.getTitle());
            }
            if (other.hasBody()) {
                builder.setBody(other.getBody());
            }
            if (other.hasSound()) {
                builder.setSound(other.getSound());
            }
            if (other.hasBadge()) {
                builder.setBadge(other.getBadge());
            }
            // The copy gets its own ArrayList with the same RegisterMessage references, so later
            // appends to either builder stay separate.
            if (!other.entries.isEmpty()) {
                if (builder.batch.entries.isEmpty()) {
                    builder.batch.entries = new ArrayList();
                }
                builder.batch.entries.addAll(other.entries);
            }

            return builder;
        }

    }

    // Builds a parsed message, rejecting it when required fields are missing
    static NotificationBatch checkedBuild(NotificationBatchBuilder builder) throws com.b.a.m {
        // Validation runs first; a batch missing title, body or sound, or holding an entry without
        // name and address, throws here and stays attached to the builder.
        if (!builder.batch.isInitialized()) {
            throw new com.b.a.p().a();
        }
        if (builder.batch == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }

        // A batch with no entries keeps the shared empty list; a list built by addEntries is
        // wrapped so the returned batch's list cannot be modified.
        if (builder.batch.entries != Collections.EMPTY_LIST) {
            builder.batch.entries = Collections.unmodifiableList(builder.batch.entries);
        }
        NotificationBatch returnMe = builder.batch;
        // The builder no longer refers to the returned batch, so its setters cannot change it.
        builder.batch = null;
        return returnMe;
    }

    static NotificationBatchBuilder create() {
        NotificationBatchBuilder builder = new NotificationBatchBuilder();
        builder.batch = new NotificationBatch('\0');
        return builder;
    }

    @Override
    public final com.b.a.b a(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final com.b.a.o b(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * Runs until input.a() returns 0 or input.b(tag) returns false for an unmatched tag; a string
     * field read twice keeps the second value.
     */
    private NotificationBatchBuilder mergeFrom(com.b.a.e input, com.b.a.h extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Although listed first, the default label is taken only when no case label
                // matches.
                default: {
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setTitle(input.b());
                    break;
                }
                case 18: {
                    setBody(input.b());
                    break;
                }
                case 26: {
                    setSound(input.b());
                    break;
                }
                case 34: {
                    setBadge(input.b());
                    break;
                }
                case 42: {
                    // RegisterMessageBuilder.build() checks only that it has not built before, so
                    // an entry missing its name or address is still appended; the batch-level
                    // isInitialized() in checkedBuild rejects it later.
                    RegisterMessageBuilder subBuilder = 
                        RegisterMessage.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addEntries(subBuilder.build());
                    break;
                }

            }
        }
    }

    /**
     * The setters are private, so fields change only through mergeFrom and copyBuilder; null is
     * rejected before the flag is set.
     */
    private NotificationBatchBuilder setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        batch.hasTitle = true;
        batch.title = value;
        return this;
    }

   private NotificationBatchBuilder setBody(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        batch.hasBody = true;
        batch.body = value;
        return this;
    }

   private NotificationBatchBuilder setSound(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        batch.hasSound = true;
        batch.sound = value;
        return this;
    }

   private NotificationBatchBuilder setBadge(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        batch.hasBadge = true;
        batch.badge = value;
        return this;
    }

    private NotificationBatchBuilder addEntries(
        RegisterMessage value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The shared empty list is immutable, so it is replaced before the first add.
        if (batch.entries.isEmpty()) {
            batch.entries = new ArrayList();
        }
        batch.entries.add(value);
        return this;
    }


 }

package com.urbanairship.push.protocol;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a MessageList from parsed data. The list can be built only once; the builder then holds
 * null.
 */
public final class MessageListBuilder extends com.b.a.j {
    MessageList list;

    private MessageListBuilder() {}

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

    /**
     * a(), b() and clone all return this: a new builder holding this one's items. The Tag objects
     * are shared, not copied.
     */
    private MessageListBuilder copyBuilder() {
        MessageListBuilder builder = create();
        MessageList other = list;
        MessageList defaultInstance = MessageList.getDefaultInstance();


        // Nothing is copied from the default instance, so the new builder stays empty.
        if (other == defaultInstance) {
            return builder;
        } else {

            // Copies both lists into fresh ArrayLists, so the source's lists are not aliased and
            // may be unmodifiable.
            if (!other.primaryItems.isEmpty()) {
                if (builder.list.primaryItems.isEmpty()) {
                    builder.list.primaryItems = new ArrayList();
                }
                builder.list.primaryItems.addAll(other.primaryItems);
            }
            if (!other.secondaryItems.isEmpty()) {
                if (builder.list.secondaryItems.isEmpty()) {
                    builder.list.secondaryItems = new ArrayList();
                }
                builder.list.secondaryItems.addAll(other.secondaryItems);
            }

            return builder;
        }

    }

    // Builds a parsed message, rejecting it when a Tag in either list is uninitialized
    static MessageList checkedBuild(MessageListBuilder builder) throws com.b.a.m {
        // The null guard is needed because the check calls isInitialized. On a second call this is
        // skipped and the IllegalStateException below is thrown.
        if (builder.list != null && !builder.list.isInitialized()) {
            throw new com.b.a.p().a();
        }
        // After a build the builder holds null, so a second build, or an add, fails.
        if (builder.list == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }

        // Freezes any non-shared list so callers of the getters cannot change it.
        if (builder.list.primaryItems != Collections.EMPTY_LIST) {
            builder.list.primaryItems = Collections.unmodifiableList(builder.list.primaryItems);
        }
        if (builder.list.secondaryItems != Collections.EMPTY_LIST) {
            builder.list.secondaryItems = Collections.unmodifiableList(builder.list.secondaryItems);
        }
        // The builder gives up its list so later calls can't change the returned message.
        MessageList returnMe = builder.list;
        builder.list = null;
        return returnMe;
    }

    static MessageListBuilder create() {
        MessageListBuilder builder = new MessageListBuilder();
        builder.list = new MessageList('\0');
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
     * Fields 1 (tag 10) and 2 (tag 18) are each parsed into a nested Tag and added to the matching
     * list. If a Tag lacks its required field, its build throws and parsing is aborted.
     */
    private MessageListBuilder mergeFrom(com.b.a.e input, com.b.a.h extensionRegistry) {
        while (true) {
            // A tag is (field number << 3) | wire type: 10 = (1 << 3) | 2 and 18 = (2 << 3) | 2,
            // both length-delimited. Tag 0 ends parsing.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is handed to input.b; a false return ends parsing, as tag 0
                    // does.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    TagBuilder subBuilder = Tag.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addPrimaryItems(subBuilder.build());
                    break;
                }
                case 18: {
                    TagBuilder subBuilder = Tag.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addSecondaryItems(subBuilder.build());
                    break;
                }

            }
        }
    }

    private MessageListBuilder addPrimaryItems(
        Tag value) {
        // A null Tag throws before the list is touched.
        if (value == null) {
          throw new NullPointerException();
        }
        // An empty list may be the immutable shared one, so it is replaced with a fresh ArrayList
        // before the add.
        if (list.primaryItems.isEmpty()) {
            list.primaryItems = new ArrayList();
        }
        list.primaryItems.add(value);
        return this;
    }

    private MessageListBuilder addSecondaryItems(
        Tag value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Same swap as in addPrimaryItems, so the shared empty list is never added to.
        if (list.secondaryItems.isEmpty()) {
            list.secondaryItems = new ArrayList();
        }
        list.secondaryItems.add(value);
        return this;
    }


 }

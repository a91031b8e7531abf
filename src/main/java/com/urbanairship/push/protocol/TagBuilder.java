/*
 * Builds Tag instances: create pairs a new builder with a fresh Tag, setValue and mergeFrom fill
 * that Tag's value and presence flag in place, and build hands out that same Tag and drops the
 * builder's reference to it. The three copy overrides all go through copyBuilder, which starts a
 * new builder and carries over the value only when it is set. All setting and merging has to
 * happen before build, because afterwards the builder holds no Tag.
 */
package com.urbanairship.push.protocol;

/**
 * Builds a Tag. build throws the library exception if value is unset, and it can succeed only
 * once.
 */
public final class TagBuilder extends com.b.a.j {
    /**
     * The Tag being filled in. It is set to null once build has returned it, and that null is how
     * build recognises a second call.
     */
    private Tag tag;

    /**
     * Private, so every builder comes from create, which supplies the Tag.
     */
    private TagBuilder() {}

    /**
     * This override and the two below all return an independent copy from copyBuilder, so later
     * changes to the copy never reach this builder's Tag.
     */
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
     * The default instance is compared by identity. A builder made by create never holds it,
     * because create makes a new Tag, so the else branch is the usual path. An unset value is not
     * copied, which leaves the copy's hasValue false.
     */
    private TagBuilder copyBuilder() {
        TagBuilder builder = create();
        Tag other = tag;
        Tag defaultInstance = Tag.getDefaultInstance();

        if (other == defaultInstance) {
            return builder;
        } else {
            if (other.hasValue()) {
                builder.setValue(other.getValue());
            }

            return builder;
        }

    }

    /**
     * On a second call tag is null, so the first check is skipped and the IllegalStateException
     * is thrown.
     */
    public final Tag build() {
        if (this.tag != null && !this.tag.isInitialized()) {
            throw new com.b.a.p();
        }
        if (this.tag == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }
        // Clearing tag before returning gives the Tag to the caller, and this builder can no
        // longer change it.
        Tag returnMe = this.tag;
        this.tag = null;
        return returnMe;
    }

    static TagBuilder create() {
        TagBuilder builder = new TagBuilder();
        // The char constructor is the package-visible one; the byte constructor is kept for the
        // shared default instance.
        builder.tag = new Tag('\0');
        return builder;
    }

    /**
     * Both parse overrides ignore the extension registry and merge into this builder's own Tag.
     */
    @Override
    public final com.b.a.b a(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input);
    }

    @Override
    public final com.b.a.o b(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input);
    }

    /**
     * Tag 10 is field 1, length-delimited. Unknown tags are skipped until the end marker 0.
     */
    private TagBuilder mergeFrom(com.b.a.e input) {
        // Each pass handles one key. The key 10 comes from (1 << 3) | 2. A repeated field 1 calls
        // setValue again, so the last value read wins.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // When input.b(tag) returns false, the loop stops and returns whatever was
                    // merged up to that point.
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setValue(input.b());
                    break;
                }

            }
        }
    }

    public final TagBuilder setValue(String value) {
        // Rejecting null means that whenever hasValue is true, it comes with a non-null value.
        if (value == null) {
            throw new NullPointerException();
        }
        tag.hasValue = true;
        tag.value = value;
        return this;
    }
 }

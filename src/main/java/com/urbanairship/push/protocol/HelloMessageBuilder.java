/*
 * Builds a HelloMessage in place: create() supplies a fresh instance, setName, setPayload and
 * mergeFrom fill it, and build() checks both required fields before handing the instance over and
 * dropping its own reference. The setters mark presence through HelloMessage's static flag helpers
 * rather than writing the flags themselves. a(), b() and clone() return copies made by
 * copyBuilder.
 */
package com.urbanairship.push.protocol;

public final class HelloMessageBuilder extends com.b.a.j {
    private HelloMessage message;

    private HelloMessageBuilder() {}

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
     * Copies only fields whose has-flag is set; setPayload stores the given reference, so the
     * payload object is shared with the copy.
     */
    private HelloMessageBuilder copyBuilder() {
        HelloMessageBuilder builder = create();
        HelloMessage other = message;
        HelloMessage defaultInstance = HelloMessage.getDefaultInstance();


        if (other == defaultInstance) {
            return builder;
        } else {

            if (other.hasName()) {
                builder.setName(other.getName());
            }
            if (other.hasPayload()) {
                builder.setPayload(other.getPayload());
            }

            return builder;
        }

    }

    public final HelloMessage build() {
        // A missing name or payload throws com.b.a.p and keeps the instance attached, so the
        // caller may set the field and retry; a second build() after success throws
        // IllegalStateException.
        if (this.message != null && !this.message.isInitialized()) {
            throw new com.b.a.p();
        }
        if (this.message == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }
        HelloMessage returnMe = this.message;
        this.message = null;
        return returnMe;
    }

    static HelloMessageBuilder create() {
        HelloMessageBuilder builder = new HelloMessageBuilder();
        builder.message = new HelloMessage('\0');
        return builder;
    }

    @Override
    public final com.b.a.b a(com.b.a.e input, com.b.a.h extensionRegistry) {
        // The extension registry is not passed on; mergeFrom reads only from input.
        return mergeFrom(input);
    }

    @Override
    public final com.b.a.o b(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input);
    }

    /**
     * Reads until input.a() returns 0 or input.b(tag) returns false; case 18 stores input.c() as
     * the payload, and a repeated name keeps the last value read.
     */
    private HelloMessageBuilder mergeFrom(com.b.a.e input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setName(input.b());
                    break;
                }
                case 18: {
                    setPayload(input.c());
                    break;
                }

            }
        }
    }

    public final HelloMessageBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Presence is flagged through the helper before the value is stored; the helper's true
        // result is not used.
        HelloMessage.setNameFlag(message);
        message.name = value;
        return this;
    }

    public final HelloMessageBuilder setPayload(com.b.a.c value) {
        if (value == null) {
            throw new NullPointerException();
        }
        HelloMessage.setPayloadFlag(message);
        message.payload = value;
        return this;
    }
 }

/*
 * Builds a RegisterMessage in place and is used by NotificationBatchBuilder to parse each batch
 * entry. create() attaches a fresh instance, mergeFrom fills name and address through private
 * setters, and build() hands the instance over and clears the builder's reference. build() accepts
 * any state of the fields; presence is checked by NotificationBatch.isInitialized() through
 * hasNameAndAddress().
 */
package com.urbanairship.push.protocol;

public final class RegisterMessageBuilder extends com.b.a.j {
    private RegisterMessage message;

    private RegisterMessageBuilder() {}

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
     * Copies only flagged fields through the private setters; a builder whose instance is the
     * shared default yields a fresh empty builder.
     */
    private RegisterMessageBuilder copyBuilder() {
        RegisterMessageBuilder builder = create();
        RegisterMessage other = message;
        RegisterMessage defaultInstance = RegisterMessage.getDefaultInstance();

        if (other == defaultInstance) {
            return builder;
        } else {
            if (other.hasName()) {
                builder.setName(other.getName());
            }
            if (other.hasAddress()) {
                builder.setAddress(other.getAddress());
            }

            return builder;
        }

    }

    public final RegisterMessage build() {
        // The only check: a call after a successful build throws IllegalStateException, while a
        // message with neither field set is still returned.
        if (this.message == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }
        RegisterMessage returnMe = this.message;
        this.message = null;
        return returnMe;
    }

    static RegisterMessageBuilder create() {
        RegisterMessageBuilder builder = new RegisterMessageBuilder();
        builder.message = new RegisterMessage('\0');
        return builder;
    }

    @Override
    public final com.b.a.b a(com.b.a.e input, com.b.a.h extensionRegistry) {
        // The extension registry is not used; mergeFrom reads only from input.
        return mergeFrom(input);
    }

    @Override
    public final com.b.a.o b(com.b.a.e input, com.b.a.h extensionRegistry) {
        return mergeFrom(input);
    }

    /**
     * Loops until input.a() returns 0 or input.b(tag) returns false; case 10 sets the name and
     * case 18 the address, each overwriting any earlier value.
     */
    private RegisterMessageBuilder mergeFrom(com.b.a.e input) {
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
                    setAddress(input.b());
                    break;
                }

            }
        }
    }

    /**
     * Null is rejected before the flag or value changes, so a failed call leaves the message
     * untouched.
     */
    private RegisterMessageBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.hasName = true;
        message.name = value;
        return this;
    }

   private RegisterMessageBuilder setAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.hasAddress = true;
        message.address = value;
        return this;
    }


}

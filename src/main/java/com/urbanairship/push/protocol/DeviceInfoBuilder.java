/*
 * Assembles a DeviceInfo in place: create() gives the builder a fresh mutable instance, the
 * setters and mergeFrom write fields and flags into it, and build() validates it, freezes the tag
 * list and hands the instance over. After a successful build() the builder's reference is null, so
 * a second build() throws IllegalStateException. mergeFrom reads tags from a com.b.a.e stream in a
 * loop, mapping each recognized tag to one setter or to addTags. a(), b() and clone() all return a
 * separate builder made by copyBuilder.
 */
package com.urbanairship.push.protocol;

import java.util.ArrayList;
import java.util.Collections;

public final class DeviceInfoBuilder extends com.b.a.j {
    /**
     * The instance under construction; set by create() and cleared to null by a successful
     * build().
     */
    private DeviceInfo deviceInfo;

    private DeviceInfoBuilder() {}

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
     * Copies through the public setters, so only fields whose has-flag is set are carried over;
     * unset fields keep their placeholders in the copy.
     */
    private DeviceInfoBuilder copyBuilder() {
        DeviceInfoBuilder builder = create();
        DeviceInfo other = deviceInfo;
        DeviceInfo defaultInstance = DeviceInfo.getDefaultInstance();


        // The shared default has no set fields, so an empty fresh builder already matches it.
        if (other == defaultInstance) {
            return builder;
        } else {

            if (other.hasDeviceId()) {
                builder.setDeviceId(other.getDeviceId());
            }
            if (other.hasPlatform()) {
                builder.setPlatform(other.getPlatform());
            }
            if (other.hasModel()) {
                builder.setModel(other.getModel());
            }
            if (other.hasOsVersion()) {
                builder.setOsVersion(other.getOsVersion());
            }
            if (other.hasLocale()) {
                builder.setLocale(other.getLocale());
            }
            // The copy gets its own ArrayList holding the same Tag references, so adding tags to
            // one builder does not change the other's list.
            if (!other.tags.isEmpty()) {
                if (builder.deviceInfo.tags.isEmpty()) {
                    builder.deviceInfo.tags = new ArrayList();
                }
                builder.deviceInfo.tags.addAll(other.tags);
            }

            return builder;
        }

    }

    public final DeviceInfo build() {
        // Validation runs before the null check, and a failed check leaves the instance attached,
        // so the caller can set the missing fields and call build() again.
        if (this.deviceInfo != null && !this.deviceInfo.isInitialized()) {
            throw new com.b.a.p();
        }
        if (this.deviceInfo == null) {
            throw new IllegalStateException(
                "build() has already been called on this Builder.");
        }

        // Collections.emptyList() returns EMPTY_LIST, so a message with no tags keeps the shared
        // empty list; a list created by addTags or addAllTags is wrapped so holders of the built
        // message cannot modify it.
        if (deviceInfo.tags != Collections.EMPTY_LIST) {
            deviceInfo.tags = Collections.unmodifiableList(deviceInfo.tags);
        }
        DeviceInfo returnMe = this.deviceInfo;
        // Clearing the reference hands the instance to the caller; no later setter on this builder
        // can alter it.
        this.deviceInfo = null;
        return returnMe;
    }

    static DeviceInfoBuilder create() {
        DeviceInfoBuilder builder = new DeviceInfoBuilder();
        builder.deviceInfo = new DeviceInfo('\0');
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
     * Loops until input.a() returns 0 or input.b(tag) returns false for an unmatched tag; each
     * recognized tag overwrites its field, so if deviceId appears twice the second value wins.
     */
    private DeviceInfoBuilder mergeFrom(com.b.a.e input, com.b.a.h extensionRegistry) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // The position of the default label does not affect matching; it is taken only
                // when no case label equals the tag.
                default: {
                    if (!input.b(tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setDeviceId(input.b());
                    break;
                }
                case 16: {
                    // An unrecognized code such as 1 makes fromCode return null, so the value is
                    // dropped and platform and hasPlatform keep whatever they held.
                    int rawValue = input.d();
                    PlatformType value = PlatformType.fromCode(rawValue);
                    if (value != null) {
                        setPlatform(value);
                    }
                    break;
                }
                case 26: {
                    setModel(input.b());
                    break;
                }
                case 34: {
                    setOsVersion(input.b());
                    break;
                }
                case 42: {
                    setLocale(input.b());
                    break;
                }
                case 50: {
                    // Each occurrence appends one Tag, so three occurrences yield three entries in
                    // read order.
                    TagBuilder subBuilder = Tag.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addTags(subBuilder.build());
                    break;
                }

            }
        }
    }

    public final DeviceInfoBuilder setDeviceId(String value) {
        // Null is rejected before the flag is set, so a failed call leaves field and flag
        // unchanged; the other setters use the same order.
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfo.hasDeviceId = true;
        deviceInfo.deviceId = value;
        return this;
    }

    public final DeviceInfoBuilder setPlatform(PlatformType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfo.hasPlatform = true;
        deviceInfo.platform = value;
        return this;
    }

   public final DeviceInfoBuilder setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfo.hasModel = true;
        deviceInfo.model = value;
        return this;
    }

   public final DeviceInfoBuilder setOsVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfo.hasOsVersion = true;
        deviceInfo.osVersion = value;
        return this;
    }

   public final DeviceInfoBuilder setLocale(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceInfo.hasLocale = true;
        deviceInfo.locale = value;
        return this;
    }

    private DeviceInfoBuilder addTags(
        Tag value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The shared empty list is immutable, so it is replaced before the first add; an ArrayList
        // that is merely empty is also replaced, which only discards an empty list.
        if (deviceInfo.tags.isEmpty()) {
            deviceInfo.tags = new ArrayList();
        }
        deviceInfo.tags.add(value);
        return this;
    }

    /**
     * Prepares a mutable list the same way as addTags, then passes values and that list to the
     * inherited static a of com.b.a.j.
     */
    public final DeviceInfoBuilder addAllTags(
        Iterable values) {
        if (deviceInfo.tags.isEmpty()) {
          deviceInfo.tags = new ArrayList();
        }
        com.b.a.j.a(values, deviceInfo.tags);
        return this;
    }

 }

/*
 * Holds a device description: five single-value fields, each paired with a has-flag, plus an
 * ordered list of Tag entries. DeviceInfoBuilder fills instances by writing these package-private
 * fields and flags directly, then hands the object out from build(). a(output) first calls c(),
 * which sums per-field values from com.b.a.f.b and caches the total, and then passes each flagged
 * field and every Tag to output. isInitialized() requires all five flags and an initialized state
 * in every Tag.
 */
package com.urbanairship.push.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DeviceInfo extends com.b.a.i {
    /**
     * Shared empty instance built through the byte constructor; copyBuilder compares against it by
     * identity.
     */
    private static final DeviceInfo defaultInstance = new DeviceInfo((byte) 0);

    /**
     * Each value field starts at a placeholder; its has-flag, not the value, decides whether it is
     * written, counted or accepted by isInitialized().
     */
    String deviceId = "";
    boolean hasDeviceId;

    PlatformType platform = PlatformType.ANDROID;
    boolean hasPlatform;

    String model = "";
    boolean hasModel;

    String osVersion = "";
    boolean hasOsVersion;

    String locale = "";
    boolean hasLocale;

    /**
     * Starts as the shared immutable empty list; DeviceInfoBuilder swaps in an ArrayList before
     * the first add and wraps the list unmodifiable in build().
     */
    List tags = Collections.emptyList();

    private DeviceInfo() { 
    }

    // Used only for the shared default instance
    private DeviceInfo(byte ignored) {
    }

    /**
     * Constructor that DeviceInfoBuilder.create() uses for each new mutable instance; the char
     * only selects this overload.
     */
    DeviceInfo(char ignored) {
        this();
    }

    /**
     * Marks deviceId present without touching its value and always returns true; the four flag
     * helpers below follow the same pattern.
     */
    static boolean setDeviceIdFlag(DeviceInfo info) {
        info.hasDeviceId = true;
        return true;
    }

    static boolean setPlatformFlag(DeviceInfo info) {
        info.hasPlatform = true;
        return true;
    }

    static boolean setModelFlag(DeviceInfo info) {
        info.hasModel = true;
        return true;
    }

    static boolean setOsVersionFlag(DeviceInfo info) {
        info.hasOsVersion = true;
        return true;
    }

    static boolean setLocaleFlag(DeviceInfo info) {
        info.hasLocale = true;
        return true;
    }

    public static DeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static DeviceInfoBuilder newBuilder() {
        return DeviceInfoBuilder.create();
    }

    @Override
    public final void a(com.b.a.f output) throws IOException {
        // Fills the cached total before anything is written; later c() calls reuse it.
        c();
        if (hasDeviceId) {
            output.a(1, deviceId);
        }
        if (hasPlatform) {
            output.a(2, platform.getWireValue());
        }
        if (hasModel) {
            output.a(3, model);
        }
        if (hasOsVersion) {
            output.a(4, osVersion);
        }
        if (hasLocale) {
            output.a(5, locale);
        }
        // Tags go out last, one call per element, in list order and all with 6; an empty list
        // writes nothing.
        Iterator iter = tags.iterator();
        while (iter.hasNext()) {
            output.a(6, (Tag)iter.next());
        }
    }

    /**
     * -1 means not yet computed; any other value is returned as is, so the total reflects the
     * fields as they stood at the first c() call.
     */
    private int memoizedSize = -1;

    @Override
    public final int c() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (hasDeviceId) {
            size += com.b.a.f.b(1, deviceId);
        }
        if (hasPlatform) {
            size += com.b.a.f.b(2, platform.getWireValue());
        }
        if (hasModel) {
            size += com.b.a.f.b(3, model);
        }
        if (hasOsVersion) {
            size += com.b.a.f.b(4, osVersion);
        }
        if (hasLocale) {
            size += com.b.a.f.b(5, locale);
        }
        Iterator iter = tags.iterator();
        while (iter.hasNext()) {
            size += com.b.a.f.b(6,  (Tag)iter.next());
        }
        // Stores and returns in one step; for example, with no flags set and no tags, the first
        // call stores 0 and later calls return 0 without iterating.
        return memoizedSize = size;
    }


    public final boolean hasDeviceId() {
        return hasDeviceId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final boolean hasPlatform() {
        return hasPlatform;
    }

    public final PlatformType getPlatform() {
        return platform;
    }

    public final boolean hasModel() {
        return hasModel;
    }

    public final String getModel() {
        return model;
    }

    public final boolean hasOsVersion() {
        return hasOsVersion;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final boolean hasLocale() {
        return hasLocale;
    }

    public final String getLocale() {
        return locale;
    }

    /**
     * All five flags are required, so a message with every field but locale set returns false.
     * Tags are checked only after the flags, each by its own isInitialized(), and an empty tag
     * list passes.
     */
    public final boolean isInitialized() {
        if (!hasDeviceId) return false;
        if (!hasPlatform) return false;
        if (!hasModel) return false;
        if (!hasOsVersion) return false;
        if (!hasLocale) return false;
        Iterator iter = tags.iterator();
        while (iter.hasNext()) {
            if (!((Tag)iter.next()).isInitialized()) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Enumerates the single platform value ANDROID with code and wire value 0; fromCode(0) returns
 * ANDROID and any other code, e.g. 1, returns null, which DeviceInfoBuilder's parser skips without
 * changing the platform.
 */
package com.urbanairship.push.protocol;

public enum PlatformType {
    ANDROID(0, 0),
    ;
    
    private static com.b.a.l typeMap = new PlatformTypeMap();
    private final int code;
    private final int wireValue;
    
    private PlatformType(int code, int wireValue) {
        this.code = code;
        this.wireValue = wireValue;
    }

    public static PlatformType fromCode(int code) {
        switch (code) {
            case 0: return ANDROID;
            
            default: return null;
        }
    }

    public final int getWireValue() {
        return wireValue;
    }
}

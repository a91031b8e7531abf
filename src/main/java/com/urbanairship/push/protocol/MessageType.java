package com.urbanairship.push.protocol;

/**
 * Enumerates five message kinds, each with equal code and wire value from 0 to 4; fromCode maps a
 * code back to its constant and returns null for anything else, for example 5 or -1.
 */
public enum MessageType {
    REGISTER(0, 0),
    DEVICE_CONNECT(1, 1),
    PUSH_NOTIFICATION(2, 2),
    ECHO(3, 3),
    HELLO(4, 4),
    ;
    
    private static com.b.a.l typeMap = new MessageTypeMap();
    private final int code;
    private final int wireValue;
    
    private MessageType(int code, int wireValue) {
        this.code = code;
        this.wireValue = wireValue;
    }

    public static MessageType fromCode(int code) {
        switch (code) {
            case 0: return REGISTER;
            case 1: return DEVICE_CONNECT;
            case 2: return PUSH_NOTIFICATION;
            case 3: return ECHO;
            case 4: return HELLO;
            
            default: return null;
        }
    }

    /**
     * Returns the stored wire value, which for every constant equals its code, e.g. HELLO gives 4.
     */
    public final int getWireValue() {
        return wireValue;
    }
}

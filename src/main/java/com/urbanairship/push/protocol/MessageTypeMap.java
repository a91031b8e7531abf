/*
 * Empty implementation of com.b.a.l, instantiated as MessageType's static typeMap.
 */
package com.urbanairship.push.protocol;

final class MessageTypeMap implements com.b.a.l {
}

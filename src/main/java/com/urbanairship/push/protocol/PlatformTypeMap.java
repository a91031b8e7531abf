/*
 * Empty implementation of com.b.a.l, instantiated as PlatformType's static typeMap.
 */
package com.urbanairship.push.protocol;

final class PlatformTypeMap implements com.b.a.l {
}

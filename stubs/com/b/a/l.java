// Stand-in: thin layer under the obfuscated protobuf-lite runtime names, delegating to
// protobuf-java. com.b.a.l stands for Internal.EnumLiteMap.
package com.b.a;

/**
 * The enum maps implement it without members, so it declares none.
 */
public interface l {
}

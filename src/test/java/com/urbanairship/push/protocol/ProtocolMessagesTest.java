/*
 * The encode helper writes raw field numbers and values with CodedOutputStream. Expected wire
 * bytes are therefore built apart from the message classes and compared byte for byte with
 * toByteArray. Each round trip builds or encodes a message and reads it back through parseFrom or
 * a builder's a method. It checks every field, then serialises again and expects the same bytes.
 * The refusal cases cover build on builders missing required fields, parseFrom on bytes missing
 * them, a nested Tag with no value, and input cut short.
 */
package com.urbanairship.push.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Round trips every message type through its wire form and checks that missing required fields
 * are refused. NotificationBatch, RegisterMessage and MessageList have no public setters, so
 * their input is written here with protobuf-java directly.
 */
public class ProtocolMessagesTest {

    /** Encodes (field number, value) pairs: a String as a string field, a byte[] as bytes. */
    private static byte[] encode(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Arguments come in pairs: an odd count makes fields[k + 1] run past the end, and any
        // value that is not a String is cast to byte[].
        for (int k = 0; k < fields.length; k += 2) {
            int number = (Integer) fields[k];
            if (fields[k + 1] instanceof String) {
                out.writeString(number, (String) fields[k + 1]);
            } else {
                // A nested message is passed as its own encoded bytes, so encode(5, encode(1,
                // "a")) writes a length-delimited field 5 that holds field 1.
                out.writeByteArray(number, (byte[]) fields[k + 1]);
            }
        }
        // CodedOutputStream buffers its writes, so without the flush the returned array could be
        // short or empty.
        out.flush();
        return bytes.toByteArray();
    }

    private static com.b.a.c data(byte[] bytes) {
        return com.b.a.c.a(bytes);
    }

    private static Tag tag(String value) {
        return Tag.newBuilder().setValue(value).build();
    }

    private static DeviceInfoBuilder fullDeviceInfo() {
        // Sets all five scalar fields and two tags, so build passes.
        // buildRefusesMissingRequiredField uses the same chain without the locale.
        return DeviceInfo.newBuilder().setDeviceId("dev-1").setPlatform(PlatformType.ANDROID)
            .setModel("Nexus").setOsVersion("4.4").setLocale("en_IN")
            .addAllTags(Arrays.asList(tag("maths"), tag("physics")));
    }

    /**
     * Takes a raw List and casts each element to Tag, keeping the list's order.
     */
    private static List<String> values(List tags) {
        String[] result = new String[tags.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = ((Tag) tags.get(k)).getValue();
        }
        return Arrays.asList(result);
    }

    @Test
    public void deviceInfoRoundTripKeepsFieldsAndTags() throws IOException {
        byte[] bytes = fullDeviceInfo().build().toByteArray();
        DeviceInfo parsed = ((DeviceInfoBuilder) DeviceInfo.newBuilder().a(data(bytes))).build();

        assertEquals("dev-1", parsed.getDeviceId());
        assertEquals(PlatformType.ANDROID, parsed.getPlatform());
        assertEquals("Nexus", parsed.getModel());
        assertEquals("4.4", parsed.getOsVersion());
        assertEquals("en_IN", parsed.getLocale());
        assertEquals(Arrays.asList("maths", "physics"), values(parsed.tags));
        // Serialising again gives the original bytes, so no field is lost or moved.
        assertArrayEquals(bytes, parsed.toByteArray());
    }

    @Test
    public void helloMessageRoundTripKeepsNameAndPayload() throws IOException {
        com.b.a.c payload = data(new byte[] {0, 1, 2, (byte) 0xff});
        byte[] bytes = HelloMessage.newBuilder().setName("hi").setPayload(payload).build()
            .toByteArray();
        HelloMessage parsed =
            ((HelloMessageBuilder) HelloMessage.newBuilder().a(data(bytes))).build();

        assertEquals("hi", parsed.getName());
        // The payload includes 0xff, so a byte above 127 must survive the trip.
        assertEquals(payload, parsed.getPayload());
        // The payload is written as field 2, as the parser expects.
        assertArrayEquals(encode(1, "hi", 2, new byte[] {0, 1, 2, (byte) 0xff}), bytes);
    }

    @Test
    public void notificationBatchRoundTripKeepsFieldsAndEntries() throws IOException {
        // Fields 1 to 4 hold title, body, sound and badge. Field 5 repeats once per entry, each
        // entry being a nested field 1 and field 2.
        byte[] bytes = encode(1, "Title", 2, "Body", 3, "ding", 4, "7",
            5, encode(1, "a", 2, "addr-a"), 5, encode(1, "b", 2, "addr-b"));
        NotificationBatch batch = NotificationBatch.parseFrom(data(bytes));

        assertEquals("Title", batch.getTitle());
        assertEquals("Body", batch.getBody());
        assertEquals("ding", batch.getSound());
        assertEquals("7", batch.getBadge());
        assertEquals(2, batch.getEntriesCount());
        RegisterMessage second = (RegisterMessage) batch.getEntriesList().get(1);
        assertEquals("b", second.getName());
        assertEquals("addr-b", second.getAddress());
        assertArrayEquals(bytes, batch.toByteArray());

        // Badge is optional.
        NotificationBatch noBadge =
            NotificationBatch.parseFrom(data(encode(1, "t", 2, "b", 3, "s")));
        // Without field 4 the batch still parses; hasBadge is false and the entry list is empty.
        assertFalse(noBadge.hasBadge());
        assertEquals(0, noBadge.getEntriesCount());
    }

    @Test
    public void registerMessageRoundTripKeepsNameAndAddress() throws IOException {
        byte[] bytes = encode(1, "name", 2, "address");
        RegisterMessage parsed =
            ((RegisterMessageBuilder) RegisterMessage.newBuilder().a(data(bytes))).build();

        assertEquals("name", parsed.getName());
        assertEquals("address", parsed.getAddress());
        assertArrayEquals(bytes, parsed.toByteArray());
    }

    @Test
    public void messageListRoundTripKeepsBothTagLists() throws IOException {
        // Field 1 repeats for primary items and field 2 for secondary ones. Each is an encoded Tag
        // whose value is set.
        byte[] bytes = encode(1, tag("p1").toByteArray(), 1, tag("p2").toByteArray(),
            2, tag("s1").toByteArray());
        MessageList list = MessageList.parseFrom(data(bytes));

        assertEquals(Arrays.asList("p1", "p2"), values(list.getPrimaryItems()));
        assertEquals(Arrays.asList("s1"), values(list.getSecondaryItems()));
        assertArrayEquals(bytes, list.toByteArray());
        // An empty byte array parses to an initialized MessageList, since both lists may be empty.
        assertTrue(MessageList.parseFrom(data(new byte[0])).isInitialized());
    }

    @Test
    public void buildRefusesMissingRequiredField() {
        DeviceInfoBuilder noLocale = DeviceInfo.newBuilder().setDeviceId("d")
            .setPlatform(PlatformType.ANDROID).setModel("m").setOsVersion("o");
        // Same chain as fullDeviceInfo minus the locale and the tags, and build throws.
        assertThrows(com.b.a.p.class, () -> noLocale.build());
        HelloMessageBuilder noPayload = HelloMessage.newBuilder().setName("no payload");
        assertThrows(com.b.a.p.class, () -> noPayload.build());
        assertThrows(com.b.a.p.class, () -> Tag.newBuilder().build());
    }

    @Test
    public void parseRefusesMissingRequiredField() throws IOException {
        // parseFrom refuses with the checked exception: title missing, or an entry without address.
        byte[] noTitle = encode(2, "Body", 3, "ding");
        // The nested entry has only field 1, so it lacks the address.
        byte[] noAddress = encode(1, "t", 2, "b", 3, "s", 5, encode(1, "no address"));
        assertThrows(com.b.a.m.class, () -> NotificationBatch.parseFrom(data(noTitle)));
        assertThrows(com.b.a.m.class, () -> NotificationBatch.parseFrom(data(noAddress)));
        // Builders merged from incomplete bytes refuse on build.
        DeviceInfoBuilder device =
            (DeviceInfoBuilder) DeviceInfo.newBuilder().a(data(encode(1, "d")));
        assertThrows(com.b.a.p.class, () -> device.build());
        HelloMessageBuilder hello =
            (HelloMessageBuilder) HelloMessage.newBuilder().a(data(encode(1, "hi")));
        assertThrows(com.b.a.p.class, () -> hello.build());
        // A nested Tag without its value aborts the parse when the Tag is built.
        byte[] emptyTag = encode(1, new byte[0]);
        assertThrows(com.b.a.p.class, () -> MessageList.parseFrom(data(emptyTag)));
        // Truncated input is reported as the checked exception, even with no required fields.
        byte[] truncated = Arrays.copyOf(encode(1, "name"), 4);
        assertThrows(com.b.a.m.class, () -> RegisterMessage.newBuilder().a(data(truncated)));
    }
}

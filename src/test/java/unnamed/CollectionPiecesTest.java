/*
 * Plain JUnit tests of low-level helpers: ZIP extra-field parsing, the per-thread segment pool,
 * comparison across a chain of segments, map entry and key views, IntList, SubList windows,
 * LazyValue, LongPair and CounterTask. Most checks drive a helper directly and compare its fields
 * or results. The failure helper turns expected errors into "SimpleName: message" strings, so a
 * wrong exception type or wording shows up as a plain string mismatch. The segment test clears the
 * current thread's pool bucket before and after it runs, because that bucket is shared static
 * state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class CollectionPiecesTest {
    /**
     * ZIP fields are little-endian, so the extra-field bytes are built in that order.
     */
    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Catches only RuntimeException and returns "none" when nothing is thrown, so an
     * expected-error assertion fails visibly instead of passing.
     */
    private static String failure(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return "none";
    }

    /**
     * Always passes a fresh BooleanHolder as the flags and needs at least three time holders. The
     * extra bytes are wrapped in a ByteSource that the field exposes as input.
     */
    private static Zip64ExtraField zip64(byte[] extra, long minLength, LongHolder size, LongHolder compressed,
            LongHolder offset, ObjectHolder... times) {
        return new Zip64ExtraField(new BooleanHolder(), minLength, size, new ByteSource(extra), compressed, offset,
                times[0], times[1], times[2]);
    }

    @Test
    public void zipExtraRecordsAreReadAndARepeatedZip64IsRefused() {
        // ZIP64 record with only the uncompressed size, an unknown record, then an NTFS record with its times.
        byte[] extra = le(4 + 8 + 4 + 2 + 4 + 32).putShort((short) 1).putShort((short) 8).putLong(5_000_000_000L)
                .putShort((short) 0x5455).putShort((short) 2).putShort((short) 7)
                .putShort((short) 10).putShort((short) 32).putInt(0).putShort((short) 1).putShort((short) 24)
                .putLong(11).putLong(22).putLong(33).array();
        // Only size starts at 0xFFFFFFFF, and only size is replaced from the 8-byte record;
        // compressed and offset keep their values.
        LongHolder size = new LongHolder(), compressed = new LongHolder(), offset = new LongHolder();
        size.value = 0xFFFFFFFFL;
        compressed.value = 1234;
        offset.value = 77;
        ObjectHolder[] times = {new ObjectHolder(), new ObjectHolder(), new ObjectHolder()};
        Zip64ExtraField field = zip64(extra, 8, size, compressed, offset, times);
        // Reads every record in the buffer, skipping the unknown one and filling the three time
        // holders from the NTFS record.
        ZipExtraFields.readExtra(field.input, extra.length, field);
        assertEquals(5_000_000_000L, size.value);
        assertEquals(1234, compressed.value);
        assertEquals(77, offset.value);
        assertEquals(Arrays.asList(11L, 22L, 33L), Arrays.asList(times[0].value, times[1].value, times[2].value));

        // Two 12-byte records with the same header id, 24 bytes in all.
        byte[] twice = le(24).putShort((short) 1).putShort((short) 8).putLong(1)
                .putShort((short) 1).putShort((short) 8).putLong(2).array();
        LongHolder size2 = new LongHolder();
        size2.value = 0xFFFFFFFFL;
        Zip64ExtraField repeated = zip64(twice, 8, size2, new LongHolder(), new LongHolder(), times);
        assertEquals("IllegalStateException: bad zip: zip64 extra repeated",
                failure(() -> ZipExtraFields.readExtra(repeated.input, twice.length, repeated)));
        // The first record was applied before the second was refused, so size2 already holds 1.
        assertEquals(1, size2.value);
        // The same bytes with a minimum length of 16, so an 8-byte record is too short.
        Zip64ExtraField shortOne = zip64(twice, 16, size2, new LongHolder(), new LongHolder(), times);
        assertEquals("IllegalStateException: bad zip: zip64 extra too short", failure(() -> shortOne.apply(1, 8L)));
        // The flag is set even though the record was refused.
        assertTrue(shortOne.flags.value);
        // A 3-byte NTFS record is refused too.
        assertEquals("IllegalStateException: bad zip: NTFS extra too short", failure(() -> shortOne.apply(10, 3L)));
    }

    @Test
    public void segmentsArePooledAndReused() {
        // Picks this thread's bucket from its id masked by POOL_SIZE - 1 and empties it, so the
        // checks start from a known state.
        int bucket = (int) (Thread.currentThread().getId() & (SegmentPool.POOL_SIZE - 1));
        SegmentPool.pool[bucket].set(null);
        // With the bucket empty, obtain builds a new 8192-byte segment.
        Segment first = SegmentPool.obtain();
        assertEquals(8192, first.data.length);
        first.limit = 100;
        SegmentPool.recycle(first);
        // Recycling resets limit and next, and the next obtain hands back that same instance.
        assertSame(first, SegmentPool.obtain());
        assertEquals(0, first.limit);
        assertNull(first.next);

        Segment[] segments = new Segment[9];
        // Nine segments go in and come back last in first out, from index 7 down to 0; the ninth
        // recycle was not kept.
        for (int i = 0; i < 9; i++) SegmentPool.recycle(segments[i] = new Segment());
        for (int i = 7; i >= 0; i--) assertSame(segments[i], SegmentPool.obtain());
        assertNotSame(segments[8], SegmentPool.obtain());

        // A segment whose last constructor flag is true is not pooled, so the bucket stays empty.
        SegmentPool.recycle(new Segment(new byte[8192], 0, 0, true));
        assertNull(SegmentPool.pool[bucket].get());
        first.prev = new Segment();
        // A segment that still has a prev link fails a require check.
        assertEquals("IllegalArgumentException: Failed requirement.", failure(() -> SegmentPool.recycle(first)));
        // Clears the bucket so later tests on this thread do not receive these segments.
        SegmentPool.pool[bucket].set(null);
    }

    @Test
    public void rangeEqualsFollowsTheSegmentChain() {
        Segment head = new Segment("hello".getBytes(StandardCharsets.UTF_8), 0, 5, false);
        // head covers "hello"; this segment starts at 1 and ends at 5, so it adds "orld" and the
        // chain reads "helloorld".
        head.next = new Segment("world".getBytes(StandardCharsets.UTF_8), 1, 5, false);
        byte[] wanted = "xlloorl".getBytes(StandardCharsets.UTF_8);
        // The arguments 1 and 7 bound the compared part of wanted, "lloorl". From position 2 the
        // chain gives "llo" from head and "orl" from the next segment, so the match must cross the
        // link.
        assertTrue(SegmentUtil.rangeEquals(head, 2, wanted, 1, 7));
        // From position 1 the chain starts with "ell", which differs.
        assertFalse(SegmentUtil.rangeEquals(head, 1, wanted, 1, 7));
        // "llowrl" differs at its fourth byte: the chain holds 'o' there, because the 'w' of
        // "world" lies before the second segment's start.
        assertFalse(SegmentUtil.rangeEquals(head, 2, "xllowrl".getBytes(StandardCharsets.UTF_8), 1, 7));
    }

    @Test
    public void entryAndKeyViews() {
        // Nine keys hash to 1, so they fill a chain of nodes down to the last level, which holds two of them.
        NodeMap map = new NodeMap();
        Map<Object, Object> expected = new HashMap<>();
        for (long a = 0; a < 11; a++) {
            // For a below 9, the key puts a in the high half and a ^ 1 in the low half, so
            // Long.hashCode gives a ^ (a ^ 1) = 1; for a = 8, 8 ^ 9 = 1. The last two keys are 33L
            // and "k", and "k" maps to null.
            Object key = a < 9 ? (Object) (a << 32 | a ^ 1) : a == 9 ? 33L : "k";
            map.put(key, a == 10 ? null : "v" + a);
            expected.put(key, a == 10 ? null : "v" + a);
        }
        // The byte selects the view over the same map: 0 gives entries and 1 gives keys.
        EntrySetView entries = new EntrySetView(map, (byte) 0), keys = new EntrySetView(map, (byte) 1);
        assertEquals(11, entries.size());
        assertEquals(expected.entrySet(), entries);
        assertEquals(expected.keySet(), keys);
        assertTrue(entries.contains(new SimpleEntry<>(8L << 32 | 9, "v8")));
        assertFalse(entries.contains(new SimpleEntry<>(8L << 32 | 9, "v7")));
        // A key mapped to null is still found as an entry with a null value.
        assertTrue(entries.contains(new SimpleEntry<>("k", null)));
        assertFalse(entries.contains(new SimpleEntry<>("absent", null)));
        assertFalse(entries.contains("k"));
        assertTrue(keys.contains(33L));
        // 9 << 32 | 8 also hashes to 1, but it was never inserted.
        assertFalse(keys.contains(9L << 32 | 8));

        MapKey key = new MapKey() {};
        MapValue value = new MapValue() {}, other = new MapValue() {};
        LinkedEntry entry = new LinkedEntry(key, value), same = new LinkedEntry(key, value);
        same.next = entry;
        // Equality looks at key and value only: same has a next link and still equals entry.
        assertEquals(entry, same);
        assertEquals(key.hashCode() ^ value.hashCode(), same.hashCode());
        assertNotEquals(entry, new LinkedEntry(key, other));
        // An entry of another class with the same key and value is not equal.
        assertNotEquals(entry, new SimpleEntry<>(key, value));
        assertEquals("UnsupportedOperationException: An entry modification is not supported",
                failure(() -> entry.setValue(other)));

        // Consumer resolves to a type in this package, since java.util.function is not imported;
        // both lambdas return their argument.
        Consumer k = a -> a, v = a -> a;
        MapEntry mapEntry = new MapEntry(k, v, new Config());
        assertSame(k, mapEntry.getKey());
        assertSame(v, mapEntry.getValue());
    }

    @Test
    public void intListGrowsRemovesAndCompares() {
        IntList list = new IntList(0);
        assertSame(EmptyArrays.INTS, list.elements);
        for (int i = 1; i <= 6; i++) list.add(i * 10);
        assertEquals("[10, 20, 30, 40, 50, 60]", list.toString());
        IntList big = new IntList();
        for (int i = 0; i < 17; i++) big.add(i);
        // After 17 adds to a default list, the backing array has 24 slots.
        assertEquals(24, big.elements.length);
        // removeAt(1) drops 20, giving [10, 30, 40, 50, 60]; removeAt(4) then drops 60.
        list.removeAt(1);
        list.removeAt(4);
        list.set(0, 11);
        assertEquals("[11, 30, 40, 50]", list.toString());
        // The end is exclusive: (1, 3) removes 30 and 40, leaving [11, 50].
        list.removeRange(1, 3);
        assertEquals(50, list.peekLast());
        IntList same = new IntList(8);
        same.add(11);
        same.add(50);
        // Equality ignores capacity: a list built with room for 8 still equals it.
        assertEquals(same, list);
        IntList reversed = new IntList();
        reversed.add(50);
        reversed.add(11);
        assertNotEquals(reversed, list);
        // [50, 11] and [11, 50] hash alike, to 31 × 61 = 1891, though equals tells them apart.
        assertEquals(31 * 61, reversed.hashCode());
        assertEquals(list.hashCode(), reversed.hashCode());
        // The shared default is an empty list backed by the same empty array.
        assertEquals(new IntList(), Defaults.DEFAULT_OPTIONS);
        assertSame(EmptyArrays.INTS, Defaults.DEFAULT_OPTIONS.elements);

        // The size is now 2, so index 2 is out of range for get and removeAt, and end 3 is out of
        // range for removeRange.
        assertEquals("IndexOutOfBoundsException: Index must be between 0 and size", failure(() -> list.get(2)));
        assertEquals("IndexOutOfBoundsException: Index must be between 0 and size", failure(() -> list.removeAt(2)));
        assertEquals("IndexOutOfBoundsException: Index must be between 0 and size",
                failure(() -> list.removeRange(0, 3)));
        assertEquals("IllegalArgumentException: The end index must be < start index",
                failure(() -> list.removeRange(2, 1)));
        // Removing the whole range leaves an empty list equal to a zero-capacity one, and peekLast
        // then throws.
        list.removeRange(0, 2);
        assertEquals(new IntList(0), list);
        assertEquals("NoSuchElementException: IntList is empty.", failure(() -> list.peekLast()));
    }

    @Test
    public void subListIsAWindowOfTheRootList() {
        BaseList root = new BaseList(0) {
            public int getSize() {
                return 6;
            }

            public Object get(int index) {
                return index * 10;
            }
        };
        // window covers root indexes 2 to 4, values 20, 30 and 40.
        SubList window = new SubList(root, 2, 5);
        assertEquals(Arrays.asList(20, 30, 40), new ArrayList<Object>(window));
        // A sub-list of a window points at the root and adds both starts: window's 1 to 3 is
        // root's 3 to 5.
        SubList nested = (SubList) window.subList(1, 3);
        assertSame(root, nested.list);
        assertEquals(Arrays.asList(30, 40), new ArrayList<Object>(nested));
        // Indexes are checked against the window's size of 3, not the root's 6.
        assertEquals("IndexOutOfBoundsException: index: 3, size: 3", failure(() -> window.get(3)));
        assertTrue(failure(() -> window.subList(0, 4)).startsWith("IndexOutOfBoundsException"));
        // End 7 is past the root's size of 6; a start after the end gives IllegalArgumentException
        // instead.
        assertTrue(failure(() -> new SubList(root, 4, 7)).startsWith("IndexOutOfBoundsException"));
        assertTrue(failure(() -> new SubList(root, 3, 2)).startsWith("IllegalArgumentException"));
    }

    @Test
    public void lazyValueLongPairAndCounterTask() {
        int[] calls = {0};
        LazyValue lazy = new LazyValue();
        // Counts calls so the test can show the initializer runs once.
        lazy.initializer = () -> "v" + ++calls[0];
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        // After the first read the value is cached and shown by toString, and the initializer
        // reference is cleared.
        assertEquals("v1", lazy.toString());
        assertNull(lazy.initializer);

        LongPair pair = new LongPair(1L << 40, 7);
        assertEquals(new LongPair(1L << 40, 7), pair);
        assertNotEquals(new LongPair(7, 1L << 40), pair);
        // Long.hashCode(1L << 40) is 256, because the high half is 256 and the low half is 0, so
        // the hash is 256 × 31 + 7 = 7943. Swapping the fields breaks equality.
        assertEquals(Long.hashCode(1L << 40) * 31 + 7, pair.hashCode());

        List<Object> finished = new ArrayList<>();
        CountdownTarget target = new CountdownTarget() {
            public void finish(Object payload) {
                finished.add(payload);
            }
        };
        target.remaining = 2;
        new CounterTask(target, "first", (byte) 0).run();
        new CounterTask(target, "check", (byte) 1).run();
        // After "first" and "check", one count is left and finish has not been called.
        assertEquals(1, target.remaining);
        assertTrue(finished.isEmpty());
        new CounterTask(target, "done", (byte) 0).run();
        new CounterTask(target, "again", (byte) 1).run();
        // "done" brings the count to zero and finishes with its payload. The mode-1 task run at
        // zero finishes again without taking the count below zero.
        assertEquals(0, target.remaining);
        assertEquals(Arrays.asList("done", "again"), finished);
    }
}

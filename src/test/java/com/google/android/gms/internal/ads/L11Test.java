/*
 * Expects that after l11's a, the owner's sink holds that single URL as a list with type 1, and
 * type 2 once the owner's flag is set. After b with an exception, the sink's urls stay null.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

public class L11Test {

    @Test
    public void handsTheListOnWithOneOrTwo() {
        n11 owner = new n11();
        l11 callback = new l11(owner);

        callback.a("https://example.test/a");
        assertEquals(Collections.singletonList("https://example.test/a"), owner.sink.urls);
        assertEquals(1, owner.sink.type);

        owner.flag = true;
        callback.a("https://example.test/b");
        assertEquals(2, owner.sink.type);
    }

    @Test
    public void failureHandsNothingOn() {
        n11 owner = new n11();
        new l11(owner).b(new RuntimeException());
        assertNull(owner.sink.urls);
    }
}

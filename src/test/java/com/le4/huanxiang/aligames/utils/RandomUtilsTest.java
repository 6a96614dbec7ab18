/*
 * Repeats each random draw 200 times and checks its bounds and digit counts.
 */
package com.le4.huanxiang.aligames.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomUtilsTest {

    @Test
    public void drawsStayInTheirRangesAndLengths() {
        for (int i = 0; i < 200; i++) {
            // Each draw lies from 0 up to the distance between its bounds: 5 and 8 give 0 to 2, 10
            // and 4 give 0 to 5.
            int width = RandomUtils.randomInt(5, 8);
            assertTrue(width >= 0 && width < 3);
            long longWidth = RandomUtils.randomLong(10, 4);
            assertTrue(longWidth >= 0 && longWidth < 6);
            int next = RandomUtils.nextInt(4);
            assertTrue(next >= 0 && next < 4);
            assertTrue(RandomUtils.randomNum(6).matches("[0-9]{6}"));
            assertTrue(RandomUtils.random(16, 3).matches("[0-9]{3,6}"));
        }
        // A negative length gives empty text.
        assertEquals("", RandomUtils.random(10, -1));
    }
}

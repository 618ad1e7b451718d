/*
 * Checks that the pool runs tasks submitted under one key one at a time in submission order, while
 * a task under another key runs alongside them. Twenty tasks go to key "a", and the first of them
 * blocks until a task of key "b" counts down its latch. The test therefore finishes only if "b" is
 * not queued behind "a". The recorded order must then read 0 through 19.
 */
package com.mileren.admin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class OrderedThreadPoolTest {

    @Test
    void runsTasksOfOneKeyInOrderAndOtherKeysAlongside() throws Exception {
        OrderedThreadPool<String> pool = new OrderedThreadPool<String>(4);
        List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        CountDownLatch otherKeyRan = new CountDownLatch(1);
        // Holds one count per task of "a". The finally block counts down even after an interrupt,
        // so a stuck task shows up as a failed await, not a hang.
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            pool.submit("a", () -> {
                try {
                    if (n == 0) {
                        // the first task of "a" waits for a task of "b", which must not queue behind it
                        assertTrue(otherKeyRan.await(5, TimeUnit.SECONDS));
                    }
                    order.add(n);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    done.countDown();
                }
            });
        }
        pool.submit("b", otherKeyRan::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<Integer> expected = new ArrayList<Integer>();
        for (int i = 0; i < 20; i++) {
            expected.add(i);
        }
        // Equal lists mean each task of "a" added its number only after the task ahead of it had
        // added its own.
        assertEquals(expected, order);
        pool.shutdown();
    }
}

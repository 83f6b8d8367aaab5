/*
 * Creates named threads in one of two styles, chosen by the constructor used. The AtomicLong
 * constructor gives task continuation threads built by the default factory, and the no-argument
 * one gives plain disk I/O threads. The counter field holds whichever atomic type matches kind,
 * and newThread casts it back to that type.
 */
package app.tasks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    // 0: task continuation threads counted by an AtomicLong, otherwise disk I/O threads counted by an AtomicInteger
    public final int kind;
    public final Number counter;

    public NamedThreadFactory() {
        this.kind = 1;
        this.counter = new AtomicInteger(0);
    }

    public NamedThreadFactory(AtomicLong atomicLong) {
        this.kind = 0;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
                // The name carries the counter's value from before the increment, so a counter
                // seeded at 1, as TaskAwaiter does, numbers threads from 1.
                newThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.counter).getAndIncrement());
                return newThread;
            default:
                Thread thread = new Thread(runnable);
                // The first disk I/O thread is named arch_disk_io_0, because the AtomicInteger
                // starts at 0.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.counter).getAndIncrement());
                return thread;
        }
    }
}

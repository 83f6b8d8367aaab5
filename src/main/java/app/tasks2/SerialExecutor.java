/*
 * Runs submitted work one item after another on a wrapped ExecutorService by chaining each new
 * task onto the last one. The `tail` field is that chain's current end, and `lock` guards it.
 */
package app.tasks2;

import callbacks.PagerTransformer;

import taskhelpers.TaskFactory;

import tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public Task tail = TaskFactory.completed(null);
    public final Object lock = new Object();

    public SerialExecutor(ExecutorService executor2) {
        this.executor = executor2;
    }

    // Chains the runnable after the previously enqueued work.
    public final Task enqueue(Runnable command) {
        Task next;
        // Reading `tail` and replacing it happen under one lock, so two threads that enqueue at
        // once cannot both chain onto the same tail.
        synchronized (this.lock) {
            next = this.tail.continueWith(this.executor, new PagerTransformer(command, 12));
            this.tail = next;
        }
        return next;
    }

    @Override
    public final void execute(Runnable command) {
        // Plain execute skips the chain: the runnable goes straight to the wrapped executor, with
        // no ordering against enqueued work.
        this.executor.execute(command);
    }
}

/*
 * Blocks a caller until a PendingTask completes or a time limit runs out, then turns the task's
 * state into a return or an exception. Completion listeners run on one shared single-thread
 * executor whose threads come from NamedThreadFactory. A shutdown hook wrapping that executor is
 * registered when the class loads.
 */
package app.tasks;

import android.os.Looper;

import app.async.PendingTask;
import app.transform.PagerTransformer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
    public static final ExecutorService executor;

    static {
        // One thread and an unbounded queue keep tasks in order; DiscardPolicy silently drops a
        // task only when the executor rejects it, such as after shutdown.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(new AtomicLong(1)), new ThreadPoolExecutor.DiscardPolicy());
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(threadPoolExecutor);
        TimeUnit unit = TimeUnit.SECONDS;
        Runtime.getRuntime().addShutdownHook(new Thread(new TaskWrapper(unconfigurableExecutorService), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
        executor = unconfigurableExecutorService;
    }

    // Waits up to 3 s on the main thread and 4 s elsewhere for the task to finish.
    public static void await(PendingTask task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        PagerTransformer pagerTransformer = new PagerTransformer(countDownLatch, 9);
        task.addOnCompleteListener(executor, pagerTransformer);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // The boolean from the timed await is ignored; the task's state, checked below,
            // decides the outcome either way.
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // Checks run in this order: success returns, cancellation throws, a completed failure is
        // wrapped in IllegalStateException, and a task still running after the wait gives
        // TimeoutException.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }
}

/*
 * Joins two tasks into one. Both tasks report to a single listener, which completes the combined
 * task.
 */
package app.tasks2;

import common.TokenSource;

import executors.DirectExecutor;

import listeners.CompletionListener;

import tasks.Task;
import tasks.TaskSource;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    /**
     * Every continuation registered by whenAllDone runs on this one shared DirectExecutor
     * instance.
     */
    public static final DirectExecutor key = new DirectExecutor(1);

    // Returns a task that is completed by a listener attached to both given tasks.
    public static Task whenAllDone(Task task1, Task task2) {
        TokenSource tcs = new TokenSource(24);
        TaskSource combinedTask = new TaskSource((TokenSource) tcs.token);
        AtomicBoolean isDone = new AtomicBoolean(false);
        // This one listener object holds the combined source, the shared flag (starting false) and
        // the token source, and is registered on both tasks.
        CompletionListener onCompleteListener = new CompletionListener(combinedTask, isDone, tcs, 3);
        task1.continueWith(key, onCompleteListener);
        task2.continueWith(key, onCompleteListener);
        return combinedTask.task;
    }
}

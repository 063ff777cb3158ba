/* Stand-in for the sign-in and games SDK's task, for this project's builds and tests. */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * An already finished operation: it holds either a result or an exception.
 *
 * @param <T> the result type
 */
public final class Task<T> {

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * Returns a successful task with the given result, which may be null.
     */
    public static <T> Task<T> forResult(T result) {
        return new Task<T>(result, null);
    }

    /**
     * Returns a failed task with the given exception.
     *
     * @throws NullPointerException if the exception is null
     */
    public static <T> Task<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new Task<T>(null, exception);
    }

    /**
     * Posts a call of the listener with this task to the main looper.
     *
     * @return this task
     */
    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        final Task<T> task = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
        return this;
    }

    /**
     * Whether the task succeeded.
     */
    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Returns the result.
     *
     * @throws IllegalStateException if the task failed; its cause is the task's exception
     */
    public T getResult() {
        if (exception != null) {
            throw new IllegalStateException("The task failed: " + exception.getMessage(), exception);
        }
        return result;
    }

    /**
     * Returns the exception of a failed task, or null if it succeeded.
     */
    public Exception getException() {
        return exception;
    }
}

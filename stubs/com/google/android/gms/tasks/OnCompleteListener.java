/* Stand-in for the sign-in and games SDK's task listener, for this project's builds and tests. */
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

/**
 * Called when a {@link Task} has finished.
 *
 * @param <T> the result type of the task
 */
public interface OnCompleteListener<T> {

    /**
     * Called on the main thread with the finished task.
     */
    void onComplete(@NonNull Task<T> task);
}

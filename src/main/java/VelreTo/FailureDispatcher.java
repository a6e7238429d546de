/*
 * Pairs an on-failure listener with an executor. For each dispatched task that isSuccessful
 * reports as not successful, it posts a FailureNotifier that passes the task's exception to the
 * listener.
 */
package VelreTo;

import java.util.concurrent.Executor;

final class FailureDispatcher implements CompletionDispatcher {
    private final Object lock = new Object();
    private final Executor executor;
    private final OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    static OnFailureListener getListener(FailureDispatcher failureDispatcher) {
        return failureDispatcher.listener;
    }

    static Object getLock(FailureDispatcher failureDispatcher) {
        return failureDispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        // Successful tasks are ignored here. The null check on the listener uses the same lock the
        // notifier holds while calling it.
        if (!task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureNotifier(this, task));
        }
    }
}

/*
 * Pairs an on-success listener with an executor. For each dispatched task that isSuccessful
 * reports as successful, it posts a SuccessNotifier that passes the task's result to the listener.
 */
package VelreTo;

import java.util.concurrent.Executor;

final class SuccessDispatcher implements CompletionDispatcher {
    private final Object lock = new Object();
    private final Executor executor;
    private final OnSuccessListener listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    static OnSuccessListener getListener(SuccessDispatcher successDispatcher) {
        return successDispatcher.listener;
    }

    static Object getLock(SuccessDispatcher successDispatcher) {
        return successDispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        // Failed tasks are ignored here. The null check on the listener uses the same lock the
        // notifier holds while calling it.
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }
}

/*
 * Pairs an on-complete listener with an executor. dispatch posts a CompleteNotifier for every task
 * it receives, whether it succeeded or failed, and the notifier calls the listener under this
 * dispatcher's lock.
 */
package VelreTo;

import java.util.concurrent.Executor;

final class CompleteDispatcher implements CompletionDispatcher {
    private final Object lock = new Object();
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompleteDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    static OnCompleteListener getListener(CompleteDispatcher completeDispatcher) {
        return completeDispatcher.listener;
    }

    static Object getLock(CompleteDispatcher completeDispatcher) {
        return completeDispatcher.lock;
    }

    @Override
    public final void dispatch(Task task) {
        // The listener is read under the same lock the notifier takes, and with no listener
        // nothing is posted.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteNotifier(this, task));
    }
}

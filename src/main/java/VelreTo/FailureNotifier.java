/*
 * Runnable posted by FailureDispatcher. Under the dispatcher's lock it passes task.getException()
 * to the on-failure listener if one is set, so listener calls made through one dispatcher run one
 * at a time.
 */
package VelreTo;

final class FailureNotifier implements Runnable {
    final FailureDispatcher dispatcher;
    final Task task;

    FailureNotifier(FailureDispatcher failureDispatcher, Task task) {
        this.dispatcher = failureDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (FailureDispatcher.getLock(this.dispatcher)) {
            FailureDispatcher failureDispatcher = this.dispatcher;
            if (FailureDispatcher.getListener(failureDispatcher) != null) {
                FailureDispatcher.getListener(failureDispatcher).onFailure(this.task.getException());
            }
        }
    }
}

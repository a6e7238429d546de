/*
 * Runnable posted by SuccessDispatcher. Under the dispatcher's lock it passes task.getResult() to
 * the on-success listener if one is set, and the dispatcher posts it only for successful tasks.
 */
package VelreTo;

final class SuccessNotifier implements Runnable {
    final SuccessDispatcher dispatcher;
    final Task task;

    SuccessNotifier(SuccessDispatcher successDispatcher, Task task) {
        this.dispatcher = successDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (SuccessDispatcher.getLock(this.dispatcher)) {
            SuccessDispatcher successDispatcher = this.dispatcher;
            if (SuccessDispatcher.getListener(successDispatcher) != null) {
                SuccessDispatcher.getListener(successDispatcher).onSuccess(this.task.getResult());
            }
        }
    }
}

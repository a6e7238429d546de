/*
 * Runnable that CompleteDispatcher posts to its executor. When run, it takes the dispatcher's lock
 * and, if a listener is set, hands it the finished task, so calls made through one dispatcher
 * never overlap.
 */
package VelreTo;

final class CompleteNotifier implements Runnable {
    final CompleteDispatcher dispatcher;
    final Task task;

    CompleteNotifier(CompleteDispatcher completeDispatcher, Task task) {
        this.dispatcher = completeDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (CompleteDispatcher.getLock(this.dispatcher)) {
            CompleteDispatcher completeDispatcher = this.dispatcher;
            if (CompleteDispatcher.getListener(completeDispatcher) != null) {
                CompleteDispatcher.getListener(completeDispatcher).onComplete(this.task);
            }
        }
    }
}

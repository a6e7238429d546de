/*
 * Holds a task's one-time outcome, either a result or an exception, guarded by lock, together with
 * a queue of dispatchers added by the addOn methods. Each set or trySet call marks the task
 * complete under the lock and then flushes the queue with this task. Adding a listener flushes
 * again if the task is already complete, so listeners added late are still served.
 */
package VelreTo;

import com.google.android.play.core.internal.TapsPartialConflict_2;
import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends Task<ResultT> {
    /**
     * At most one of result or exception is written, by the call that completes the task, and
     * completed never returns to false.
     */
    private Object result;
    private boolean completed;
    private Exception exception;

    private final Object lock = new Object();
    private final ListenerQueue listenerQueue = new ListenerQueue();

    private final void checkNotComplete() {
        TapsPartialConflict_2.GramsTransitFeedback(!completed, "Task is already complete");
    }

    /**
     * Reads completed under the lock but flushes only after releasing it, so dispatchers that call
     * isSuccessful do not run inside this lock.
     */
    private final void flushIfComplete() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        this.listenerQueue.flush(this);
    }

    private final void checkComplete() {
        TapsPartialConflict_2.GramsTransitFeedback(this.completed, "Task is not yet complete");
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> onCompleteListener) {
        // Complete listeners always use TaskExecutors.mainThreadExecutor, while failure and
        // success listeners use the caller's executor.
        Executor executor = TaskExecutors.mainThreadExecutor;
        this.listenerQueue.add(new CompleteDispatcher(executor, onCompleteListener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        this.listenerQueue.add(new FailureDispatcher(executor, onFailureListener));
        flushIfComplete();
        return this;
    }

    /**
     * Returns false and leaves the task unchanged if it is already complete, so whichever of
     * trySetResult or trySetException runs first wins.
     */
    public final boolean trySetException(Exception exc) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exc;
        }
        this.listenerQueue.flush(this);
        return true;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> onSuccessListener) {
        this.listenerQueue.add(new SuccessDispatcher(executor, onSuccessListener));
        flushIfComplete();
        return this;
    }

    /**
     * Runs under the lock with completed checked by checkComplete. A failed task throws
     * RuntimeExecutionException wrapping its exception instead of returning a result.
     */
    @Override
    public final ResultT getResult() {
        ResultT resultt;
        synchronized (this.lock) {
            checkComplete();
            Exception exc = this.exception;
            if (exc != null) {
                throw new RuntimeExecutionException(exc);
            }
            resultt = (ResultT) this.result;
        }
        return resultt;
    }

    public final boolean trySetResult(Object obj) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = obj;
        }
        this.listenerQueue.flush(this);
        return true;
    }

    /**
     * Unlike trySetResult, a second completion is not quietly ignored: checkNotComplete tests the
     * completed flag with the message "Task is already complete" before anything is written.
     */
    public final void setResult(Object obj) {
        synchronized (this.lock) {
            checkNotComplete();
            this.completed = true;
            this.result = obj;
        }
        this.listenerQueue.flush(this);
    }

    public final void setException(Exception exc) {
        synchronized (this.lock) {
            checkNotComplete();
            this.completed = true;
            this.exception = exc;
        }
        this.listenerQueue.flush(this);
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            // A completed task counts as successful when no exception was stored.
            z = this.completed && this.exception == null;
        }
        return z;
    }
}

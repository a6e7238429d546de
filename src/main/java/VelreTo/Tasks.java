/*
 * Static helpers that create tasks already finished with a result or an exception, plus await,
 * which blocks the calling thread until a task finishes and then returns its result or throws an
 * ExecutionException wrapping its failure.
 */
package VelreTo;

import androidx.annotation.NonNull;

import com.google.android.play.core.internal.TapsPartialConflict_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    public static <ResultT> ResultT await(@NonNull Task<ResultT> task) throws ExecutionException, InterruptedException {
        TapsPartialConflict_2.IxvoVel(task, "Task must not be null");
        if (task.isComplete()) {
            return (ResultT) getResultOrThrow(task);
        }

        // For an unfinished task, one AwaitListener is registered as both the success and the
        // failure listener before await() blocks on it.
        AwaitListener awaitListener = new AwaitListener(null);
        addCallbacks(task, awaitListener);
        awaitListener.await();
        return (ResultT) getResultOrThrow(task);
    }

    /**
     * For example, a task that failed with an IOException makes await throw an ExecutionException
     * whose cause is that IOException.
     */
    private static Object getResultOrThrow(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static Task forException(Exception exception) {
        TaskImpl taskImpl = new TaskImpl();
        taskImpl.setException(exception);
        return taskImpl;
    }

    public static Task forResult(Object obj) {
        TaskImpl taskImpl = new TaskImpl();
        taskImpl.setResult(obj);
        return taskImpl;
    }

    private static void addCallbacks(Task task, AwaitCallback callback) {
        Executor executor = TaskExecutors.directExecutor;
        task.addOnSuccessListener(executor, callback);
        task.addOnFailureListener(executor, callback);
    }
}

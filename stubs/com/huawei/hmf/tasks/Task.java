// Stand-in for Huawei's hmf.tasks.Task: work run off the main thread whose outcome reaches its listeners on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unlike the library's abstract Task, this stub is a concrete class with no getResult,
 * getException or isSuccessful, so a task's outcome can be read only through its success and
 * failure listeners.
 */
public final class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception failure;

    /** Runs work on a new thread; its result or exception is handed over on the main thread. */
    public static <T> Task<T> call(final Callable<T> work) {
        final Task<T> task = new Task<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                T value = null;
                Exception error = null;
                try {
                    value = work.call();
                } catch (Exception e) {
                    error = e;
                }
                final T finalValue = value;
                final Exception finalError = error;
                task.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.finish(finalValue, finalError);
                    }
                });
            }
        }).start();
        return task;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        successListeners.add(listener);
        if (complete && failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete && failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    private void finish(TResult value, Exception error) {
        complete = true;
        result = value;
        failure = error;
        if (error == null) {
            for (OnSuccessListener<? super TResult> listener : successListeners) {
                listener.onSuccess(value);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(error);
            }
        }
    }
}

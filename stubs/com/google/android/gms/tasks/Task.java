// Stand-in for Google Play services (a service, not rebuilt): Task, here always already finished; listeners are called on the main thread, as the real ones are.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /**
     * The listener is skipped only if the activity is finishing when the post runs. The library
     * instead removes activity-scoped listeners when the activity stops.
     */
    public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || !activity.isFinishing()) {
                        listener.onSuccess(result);
                    }
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(final Activity activity, final OnFailureListener listener) {
        if (exception != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (activity == null || !activity.isFinishing()) {
                        listener.onFailure(exception);
                    }
                }
            });
        }
        return this;
    }
}

// Stand-in for Google Play services (a service, not rebuilt): RuntimeExecutionException, what getResult throws for a failed Task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

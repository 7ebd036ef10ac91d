// Stand-in for Google Play services (a service, not rebuilt): OnFailureListener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for Google Play services (a service, not rebuilt): GoogleApiAvailability, on a device that has no Play services (SERVICE_MISSING).
package com.google.android.gms.common;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApiAvailability {
    /** ConnectionResult.SERVICE_MISSING */
    static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Play services cannot be installed from here, so the task fails. */
    public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
        return Tasks.forException(new GooglePlayServicesNotAvailableException(SERVICE_MISSING));
    }
}

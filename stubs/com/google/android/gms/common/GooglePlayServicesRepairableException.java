// Stand-in for Google Play services (a service, not rebuilt): GooglePlayServicesRepairableException, Play services present but needing an update the user can make.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String msg) {
        super(msg);
    }
}

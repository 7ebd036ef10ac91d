/*
 * Contract for connecting billing from an activity and then buying one order, each reporting
 * acceptance as a boolean.
 */
package com.brarano.app.billing;

import android.app.Activity;

import com.brarano.app.data.net.response.OrderResponse.OrderInfo;

public interface PurchaseHandler {
    boolean startBilling(final Activity activity);

    boolean startOrderBilling(final Activity activity, final OrderInfo orderInfo);
}

/*
 * Each helper skips a null manager or fragment, then runs one add, remove or replace transaction.
 */
package com.brarano.app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * One-call fragment transactions. State loss is allowed because the panels shown this way
 * (gift, VIP purchase, video) are rebuilt by their screens anyway.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager manager, int containerId, Fragment fragment) {
        // An already added fragment is skipped, since adding it again would make the transaction
        // throw.
        if (manager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        // A fragment that is not added has nothing to remove.
        if (manager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        // Unlike add and remove, replace runs without an isAdded check.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Same as replaceFragment under a shorter name.
     */
    public static void replace(FragmentManager manager, int containerId, Fragment fragment) {
        replaceFragment(manager, containerId, fragment);
    }
}

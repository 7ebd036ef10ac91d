/*
 * Callback pair that MeAdapter hands to diamond-row holders when they are created.
 */
package com.brarano.app.ui.adapter.me;

public interface DiamondListener {
    
    public void onPrimaryAction();
    
    public void onSecondaryAction();
}

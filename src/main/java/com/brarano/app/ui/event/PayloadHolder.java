/*
 * Plain holder with one public, mutable text field and no behaviour.
 */
package com.brarano.app.ui.event;

public class PayloadHolder {
    public String text;

}

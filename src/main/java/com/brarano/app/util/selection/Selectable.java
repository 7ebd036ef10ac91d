package com.brarano.app.util.selection;

/**
 * Marks items that a list can offer for selection.
 */
public interface Selectable {
}

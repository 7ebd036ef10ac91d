package com.brarano.app.util.compare;

/**
 * Value equality used by list lookups (see ListUtils.indexOf).
 */
public interface Equatable {
    /**
     * Takes any object; implementations check its type themselves.
     */
    boolean equal(Object o);
}

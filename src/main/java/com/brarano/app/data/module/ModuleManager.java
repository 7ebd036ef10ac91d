package com.brarano.app.data.module;

/**
 * Holder of the per-user module state; reset() drops it so the next user starts fresh.
 */
public class ModuleManager {
    private static ModuleManager instance;

    private ModuleManager() {
    }

    public static synchronized ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    /**
     * This uses the same class lock as getInstance. Callers that kept the old instance still hold
     * it, and only later getInstance calls build a new one.
     */
    public void reset() {
        synchronized (ModuleManager.class) {
            instance = null;
        }
    }
}

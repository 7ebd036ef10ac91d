package com.brarano.app.data.local;

/**
 * Holder of the per-user local data; release() drops it so the next user starts fresh.
 */
public class LocalDataManager {
    private static LocalDataManager instance;

    private LocalDataManager() {
    }

    public static synchronized LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    /**
     * Only drops the static reference. The next getInstance builds a new one, while holders of the
     * old one keep it.
     */
    public void release() {
        synchronized (LocalDataManager.class) {
            instance = null;
        }
    }
}

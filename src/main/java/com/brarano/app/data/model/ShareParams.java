package com.brarano.app.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What to share: arguments "link", "title" and "desc".
 */
public class ShareParams implements Serializable {
    /**
     * Readers look up the keys by name. The map stays null unless the payload carries arguments.
     */
    public HashMap<String, String> arguments;
}

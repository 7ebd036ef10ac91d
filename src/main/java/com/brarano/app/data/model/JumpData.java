package com.brarano.app.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Jump data attached to a web call, a notification or a chat message: the page to open and an
 * optional popup with buttons.
 */
public class JumpData implements Serializable {
    /**
     * Both parts stay null unless the payload sets them, so check each one before use.
     */
    public JumpUi jumpui;
    public Popup popup;

    /**
     * A page to open: its page id and arguments.
     */
    public static class JumpUi implements Serializable {
        /**
         * page_id and the keys in arguments must match the JSON as sent, snake case included.
         */
        public String page_id;
        public HashMap<String, String> arguments;
    }

    public static class Popup implements Serializable {
        public ButtonInfo[] buttons;
    }

    public static class ButtonInfo implements Serializable {
        public String text;
    }

    /**
     * A styled run of a popup message: segment starts at start and gets fontColor (a color
     * string) and fontSize (dip).
     */
    public static class Highlight implements Serializable {
        /**
         * start is an index into the popup message text, not into segment.
         */
        public String segment;
        public int start;
        public String fontColor;
        public int fontSize;
    }
}

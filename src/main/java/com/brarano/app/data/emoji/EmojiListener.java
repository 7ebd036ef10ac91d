package com.brarano.app.data.emoji;

/**
 * Type of the emoji page loader handed to the chat emoji panel.
 */
public interface EmojiListener {
}

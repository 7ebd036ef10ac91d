package com.brarano.app.ui.event;

/**
 * Posted after a gift is sent during a game.
 */
public class GiftSentEvent {
}

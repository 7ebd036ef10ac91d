package com.brarano.app.data.event;

/**
 * Posted when the add button of the video list is tapped.
 */
public class AddButtonEvent {
}

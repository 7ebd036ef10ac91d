package com.brarano.app.framework;

/**
 * Base of the logic managers that take replies on the network thread and pass them on to the
 * main thread (VideoGameManager).
 */
public abstract class BaseAsyncHandler extends BaseMessageHandler {
}

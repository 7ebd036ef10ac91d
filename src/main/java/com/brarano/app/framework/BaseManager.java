package com.brarano.app.framework;

/**
 * Base of the list managers (host list, rank, rotation, language) that talk to NetworkClient.
 */
public abstract class BaseManager extends BaseMessageHandler {
}

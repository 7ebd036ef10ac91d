package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

/**
 * One truth or adventure card of the call game.
 */
public class CardItem implements Serializable {
}

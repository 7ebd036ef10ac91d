/*
 * Serializable element type of RankListResponse's data array, declaring no fields.
 */
package com.brarano.app.data.protocol.videogame;

import java.io.Serializable;

public class RankItem implements Serializable {
}

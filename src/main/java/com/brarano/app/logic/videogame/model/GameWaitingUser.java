/*
 * Extends AnchorProfile with string fields for waiting time and gift count, and implements
 * Selectable.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.selection.Selectable;

import java.io.Serializable;

public class GameWaitingUser extends AnchorProfile implements Serializable,Selectable{
	private static final long serialVersionUID = 2674656929632838519L;
	private String waitTime;
	private String giftCnt ;
}

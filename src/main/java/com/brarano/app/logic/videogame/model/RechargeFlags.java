/*
 * Carries two recharge flags as Gson-mapped 0/1 ints plus a card count;
 * AnchorProfile.getRechargeFlag builds it and setRechargeFlag reads it.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeFlags implements Serializable{
	private static final long serialVersionUID = -1319080151969424297L;


	@SerializedName("isRechargeVIP")
	private int isRechareVip;
	
	@SerializedName("isRechargeCard")
	private int isRechargeCard;
		
	public RechargeFlags() {

	}

	
	public void setRechargeVip(int flag) {
		isRechareVip = flag;
	}


	public void setRechargeCard(int flag) {
		isRechargeCard = flag;
	}




	public boolean isRechargeVip()
	{
		// Only 1 counts as set; 0 or any other value reads as false.
		return isRechareVip == 1;
	}
	
	public boolean isRechargeCard()
	{
		return isRechargeCard == 1;
	}

	private int cardCount;

	/**
	 * The card balance sent with the flags.
	 */
	public int getCardCount() {
		return cardCount;
	}

	/**
	 * The recharge flags of this reply.
	 */
	public RechargeFlags getRechargeFlag() {
		// Returns this same object.
		return this;
	}
}

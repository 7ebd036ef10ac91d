/*
 * Holds one call room between two users as a serializable value that is only read through getters.
 * The plain getters return each stored field as it is. A second set of getters returns the same
 * fields, reading the f* fields as the caller and the t* fields as the callee. String flags become
 * booleans by comparing them with "1".
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

public class GameRoomInfo implements Serializable{
	/**
	 * Java serialization matches this value when reading stored instances, so changing it makes
	 * previously serialized objects fail to load.
	 */
	public static final long serialVersionUID = 7082136794034471459L;
	
	private String gid;
	private String tid;
	private String fid;
	/**
	 * Stays 0 unless the field is filled in some other way, since the class has no setter for it.
	 */
	private int gameStatus = 0;
	private String notice;
	private String tNickName;
	private String tHeadImg;
	private String fNickName;
	private String fHeadImg;
	private String receptNotice;
	private String price;
	private int timer;
	private String truthCall;
	private String remoteStream;
	private String channelKey;
	private int callTime;
	private String rechargeCall;
	
	public String getRemoteStream() {
		return remoteStream;
	}
	public String getChannelKey() {
		return channelKey;
	}
	public int getCallTime() {
		return callTime;
	}	
	public int getGameStatus() {
		return gameStatus;
	}
	public String getTHeadImg() {
		return tHeadImg;
	}
	public String getFHeadImg() {
		return fHeadImg;
	}	
	public String getPrice() {
		return price;
	}
	public int getTimer() {
		return timer;
	}
	public String getTruthCall() {
		return truthCall;
	}
	public boolean isRecharged() {
		// Only the exact string "1" gives true. Null or any other value gives false, and a null
		// field cannot throw because the literal is the receiver of equals.
		return "1".equals(rechargeCall); 
	}
	public String getNotice() {
		return notice;
	}
	public String getTNickName() {
		return tNickName;
	}
	public String getFNickName() {
		return fNickName;
	}
	public String getReceptNotice() {
		return receptNotice;
	}
	public String getTid() {
		return tid;
	}
	public String getFid() {
		return fid;
	}
	public String getGid() {
		return gid;
	}

	// The call notice read as caller (f*) and callee (t*).
	private int noticeType;
	private String silent;

	/**
	 * These return the same fields as the older getters (gid, fid, tid and so on), so both names
	 * always agree.
	 */
	public String getGameId() { return gid; }
	public String getCallerId() { return fid; }
	public String getCallerNickName() { return fNickName; }
	public String getCallerAvatar() { return fHeadImg; }
	public String getCalleeId() { return tid; }
	public String getCalleeNickName() { return tNickName; }
	public String getCalleeAvatar() { return tHeadImg; }
	/**
	 * The boolean reading of the same field that getTruthCall returns raw: only "1" counts as
	 * true.
	 */
	public boolean isTruthCall() { return "1".equals(truthCall); }
	/**
	 * 1 = the call was accepted, 2 = a call is ringing.
	 */
	public int getNoticeType() { return noticeType; }
	/**
	 * Only "1" rings without sound.
	 */
	public boolean isSilent() { return "1".equals(silent); }
}

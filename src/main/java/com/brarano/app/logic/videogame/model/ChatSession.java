package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class ChatSession implements Serializable {
	private static final long serialVersionUID = -6975974472906534209L;
	
	private String distance;
	private byte block;
	private String name;
	private String photoId;
	private String userId;
	private byte relation;
	private boolean isNeedNotice = true;
	private int unreadNumber;
	private byte lastMsgType;
	private String lastChatText;
	private int msgState;
	private String date;
    private String groupId;
    private boolean isTop;
    private String countryName;
    
    private String getFlagKey(){
    	if(StringUtils.isBlank(countryName)){
    		//未知国家，没有国旗
    		return null;
    	}
    	// Lower-cased so "US" and "us" resolve to the same drawable name, "flag_us".
    	return "flag_"+countryName.toLowerCase();
    }
    
    public void setCountryName(String countryName){
    	this.countryName = countryName;
    }
    public String getCountryName(){
    	return countryName;
    }
    public int getFlagResId(){
    	String flagKey = getFlagKey();
    	// Returns 0 when there is no country, so callers must treat 0 as "no flag".
    	return StringUtils.isEmpty(flagKey)?0: ResourceUtils.getDrawableId(flagKey);
    }

	public void setRelation(byte relation) {
		this.relation = relation;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof ChatSession)) {
			return false;
		} 
		
		if (o == this) {
			return true;
		}
		
		ChatSession other = (ChatSession)o;
		// Sessions match by group id when both have one, otherwise by user id when neither has
		// one; a group session never equals a one-to-one session. No hashCode override exists, so
		// hash-based collections won't treat equal sessions as the same key.
		return (other.hasGroupId() && hasGroupId() && other.getGroupId().equals(getGroupId())) || 
		(!other.hasGroupId() && !hasGroupId() && other.getUserId().equals(getUserId()));
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public void setPhotoId(String photoId){
		this.photoId = photoId;
	}
	public byte getLastMsgType(){
		return lastMsgType;
	}
	public int getMsgState(){
		return msgState;
	}
	
	
	public String getName(){
		return name;
	}
	
	public String getPhotoId(){
		return photoId;
	}
	public byte getRelation() {
		return relation;
	}
	
	public int getUnreadNumber(){
		return unreadNumber;
	}
	
	public String getUserId(){
		return userId;
	}
	
	public boolean hasGroupId() {
		// An empty string counts as no group, the same as null.
		return groupId != null && !groupId.equals("");
	}
	public boolean isNeedNotice(){
		return isNeedNotice;
	}
	
	public boolean isTop() {
		return isTop;
	}
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}
	
	public void setLastMsgType(byte lastMsgType){
		this.lastMsgType = lastMsgType;
	}
	
	public void setDistance(String distance){
		this.distance = distance;
	}

	public String getDistance(){
		return this.distance;
	}

	

	public void setName(String name) {
		this.name = name;
	}
	
	public String getLastChatText(){
		return lastChatText;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * The copy leaves isNeedNotice at its default true and does not copy lastMsgType, whatever the
	 * source holds.
	 */
	public static ChatSession copy(ChatSession cs){
		if (cs == null)
			return null;
		ChatSession t = new ChatSession();
		t.setBlock(cs.getBlock());
		t.setDistance(cs.getDistance());
		t.setName(cs.getName());
		t.setPhotoId(cs.getPhotoId());
		t.setRelation(cs.getRelation());
		t.setUserId(cs.getUserId());
		t.setUnreadNumber(cs.getUnreadNumber());
		t.setMsgState(cs.getMsgState());
		t.setLastChatText(cs.getLastChatText());
		t.setDate(cs.getDate());
		t.setGroupId(cs.getGroupId());
		t.setTop(cs.isTop());
		t.setCountryName(cs.getCountryName());
		return t;
	}
	public static ChatSession fromMessage(AnchorProfile ml){
	    if (ml==null) {
	    	return null;
	    }
		ChatSession cs=new ChatSession();
		cs.setName(ml.getNickName());
		cs.setPhotoId(ml.getHeadImg());
		cs.setUserId(ml.getUId());
		cs.setCountryName(ml.getCountryName());
		return cs;
	}
	public String getDate(){
		return date;
	}
	public void setLastChatText( String chatText){
		lastChatText =chatText;
	}
	public void setUnreadNumber(int n) {
		unreadNumber =n;
	}
	public void setDate(String time ){
		date = time;
	}
	/**
	 * Unlike fromMessage, a null person here throws NullPointerException.
	 */
	public void fillFrom(AnchorProfile person){
		setName(person.getNickName());
		setPhotoId(person.getHeadImg());
		setUserId(person.getUId());
		setCountryName(person.getCountryName());
	}
	public byte getBlock() {
		return block;
	}
	public void setBlock(byte block) {
		this.block = block;
	}
	public void setMsgState(int msgState){
		this.msgState=msgState;
	}
	
}

/*
 * Models a short video whose fields Gson fills from JSON keys given by @SerializedName. A video
 * can also be built from a ChatMessage by fromMessage. toUser turns the sender into an
 * AnchorProfile and fills in a missing price from UserProfileManager, or asks the manager to load
 * that profile. Alias getters return the same fields under other names.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.logic.videogame.UserProfileManager;

import java.io.Serializable;

public class ShortVideo implements Serializable {
	private static final long serialVersionUID = -5423047038079657990L;
	@SerializedName("id")
	public String id;
	@SerializedName("type")
	public String type;
	@SerializedName("sender")
	public VideoSender sender;
    @SerializedName("thumbUrl")
    public String thumbUrl;//缩略图地址
    /**
     * The JSON key differs from the field name here, and likewise for hasBuyed ("isBuy") and time
     * ("createTime").
     */
    @SerializedName("albumUrl")
    public String originUrl; //原视频地址
    @SerializedName("isHead")
    public String isHead;
    @SerializedName("isBuy")
    private int hasBuyed;
    @SerializedName("createTime")
    private long time;
    @SerializedName("diamond")
    private String  diamond ;
    
    @SerializedName("shareNum")
    private int shareNum; 
    @SerializedName("commentNum")
    private int commentNum;//评论数
    /**
     * Transient, so Gson skips it by default and Java serialization does not store it. It is false
     * on every freshly parsed or deserialized object.
     */
    public transient boolean played;
    @SerializedName("videoLikes")
    public int videoLikes = 0;
    @SerializedName("vid")
    public String vid;
    
    public String getDiamond() {
		return diamond;
	}

	public String getId() {
		return id;
	}
	
    public String getIsHead() {
		return isHead;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public VideoSender getSender() {
		return sender;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getType() {
		return type;
	}
	private String status;
	/**
	 * Returns null when there is no sender. Otherwise it copies the sender's avatar, name, id,
	 * price, unit and country into a new profile.
	 */
	public AnchorProfile toUser(){
		if (sender !=null ){
			AnchorProfile person = new AnchorProfile();
			person.setHeadImg(sender.getAvatarId());
			person.setNickName(sender.getNickName());
			person.setUId(sender.getUserId());
			person.setPrice(sender.getPrice());
			person.setPriceUnit(sender.getPriceUnit());
			person.setCountryName(sender.getCountryName());
			// With no price, the cached profile's price and unit are used. If no profile is
			// cached, requestProfile is called and the returned person keeps a null price.
			if (sender.getPrice()==null) { //没有金额
				AnchorProfile p2 = UserProfileManager.getSingleton().findProfile(sender.getUserId());
				if (p2!=null) {
					person.setPrice(p2.getPrice());
					person.setPriceUnit(p2.getPriceUnit());
				}else{
					UserProfileManager.getSingleton().requestProfile(sender.getUserId());
				}
			}
			return person;
		}
		return null;
	}
	
	public int getVideoLikes() {
		return videoLikes;
	}
	
	public  boolean isBought() {
		// Only 1 counts as bought; 0 or any other number is not.
		return hasBuyed == 1;
	}
	
	public boolean isPlayed(){
		return played;
	}
    
	public void setHasBuyed(int hasBuyed) {
		this.hasBuyed = hasBuyed; 
	}
	
	/**
	 * A null message gives null. Otherwise the message's sender must be non-null, and its time
	 * must be a numeric string, or Long.parseLong throws NumberFormatException.
	 */
	public static ShortVideo fromMessage(ChatMessage msg){
		if(msg == null){
			return null;
		}
		VideoSender sender = new VideoSender();
		sender.setUserId(msg.getSender().userId);
		sender.setAvatarId((msg.getSender().avatarId));
		sender.setNickName(msg.getSender().nickname);
		
		ShortVideo v = new ShortVideo();
		v.id = msg.getResource_id();
		v.sender = sender;
		// For example, "1700" becomes 1700L, while an empty string throws.
		v.time = Long.parseLong(msg.getMsgTime());
		v.thumbUrl = msg.getThumbnailUrl();
		v.originUrl = msg.getResUrl();
		v.hasBuyed = msg.isHasBuyPrivateVideo()?1:0;
		// Message type 12 becomes "1" and any other type, such as 13, becomes "2". Price, diamond
		// and the counters are not set and keep their defaults.
		v.type = msg.getType() == 12 ? "1" : "2";
		return v;
	}

	// Read under other names elsewhere: author = sender, chat id = id, pay type = type,
	// thumb / face path = thumbUrl, url / video path = originUrl, free / unlocked = bought.
	public VideoSender getAuthor() { return sender; }
	public String getChatId() { return id; }
	public String getVid() { return vid; }
	public String getPayType() { return type; }
	public String getThumb() { return thumbUrl; }
	public String getFacePath() { return thumbUrl; }
	public String getUrl() { return originUrl; }
	public String getVideoPath() { return originUrl; }
	public boolean isFree() { return isBought(); }
	public boolean isUnlocked() { return isBought(); }
}

/*
 * Holds one user's profile as a bean that Gson can fill and Java serialization can store, with
 * several fields read from JSON keys of other names. Many getters derive display values when read:
 * age and zodiac from the birthday, phone number and country code parsed from one combined string,
 * a country label and flag drawable looked up by a "flag_" resource name, and price totals parsed
 * from strings. getAge and getPhoneNum write what they derive back into fields, so later reads
 * return the cached value. Equality and hashing depend only on uId, and recharge state can be
 * exchanged as a RechargeFlags object.
 */
package com.brarano.app.logic.videogame.model;

import com.google.gson.annotations.SerializedName;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.MathUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ZodiacUtil;
import com.brarano.app.util.compare.Equatable;

import java.io.Serializable;
import java.util.ArrayList;

public class AnchorProfile implements Serializable, Equatable {
	/**
	 * Kept fixed so that instances serialized earlier stay readable; change it only when the
	 * serialized form is meant to break.
	 */
	private static final long serialVersionUID = 1619429976073218974L;
	private String birthday;
	private String keys;
	private String nickName;
	private String headImg;
	private String signature;
	private String twKey;
	private String price;
	private String vipStatus;
	private String matchPrice;
	private String matchRatio;
	private String chatVideoPrice;
	private String chatVideoRatio;
	private String uId;
	/**
	 * minCard and maxCard default to the text "0", not null.
	 */
	private String minCard = "0";
	private String maxCard = "0";
	/**
	 * The value -1 marks an age not yet derived; getAge fills it from birthday on first read, and
	 * setBirthday recomputes it.
	 */
	private int age = -1;
	/**
	 * Read from the JSON key auditStatus; getAuthStateText maps 0 to 4 to texts, and isAuthorized
	 * tests for 1.
	 */
	@SerializedName("auditStatus")
	private int auth_state;
	/**
	 * Transient, so both Java serialization and Gson skip it; it holds local selection state and
	 * comes back false after deserialization.
	 */
	private transient boolean checked = false;
	/**
	 * Read from orderStatus; isLive treats only 1 as live.
	 */
	@SerializedName("orderStatus")
	private int live_state;
	private boolean isRechargeVip;

	private boolean isRechargeCard;

	private int cardCount;
	private int lvNum;
	/**
	 * Filled from the JSON key lvId.
	 */
	@SerializedName("lvId")
	private String levelSecurity;

	/**
	 * Filled from configureGender; the initial 2 stays when the JSON omits the key, because Gson
	 * builds the object through the default constructor.
	 */
	@SerializedName("configureGender")
	private int interest = 2;
	/**
	 * Filled from the JSON key pricesPerTime.
	 */
	@SerializedName("pricesPerTime")
	private String oneGameMin;
	private String firstGameMin;
	private String firstPrice;
	private String priceSwicth;
	private String hasFirstCall;
	/**
	 * Filled from the JSON key callCnt.
	 */
	@SerializedName("callCnt")
	private int callNum;
	private String agencyStatus;
	private String newPriceUnit;
	private String firstPriceUnit;
	private String priceUnit;
	private String location;
	private int gender;
	private String phoneNum;
	private String phoneNumber;
	private String countryCode;
	private String countryName;
	private String last_time;
	private String anchorType;
	private String[] tags;
	private String socoNum;
	private String score;
	private int showOnCall;
	private int showPlay;
	private String showPlayTime;
	private String vcr_url;
	private String appraise_cnt;
	private String vipDesc;
	private int followCount;
	private int giftCount;
	private int bindInvitecode;
	private int diamond;
	private int privateVideoCount;
	private float usdRatio;
	private int identityStatus;
	private int videoCount;
	private int phoneStatus;
	private int number;
	private ArrayList<String> checkedTags;
	private GameTag[] newTags;

	public int getGender() {
		return gender;
	}

	public String getGenderText() {
		// Only 1 maps to the male text; every other value, including 0, gives the female text.
		return ResourceUtils.getString(gender == 1 ? R.string.male : R.string.female);
	}

	public void setVcrUrl(String vcr_url) {
		this.vcr_url = vcr_url;
	}

	public String getHasFirstCall() {
		return hasFirstCall;
	}

	public String getHeadImg() {
		// Unlike the getAvatar, getHeaderUrl and getHeadImgUrl aliases, this returns an empty
		// string instead of null when no image is set.
		return headImg == null ? "" : headImg;
	}

	public void setUId(String id) {
		uId = id;
	}

	public String getLevelSecurity() {
		return levelSecurity;
	}

	public int getLiveState() {
		return live_state;
	}

	public String getLocation() {
		// A blank location falls back to the localized country name, which is null when
		// countryName is blank or has no matching string resource.
		if (StringUtils.isBlank(location)) {
			return getCountryLabel();
		}
		return location;
	}

	public int getLvNum() {
		return lvNum;
	}

	public String getMatchPrice() {
		return matchPrice;
	}

	public String getMatchRatio() {
		return matchRatio;
	}

	public String getMaxCard() {
		return maxCard;
	}

	public String getMinCard() {
		return minCard;
	}

	public String getPriceWithUnit() {
		return price + priceUnit;
	}

	public GameTag[] getNewTags() {
		return newTags;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoneNum() {
		// phoneNumber is split only while phoneNum is blank, and the parts are cached in phoneNum
		// and countryCode, so later calls skip the parsing. Example: "+1(US)5550100" splits at ")"
		// into "+1(US" and "5550100"; phoneNum becomes "5550100", and "+1(US" cut at "(" gives
		// countryCode "+1".
		if (phoneNumber != null && StringUtils.isBlank(phoneNum)) {
			String[] result = phoneNumber.split("\\)");
			// With several ")" only the text between the first and second one is kept, so "a)b)c"
			// gives phoneNum "b".
			if (result.length > 1) {
				phoneNum = result[1];
				result = result[0].split("\\(");
				if (result.length > 0) {
					countryCode = result[0];
				}
			} else {
				phoneNum = phoneNumber;
			}
		}
		return phoneNum;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPrice() {
		return price;
	}

	public int getPriceValue() {
		// The result is 0 when price is null or not a whole number; for example "12.5" and "" both
		// give 0.
		int p = 0;
		try {
			p = Integer.parseInt(getPrice());
		} catch (Exception e) {
		}
		return p;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public int getPrivateVideoCount() {
		return privateVideoCount;
	}

	public String getScore() {
		return score;
	}

	public float getScoreValue() {
		// A null score or one that is not a float gives 0; the parsed value is then passed through
		// MathUtils.round with 2.0 and narrowed back to float.
		float s = 0f;
		try {
			s = Float.parseFloat(score);
		} catch (Exception e) {
		}
		return (float) MathUtils.round(s, 2.0);
	}

	public int getShowOnCall() {
		return showOnCall;
	}

	public void setNewTags(GameTag[] newTags) {
		this.newTags = newTags;
	}

	public int getShowPlay() {
		return showPlay;
	}

	public void setAnchorType(String anchorType) {
		this.anchorType = anchorType;
	}

	public String getShowPlayTime() {
		return showPlayTime;
	}

	public void setAppraiseCnt(String appraise_cnt) {
		this.appraise_cnt = appraise_cnt;
	}

	public String[] getTagNames() {
		// newTags takes priority over the plain tags array whenever it has entries. The result is
		// null, not an empty array, when neither has entries. The tags array itself is returned,
		// so changes made to it show up in this profile.
		if (newTags != null && newTags.length > 0) {
			String[] result = new String[newTags.length];
			for (int i = 0; i < result.length; i++) {
				// Each GameTag must be non-null, because its title is read directly.
				result[i] = newTags[i].title;
			}
			return result;
		} else if (tags != null && tags.length > 0) {
			return tags;
		}
		return null;
	}

	public void setCardCount(int count) {
		cardCount = count;
		// A negative count passed here is stored as 0.
		if (cardCount < 0) {
			cardCount = 0;
		}
	}

	public String getSignature() {
		return signature;
	}

	public void setDiamond(int d) {
		diamond = d;
	}

	public String getSocoNum() {
		// A null value yields the text "0.0" rather than null.
		return socoNum == null ? "0.0" : socoNum;
	}

	@Override
	public boolean equal(Object o) {
		return equals(o);
	}

	@Override
	public boolean equals(Object o) {
		// Only uId decides equality. A profile with a null uId equals no object, not even itself.
		// Two profiles with the same uId are equal whatever their other fields hold.
		return uId == null ? false : (o == null || !(o instanceof AnchorProfile)) ? false : (uId
				.equals(((AnchorProfile) o).getUId()));
	}

	@Override
	public int hashCode() {
		// Matches equals: equal profiles share the hash of their uId, and a null uId falls back to
		// identity hashing. Because the hash follows uId, call setUId or setUserId only while the
		// object is outside any hash-based collection.
		return uId == null ? super.hashCode() : uId.hashCode();
	}

	public String getAnchorType() {
		return anchorType;
	}

	public String[] getTags() {
		return tags;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getTwKey() {
		return twKey;
	}

	public int getBindStateTextRes() {
		// Only bindInvitecode 1 counts as bound; any other value selects the not-bound text.
		return getBindInvitecode() != 1 ? R.string.ctrl_anchorNotBands : R.string.ctrl_anchorBands;
	}

	public float getUsdRatio() {
		return usdRatio;
	}

	public void setFirstGameMin(String firstGameMin) {
		this.firstGameMin = firstGameMin;
	}

	public String getVcrUrl() {
		return vcr_url;
	}

	public void setFirstPrice(String firstPrice) {
		this.firstPrice = firstPrice;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public void setFirstPriceUnit(String firstPriceUnit) {
		this.firstPriceUnit = firstPriceUnit;
	}

	public String getVipDesc() {
		return vipDesc;
	}

	public int getAuthState() {
		return auth_state;
	}

	public String getVipStatus() {
		return vipStatus;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getInterestValue() {
		return interest;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getUId() {
		return uId;
	}

	public int getCardCount() {
		return cardCount;
	}

	public boolean isLive() {
		return live_state == 1;
	}

	public String getChatVideoTotalPrice() {
		// Both strings must be non-blank and parse as ints, otherwise the result is "0"; for
		// example, price "30" and ratio "2" give "60". If the price parses but the ratio fails,
		// ratio stays 0, so the product is still 0.
		int price = 0;
		int ratio = 0;
		if (!StringUtils.isBlank(chatVideoPrice) && !StringUtils.isBlank(chatVideoRatio)) {
			try {
				price = Integer.parseInt(chatVideoPrice);
				ratio = Integer.parseInt(chatVideoRatio);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return String.valueOf(price * ratio);
	}

	public boolean isPriceSwitchOn() {
		// Only the exact text "1" turns the switch on; null, "0" or "true" give false.
		if ("1".equals(priceSwicth)) {
			return true;
		}
		return false;
	}

	public int getChatVideoTotal() {
		// Uses the same parsing as getChatVideoTotalPrice but returns an int: "30" and "2" give
		// 60, and any blank or unparsable input gives 0.
		int price = 0;
		int ratio = 0;
		if (!StringUtils.isBlank(chatVideoPrice) && !StringUtils.isBlank(chatVideoRatio)) {
			try {
				price = Integer.parseInt(chatVideoPrice);
				ratio = Integer.parseInt(chatVideoRatio);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return price * ratio;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setNewPriceUnit(String newPriceUnit) {
		this.newPriceUnit = newPriceUnit;
	}

	@SerializedName("checkIdentityStatus")
	public boolean isIdentityVerified() {
		return identityStatus == 1;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public boolean isFavorite() {
		// Needs the MeowApp singleton to be available; the answer comes from its isSpecialUser
		// check for this uId, not from a field here.
		return MeowApp.getInstance().isSpecialUser(uId);
	}

	public void setOneGameMin(String oneGameMin) {
		this.oneGameMin = oneGameMin;
	}

	public boolean isAuthorized() {
		return auth_state == 1;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public boolean isRechargeCard() {
		return isRechargeCard;
	}

	public int getDiamond() {
		return diamond;
	}

	public boolean isRechargeVip() {
		return isRechargeVip;
	}

	public String getFirstPriceWithUnit() {
		return firstPrice + firstPriceUnit;
	}

	public boolean hasRecharged() {
		return isRechargeCard() || isRechargeVip();
	}

	public void setPriceSwitch(String priceSwicth) {
		this.priceSwicth = priceSwicth;
	}

	public boolean isVip() {
		// Both "1" and "2" count as VIP; any other value, including null, does not.
		if ("1".equals(vipStatus) || "2".equals(vipStatus))
			return true;
		return false;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSignature(String signature) {

		this.signature = signature;
	}

	public void setSocoNum(String socoNum) {
		this.socoNum = socoNum;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setVipDesc(String vipDesc) {
		this.vipDesc = vipDesc;
	}

	public void setVipStatus(String vipStatus) {
		this.vipStatus = vipStatus;
	}

	public int getInterest() {
		return interest;
	}

	public void setAgencyStatus(String agencyStatus) {
		this.agencyStatus = agencyStatus;
	}

	public void setAuthState(int state) {
		auth_state = state;
	}

	public String getAgeAndZodiac() {
		if (getAge() == -1) {
			return null;
		}
		// Joins the age and the ZodiacUtil result for birthday with two spaces.
		return getAge() + "  " + ZodiacUtil.getZodiac(birthday);
	}

	public int getAgencyStatusValue() {
		// A null or empty agencyStatus gives 0; otherwise the text is parsed with Integer.valueOf.
		return !StringUtils.isNullOrEmpty(agencyStatus) ? Integer.valueOf(agencyStatus) : 0;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getAppraiseCnt() {
		return appraise_cnt;
	}

	public void setInterest(int interest) {
		this.interest = interest;
	}

	public void setLiveState(int state) {
		live_state = state;
	}

	public void setLvNum(int lvNum) {
		this.lvNum = lvNum;
	}

	public void setPhoneStatus(int status) {
		phoneStatus = status;
	}

	public void setPrivateVideoCount(int count) {
		privateVideoCount = count;
	}

	public void setVideoCount(int count) {
		videoCount = count;
	}

	public String getChatVideoPrice() {
		return chatVideoPrice;
	}

	public String getChatVideoRatio() {
		return chatVideoRatio;
	}

	private String getCountryFlagKey() {
		// Builds a resource name from the country name, so "US" becomes "flag_us"; getCountryLabel
		// looks it up as a string and getCountryFlagRes as a drawable.
		if (!StringUtils.isBlank(countryName)) {
			return "flag_" + countryName.toLowerCase();
		}
		return null;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	// Text of the string resource named after the country flag key
	public String getCountryLabel() {
		String flag = getCountryFlagKey();
		if (!StringUtils.isEmpty(flag)) {
			try {
				// Any failure while looking up or reading the resource returns null instead of
				// throwing an exception.
				int resId = ResourceUtils.getStringId(flag);
				return ResourceUtils.getString(resId);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public int getCountryFlagRes() {
		String flag = getCountryFlagKey();
		if (!StringUtils.isEmpty(flag)) {
			// Returns 0 when countryName is blank, so callers can treat 0 as no flag.
			return ResourceUtils.getDrawableId(flag);
		}
		return 0;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getAge() {
		// Derived from birthday in yyyy-MM-dd form only while age is -1, and then cached;
		// setBirthday recomputes it and setAge overrides it.
		if (age == -1) {
			age = DateUtil.getAgeFromDate(birthday, "yyyy-MM-dd");
		}
		// A negative result is stored as its magnitude, so -3 becomes 3.
		if (age < 0) {
			age = 0 - age;
		}
		return age;
	}

	public void setChatVideoRatio(String chatVideoRatio) {
		// Empty input is ignored and the earlier ratio is kept, so this setter cannot reset the
		// field to null or empty.
		if (StringUtils.isEmpty(chatVideoRatio)) {
			return;
		}
		this.chatVideoRatio = chatVideoRatio;
	}

	public int getGenderIconRes() {
		// Only gender 1 gets the male icon; 0, 2 and any other value get the female icon.
		return getGender() != 1 ? R.drawable.female : R.drawable.male;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setIdentityStatus(int identityStatus) {
		this.identityStatus = identityStatus;
	}

	public String getAuthStateText() {
		// States 0 to 4 each map to a text; any other value falls back to a resource id written as
		// a literal number.
		if (auth_state == 0) {
			return ResourceUtils.getString(R.string.profile_unauth);
		} else if (auth_state == 1) {
			return ResourceUtils.getString(R.string.hasauth);
		} else if (auth_state == 2) {
			return ResourceUtils.getString(R.string.profile_realnameing);
		} else if (auth_state == 3) {
			return ResourceUtils.getString(R.string.notpass);
		} else if (auth_state == 4) {
			return ResourceUtils.getString(R.string.profile_name_already);
		}
		return ResourceUtils.getString(2131820634);
	}

	public int getAuthStateIcon() {
		// States 0 and 1 each have their own icon; every other state shares the third one.
		if (auth_state == 0) {
			return R.drawable.male_unlocated;
		} else if (auth_state == 1) {
			return R.drawable.male;
		} else
			return R.drawable.female;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public int getBindInvitecode() {
		return bindInvitecode;
	}

	public void setMatchPrice(String matchPrice) {
		// An empty price is ignored, and the earlier value stays.
		if (StringUtils.isEmpty(matchPrice)) {
			return;
		}
		this.matchPrice = matchPrice;
	}

	public void setMatchRatio(String matchRatio) {
		// An empty ratio is ignored, and the earlier value stays.
		if (StringUtils.isEmpty(matchRatio)) {
			return;
		}
		this.matchRatio = matchRatio;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public void setBindInvitecode(int bindInvitecode) {
		this.bindInvitecode = bindInvitecode;
	}

	public String getAgencyStatus() {
		return agencyStatus;
	}

	public void setChatVideoPrice(String chatVideoPrice) {
		// An empty price is ignored; getChatVideoTotal and getChatVideoTotalPrice keep using the
		// earlier value.
		if (StringUtils.isEmpty(chatVideoPrice)) {
			return;
		}
		this.chatVideoPrice = chatVideoPrice;
	}

	public boolean isPhoneUnbound() {
		// Only phoneStatus 0 counts as unbound; the field starts at 0, so a profile whose status
		// was never set reads as unbound.
		return phoneStatus == 0;
	}

	public void setRechargeCard(boolean isRechargeCard) {
		this.isRechargeCard = isRechargeCard;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
		// Recomputing here keeps age in step with the new birthday; without it, getAge would keep
		// returning the age cached from the old birthday.
		age = DateUtil.getAgeFromDate(this.birthday, "yyyy-MM-dd");
	}

	public void setMinCard(String minCard) {
		this.minCard = minCard;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setMaxCard(String maxCard) {
		this.maxCard = maxCard;
	}

	public void setRechargeVip(boolean isRechargeVip) {
		this.isRechargeVip = isRechargeVip;
	}

	public void setIdentityVerified(boolean isVerified) {
		// Writes 1 or 0, so isIdentityVerified, which tests for 1, reads back the same boolean.
		identityStatus = isVerified ? 1 : 0;
	}

	// Read under other names elsewhere: uid / userId, avatar / header url, level = lvNum,
	// match gender = the configured gender (interest), intro = signature, vip level / state =
	// vipStatus, verify status = identityStatus, host = anchor.
	public String getUid() { return uId; }
	public String getUserId() { return uId; }
	public void setUserId(String userId) { uId = userId; }
	public String getNickname() { return nickName; }
	public String getName() { return nickName; }
	public String getAvatar() { return headImg; }
	public void setAvatar(String avatar) { headImg = avatar; }
	public String getHeaderUrl() { return headImg; }
	public String getHeadImgUrl() { return headImg; }
	public int getLevel() { return lvNum; }
	public void setLevel(int level) { lvNum = level; }
	public int getMatchGender() { return interest; }
	public void setMatchGender(int gender) { interest = gender; }
	public String getIntro() { return signature; }
	public void setIntro(String intro) { signature = intro; }
	public String getVipLevel() { return vipStatus; }
	public String getVipState() { return vipStatus; }
	public int getAuthStatus() { return auth_state; }
	public int getVerifyStatus() { return identityStatus; }
	public String getAppraiseCount() { return appraise_cnt; }
	public void setAppraiseCount(String count) { appraise_cnt = count; }
	public void setBindInviteCode(int bind) { bindInvitecode = bind; }
	public String getVideoUrl() { return vcr_url; }
	public float getRatingStar() { return getScoreValue(); }
	public int getCountryIcon() { return getCountryFlagRes(); }
	/**
	 * Computed from birthday on every call, unlike getAge, which caches its value.
	 */
	public String getConstellation() { return ZodiacUtil.getZodiac(birthday); }
	public boolean isAnchor() { return anchor; }
	public void setAnchor(boolean anchor) { this.anchor = anchor; }
	public boolean isHost() { return anchor; }
	/**
	 * Like isFavorite, this delegates to the MeowApp singleton with this uId.
	 */
	public boolean isSelf() { return MeowApp.getInstance().isSelf(uId); }

	public RechargeFlags getRechargeFlag() {
		// Converts the booleans to the 1/0 ints that RechargeFlags stores; setRechargeFlag
		// reverses this, so a round trip keeps both flags.
		RechargeFlags flags = new RechargeFlags();
		flags.setRechargeVip(isRechargeVip ? 1 : 0);
		flags.setRechargeCard(isRechargeCard ? 1 : 0);
		return flags;
	}

	public void setRechargeFlag(RechargeFlags flags) {
		// A null argument leaves both flags unchanged.
		if (flags != null) {
			isRechargeVip = flags.isRechargeVip();
			isRechargeCard = flags.isRechargeCard();
		}
	}

	/**
	 * Backs isAnchor, isHost and setAnchor above; Java allows methods to use fields declared later
	 * in the class.
	 */
	private boolean anchor;
	private boolean followed;
	private String userName;
	private String photoUrl;
	private String[] photoList;
	private int onlineStatus;
	private int fansCount;
	private String badge;
	private String label;
	private int broadcastState;
	private String watchPrice;
	private int videoDiamond;
	private String tipText;

	public boolean isFollowed() { return followed; }
	public String getUserName() { return userName; }
	public String getPhotoUrl() { return photoUrl; }
	public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
	public String[] getPhotoList() { return photoList; }
	public void setPhotoList(String[] photoList) { this.photoList = photoList; }
	public int getOnlineStatus() { return onlineStatus; }
	public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
	public int getFansCount() { return fansCount; }
	public void setFansCount(int fansCount) { this.fansCount = fansCount; }
	public String getBadge() { return badge; }
	public void setBadge(String badge) { this.badge = badge; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public void setBroadcastState(int state) { broadcastState = state; }
	public String getWatchPrice() { return watchPrice; }
	public int getVideoDiamond() { return videoDiamond; }
	public void setVideoDiamond(int videoDiamond) { this.videoDiamond = videoDiamond; }
	public String getTipText() { return tipText; }
}

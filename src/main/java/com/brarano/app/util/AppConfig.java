/*
 * Keeps the app's login, session, device, locale and per-user counter values in one private
 * SharedPreferences file, read and written through static getters and setters. Every accessor goes
 * through the private put/get helpers at the bottom, which open the file lazily via ensurePrefs
 * and write each value with a synchronous commit. Keys for per-user values get MeowApp's current
 * uid appended, so those values follow whichever user is active when the call is made. A few
 * accessors add rules of their own: the once-a-day version check, the dialog deadline schedule,
 * the bounded login history and the read-and-clear download id.
 */
package com.brarano.app.util;

import com.brarano.app.R;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.model.UserSettings;
import com.brarano.app.logic.videogame.HexUtils;
import com.brarano.app.logic.videogame.model.AnchorProfile;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppConfig {

	/**
	 * Name of the SharedPreferences file; the other string fields are keys inside it.
	 */
	private static String prefsName = "HZConfig";
	private static String lastVersion = "last_check_version";
	private static String netStatus = "last_net_status";
	private static String username = "username";
	private static String authId = "authId";
	private static String accessToken = "accessToken";
	private static String uid = "uid";
	private static String timeStamp = "time";
	private static String dialogCount = "dialog";
	private static String sendMsgCount = "sendMsgCount";
	private static String appKey = "AppKey";
	/**
	 * Keys ending in "_", and every key joined with MeowApp's getUid() below, are per-user
	 * prefixes, so each user keeps its own counter.
	 */
	private static String transCount  = "transcount_";
	private static String forbidden = "forbiddenwords";
	private static String signType = "signType";
	private static String language = "language";
	private static String cookies = "cookiestoken";
	private static String languageCode = "languageCode";
	private static String countryCode = "countryCode";
	private static String sessionId = "jsession";
	private static String deviceId = "deviceId";
	private static String loginUserHistory = "loginUserHistory";
	private static String userStatus = "userStatus";
	private static String downloadId = "download_id";
	private static String snsToken = "snsToken";
	private static String appleId = "appleId";
	private static String phoneNum = "phoneNum";
	private static String refreshToken = "refreshToken";
	private static String password = "password";
	private static String viretalCallTime = "viretal_call_time_";
	private static String viretalCallFirstTimestamp = "viretal_call_first_timestamp_";
	private static String viretalCallTimestamp = "viretal_call_timestamp_";
	private static String settings = "settings";
	private static String longitude = "longitude";
	private static String latitude = "latitude";
	private static String location = "location";
	private static String m_location = "m_location";
	private static String userPseudoId = "UserPseudoId";
	private static String isMeLoverClick = "me_lover_click";
	private static String googleAdId = "google_ad_id";
	private static String dynamicLinkInvite = "dynamic_link_invite";
	private static String dynamicLinkInviteReport = "dynamic_link_invite_report";
	private static String match_exit_dialog_hide = "match_exit_dialog_hide";
	private static String debugLog = "debug_log";
	private static String serverUrl = "server_url";
	private static String authHintCount = "auth_hint_count";
	
	private static String FbAdAppLinkTargetUrl = "fb_ad_applink_target_url";
	private static String FbAdAppLinkCreateTime = "fb_ad_applink_createtime";
	/**
	 * Opened on first use by ensurePrefs and then reused by every accessor.
	 */
	private static SharedPreferences prefs;

	private static String FbAdAppLinkReport = "fb_ad_applink_report";

	/**
	 * Stores today's date as yyyy-MM-dd, the value isVersionCheckNeeded compares against.
	 */
	public static void saveCheckVersion() {
		putString(lastVersion, getToday());
	}
	
	/**
	 * True when no date is stored yet or the stored date differs from today's, so after
	 * saveCheckVersion the check comes back as needed on any later day.
	 */
	public static boolean isVersionCheckNeeded() {
		String last = getString(lastVersion, null);
		if(StringUtils.isNullOrEmpty(last)) {
			return true;
		} else {
			return !last.equals(getToday());
		}
	}

	public static void setLastNetStatus(boolean status) {
		putBoolean(netStatus, status);
	}

	/**
	 * Defaults to true, so before any status is saved the network counts as fine.
	 */
	public static boolean isLastNetOk() {
		return getBoolean(netStatus, true);
	}

	public static void setUsername(String username) {
		putString(AppConfig.username, username);
	}

	public static String getUsername() {
		return getString(username, "");
	}

	public static void setAuthId(String avatar) {
		putString(AppConfig.authId, avatar);
	}

	public static String getAuthId() {
		return getString(authId, "");
	}

	/**
	 * A null location is ignored, leaving the stored one in place.
	 */
	public static void setLocation(String location) {
		if (location != null)
			putString(AppConfig.location, location);
	}

	public static String getLocation() {
		return getString(AppConfig.location, "");
	}
	
	public static void setManualLocation(String location) {
		putString(AppConfig.m_location, location);
	}

	public static String getManualLocation() {
		return getString(AppConfig.m_location, "");
	}

	public static void setUid(String uid) {
		putString(AppConfig.uid, uid);
	}

	/**
	 * Reads the uid as a string. If the key holds another type, SharedPreferences throws
	 * ClassCastException and the value is read again as a long, so a stored 1234L comes back as
	 * "1234". Returns "0" when nothing is stored.
	 */
	public static String getUid() {
		String uidValue = "0";
		try {
			uidValue = getString(AppConfig.uid, "0");
		} catch (Exception e) {
			uidValue = "" + getLong(AppConfig.uid, 0);
		}
		return uidValue;
	}

	public static void setUserStatus(int status) {
		putInt(userStatus, status);
	}

	/**
	 * -1 means no status has been saved.
	 */
	public static int getUserStatus() {
		return getInt(userStatus, -1);
	}

	public static void setUserPseudoId(String userPseudoId) {
		putString(AppConfig.userPseudoId, userPseudoId);
	}

	public static String getUserPseudoId() {
		return getString(AppConfig.userPseudoId, "");
	}

	public static long getAppleId() {
		return getLong(appleId, 0);
	}

	public static void setPhoneNum(String phone) {
		putString(phoneNum, phone);
	}

	public static String getPhoneNum() {
		return getString(phoneNum, "");
	}

	public static void setRefreshToken(String token) {
		putString(refreshToken, token);
	}

	public static String getRefreshToken() {
		return getString(refreshToken, "");
	}

	public static void setPassword(String pwd) {
		putString(password, pwd);
	}

	public static String getPassword() {
		return getString(password, "");
	}

	/**
	 * Saving the count also sets the deadline for that count again through
	 * setTimeoutByDialogCount.
	 */
	public static void setDialogCount(int dialog) {
		putInt(dialogCount + MeowApp.getInstance().getUid(), dialog);
		setTimeoutByDialogCount();
	}

	/**
	 * Sets the per-user deadline to now plus a delay chosen by the dialog count: 0 gives 3 minutes
	 * (180,000 ms), 1 gives 30 minutes and 2 gives 12 hours. From 3 on, the stored time is left as
	 * it is.
	 */
	public static void setTimeoutByDialogCount() {
		int count = getDialogCount();
		long now = System.currentTimeMillis();
		long time = 0;
		if(count == 0) {
			time = 3 * 60 * 1000;
		} else if(count == 1) {
			time = 30 * 60 * 1000;
		} else if(count == 2) {
			time = 12 * 3600 * 1000;
		} else {
			return;
		}
		setTime(now + time);
	}

	public static void setTime(long time) {
		putLong(AppConfig.timeStamp + MeowApp.getInstance().getUid(), time);
	}

	/**
	 * Moves the profile to the front of the stored login history, first dropping the entry at the
	 * index ListUtils.indexOf reports, then writes the list back as JSON.
	 */
	public static void saveLoginUserHistory(final AnchorProfile profile) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<AnchorProfile> list = getLoginUserHistory();
				List<AnchorProfile> copy = null;
				if(list == null) {
					copy = new ArrayList<>();
					copy.add(profile);
				} else {
					copy = new ArrayList<>();
					int index = ListUtils.indexOf(list, profile);
					if(index >= 0) {
						list.remove(index);
					}
					copy.add(profile);
					copy.addAll(list);
				}
				// Lists written here hold at most 10 entries, so after the profile is added at
				// most 11 remain, and removing index 10 trims only the oldest one.
				if(copy.size() > 10) {
					copy.remove(10);
				}
				putString(loginUserHistory, JsonUtils.toJson(copy));
			}
		}).run();
	}

	public static long getTimeStamp() {
		return getLong(AppConfig.timeStamp + MeowApp.getInstance().getUid(), 0);
	}

	public static int getDialogCount() {
		return getInt(dialogCount + MeowApp.getInstance().getUid(), 0);
	}

	/**
	 * Adds one to the per-user sent-message count and stores it again under the same uid-suffixed
	 * key.
	 */
	public static void incrementSendMsgCount() {
		int sendMsgCount = getSendMsgCount();
		sendMsgCount += 1;
		putInt(AppConfig.sendMsgCount + MeowApp.getInstance().getUid(), sendMsgCount);
	}

	public static int getSendMsgCount() {
		return getInt(AppConfig.sendMsgCount + MeowApp.getInstance().getUid(), 0);
	}

	/**
	 * Decodes the stored hex text with HexUtils. Returns null when nothing is stored or the text
	 * fails to parse as hex.
	 */
	public static byte[] getAppKeyBytes() {
		String hex = getString(appKey, "");
		if(StringUtils.isEmpty(hex)) {
			return null;
		}
		try {
			return HexUtils.hexToBytes(hex);
		} catch(NumberFormatException e) {
			return null;
		}
	}

	/**
	 * True once the dialog count reaches 3, and otherwise while the current time has not passed
	 * the stored deadline. With no deadline stored, it sets one for the current count and reports
	 * true. Example: count 1 set at t gives deadline t+1,800,000, so a call at t+60,000 returns
	 * true and one at t+2,000,000 returns false.
	 */
	public static boolean shouldShowDialog() {
		if(getDialogCount() >= 3) {
			return true;
		}
		long now = System.currentTimeMillis();
		long time = getTimeStamp();
        if(time == 0) {
            setTimeoutByDialogCount();
            time = now;
        }
		return ((now - time)) <= 0;
	}

	/**
	 * A per-user flag stored as the string "1"; isCalled checks for exactly that value.
	 */
	public static void markCalled() {
		putString("called" + MeowApp.getInstance().getUid(), "1");
	}

	public static boolean isCalled() {
		return "1".equals(getString("called" + MeowApp.getInstance().getUid(),""));
	}

	/**
	 * Overwrites the key with an empty string instead of removing it.
	 */
	public static void clearAutoLogin() {
		putString("AUTOLOGIN", "");
	}

	public static void setTransCount(int count) {
		putInt(transCount + MeowApp.getInstance().getUid(), count);
	}

	public static int getTransCount() {
		return getInt(transCount + MeowApp.getInstance().getUid(), 0);
	}

	public static void setForbiddenWords(String words) {
		putString(forbidden, words);
	}

	/**
	 * Null when no word list has been saved.
	 */
	public static String getForbiddenWords() {
		return getString(forbidden, null);
	}

	public static void setSignType(int type) {
		putInt(signType, type);
	}

	/**
	 * -1 when no sign type has been saved.
	 */
	public static int getSignType() {
		return getInt(signType, -1);
	}

	private static String getToday() {
		DateFormat d = DateUtil.getDateFormat("yyyy-MM-dd");
		return d.format(new Date(System.currentTimeMillis()));
	}

	public static void setLanguage(int ret) {
		putInt(language, ret);
	}

	public static void setCookiesToken(String cookiesToken) {
		putString(cookies, cookiesToken);
	}

	public static String getCookiesToken() {
		return getString(cookies, null);
	}

	public static void setJsession(String id) {
		putString(sessionId, id);
	}

	public static String getJsession() {
		return getString(sessionId, null);
	}

	public static void setLanguageCode(String code) {
		putString(languageCode, code);
	}

	/**
	 * Falls back to "en". A stored "in", the legacy code java.util.Locale reports for Indonesian,
	 * is returned as its ISO 639-1 form "id".
	 */
	public static String getLanguageCode() {
		String defaut = getString(languageCode, "en");
		if(defaut.equals("in")){
			defaut = "id";
		}
		return defaut;
	}

	public static void setCountryCode(String code) {
		putString(countryCode, code);
	}

	public static String getCountryCode() {
		// Falls back to "86" when no country code is stored.
		return getString(countryCode, "86");
	}

	public static void setDeviceId(String id) {
		putString(deviceId, id);
	}

	public static String getDeviceId() {
		return getString(deviceId, "");
	}

	public static void setAndroidId(String id) {
		putString("androidId", id);
	}

	public static String getAndroidId() {
		return getString("androidId", "");
	}

	public static void setFbAdAppLinkTargetUrl(String url) {
		// Empty urls are ignored, so an earlier target is kept.
		if (StringUtils.isEmpty(url)){
			return;
		}
		putString(FbAdAppLinkTargetUrl, url);
	}

	public static String getFbAdAppLinkTargetUrl() {
		return getString(FbAdAppLinkTargetUrl, null);
	}

	public static void setFbAdAppLinkCreateTime(long createTime) {
		putLong(FbAdAppLinkCreateTime, createTime);
	}

	public static void setFbAdAppLinkReport(boolean report) {
		putBoolean(FbAdAppLinkReport, report);
	}

	public static boolean isFbAdAppLinkReport() {
		return getBoolean(FbAdAppLinkReport, false);
	}

	public static int getAuthHintCount() {
		return getInt(authHintCount, 0);
	}

	public static void setAuthHintCount(int count) {
		putInt(authHintCount, count);
	}

	/**
	 * The host-auth hint on the main page is shown at most three times.
	 */
	public static boolean isAuthHintDisabled() {
		return getAuthHintCount() >= 3;
	}

	/**
	 * Stores 1 as the hidden flag; getMatchExitDialogHide returns 0 until then.
	 */
	public static void hideMatchExitDialog() {
		putInt(match_exit_dialog_hide, 1);
	}

	public static int getMatchExitDialogHide() {
		return getInt(match_exit_dialog_hide, 0);
	}

	public static long getFbAdAppLinkCreateTime() {
		return getLong(FbAdAppLinkCreateTime, 0);
	}

	public static void setDiamondPrice(float value) {
		putFloat("diamond_doller", value);
	}

	/**
	 * Returns 0.15 when no price has been saved.
	 */
	public static float getDiamondPrice() {
		return getFloat("diamond_doller", 0.15f);
	}

	/**
	 * The head of the history list, where saveLoginUserHistory puts the latest login; null when
	 * there is no history.
	 */
	public static AnchorProfile getLastLoginUser() {
		List<AnchorProfile> anchorProfiles = getLoginUserHistory();
		return ListUtils.isEmpty(anchorProfiles) ? null: anchorProfiles.get(0);
	}

	/**
	 * Parses the stored JSON into a list of profiles; null, not an empty list, when nothing is
	 * stored.
	 */
	public static List<AnchorProfile> getLoginUserHistory() {
		String json = getString(loginUserHistory, null);
		List<AnchorProfile> profileList = !StringUtils.isBlank(json) ? JsonUtils.fromJsonType(json, new TypeToken<List<AnchorProfile>>(){}.getType()) : null;
		return profileList;
	}

	public static String getSnsToken() {
		return getString(snsToken, "");
	}

	public static void setSnsToken(String token) {
		putString(snsToken, token);
	}

	public static void setAccessToken(String token) {
		putString(accessToken, token);
	}

	public static String getAccessToken() {
		return getString(accessToken, "");
	}

	public static String getGoogleAdId() {
		return getString(googleAdId, "");
	}

	public static void setGoogleAdId(String id) {
		putString(googleAdId, id);
	}

	public static boolean isMeLoverClicked() {
		return getBoolean(isMeLoverClick, false);
	}

	public static void setMeLoverClick(boolean remind) {
		putBoolean(isMeLoverClick, remind);
	}

	/**
	 * Generic per-user int: the key gets the current uid appended, and getUserInt reads it back
	 * with default 0.
	 */
	public static void setUserIntForUid(String key, int value) {
		putInt(key + MeowApp.getInstance().getUid(), value);
	}

	public static int getUserInt(String key) {
		return getInt(key + MeowApp.getInstance().getUid(), 0);
	}

	public static void setDownloadId(long id) {
		putLong(downloadId, id);
	}

	/**
	 * Read-and-clear: returns the stored id and resets it to 0, so a second call returns 0.
	 */
	public static long takeDownloadId() {
		long id = getLong(downloadId, 0);
		setDownloadId(0);
		return id;
	}

	public static void setViretalCallTime(int count) {
		putInt(viretalCallTime + MeowApp.getInstance().getUid(), count);
	}

	public static int getViretalCallTime() {
		return getInt(viretalCallTime + MeowApp.getInstance().getUid(), 0);
	}

	public static void setViretalCallFirstTimestamp(long stamp) {
		putLong(viretalCallFirstTimestamp + MeowApp.getInstance().getUid(), stamp);
	}

	public static void setViretalCallTimestamp(long stamp) {
		putLong(viretalCallTimestamp + MeowApp.getInstance().getUid(), stamp);
	}

	public static long getViretalCallFirstTimestamp() {
		return getLong(viretalCallFirstTimestamp + MeowApp.getInstance().getUid(), 0);
	}

	public static long getViretalCallTimestamp() {
		return getLong(viretalCallTimestamp + MeowApp.getInstance().getUid(), 0);
	}

	/**
	 * Null settings are ignored. The stored value is userSettings.toString(), which getSettings
	 * parses with JsonUtils.fromJson, so that string has to be JSON that maps onto UserSettings.
	 */
	public static void saveSettings(UserSettings userSettings) {
		if (userSettings == null) {
			return;
		}
		putString(settings, userSettings.toString());
	}

	public static UserSettings getSettings() {
		String json = getString(settings, null);
		UserSettings userSettings = !StringUtils.isBlank(json) ? JsonUtils.fromJson(json, UserSettings.class) : null;
		return userSettings;
	}


	public static String getLatitude() {
		return getString(latitude, "");
	}

	public static void setLatitude(String latitudeString) {
		putString(latitude, latitudeString);
	}

	public static String getLongitude() {
		return getString(longitude, "");
	}

	public static void setLongitude(String longitudeString) {
		putString(longitude, longitudeString);
	}

	public static void setDynamicLinkInvite(String dynamicLink) {
		// Blank links are skipped, so a stored invite link is not overwritten with nothing.
		if (StringUtils.isBlank(dynamicLink)){
			return;
		}
		putString(dynamicLinkInvite, dynamicLink);
	}

	public static String getDynamicLinkInvite() {
		return getString(dynamicLinkInvite, "");
	}

	public static void setDynamicLinkInviteReport(boolean report) {
		putBoolean(dynamicLinkInviteReport, report);
	}

	public static boolean isDynamicLinkInviteReport() {
		return getBoolean(dynamicLinkInviteReport, false);
	}

	public static int getDebugLog() {
		return getInt(debugLog, 0);
	}

	public static void setDebugLog(int val) {
		// Negative values are ignored.
		if (val < 0) return;
		putInt(debugLog, val);
	}

	public static void setServerUrl(String url) {
		putString(serverUrl, url);
	}

	public static String getServerUrl() {
		// Defaults to the "server_url" string resource when no address is stored.
		return getString(serverUrl, MeowApp.getInstance().getString(R.string.server_url));
	}


	/**
	 * Opens the preferences file on the first call; every put/get helper calls this first.
	 */
	private static void ensurePrefs() {
		if(prefs == null) {
			prefs = MeowApp.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	}

	/**
	 * commit() writes the change to disk before returning, on the calling thread; each put helper
	 * below does the same.
	 */
	private static void putString(String key, String value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private static String getString(String key, String defaultValue) {
		ensurePrefs();
		return prefs.getString(key, defaultValue);
	}

	private static void putBoolean(String key, boolean value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private static boolean getBoolean(String key, boolean defaultValue) {
		ensurePrefs();
		return prefs.getBoolean(key, defaultValue);
	}

	private static void putInt(String key, int value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * The only public raw accessor: callers can read any int key directly, with no uid suffix
	 * added.
	 */
	public static int getInt(String key, int defaultValue) {
		ensurePrefs();
		return prefs.getInt(key, defaultValue);
	}

	private static void putLong(String key, long value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	private static long getLong(String key, long defaultValue) {
		ensurePrefs();
		return prefs.getLong(key, defaultValue);
	}

	private static void putFloat(String key, float value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	private static float getFloat(String key, float defaultValue) {
		ensurePrefs();
		return prefs.getFloat(key, defaultValue);
	}

	/**
	 * Delegates to AppUtils.isGoogleChannel().
	 */
	public static boolean isReady() {
		return AppUtils.isGoogleChannel();
	}
}

/*
 * Caches other users' profiles by uid, the signed-in user's own profile, and a per-uid tag map,
 * and loads each on demand through NetworkClient with this manager as callback. Replies come in
 * through onAsynThread and are moved to the main thread. There, onMainThread updates the caches by
 * message code and posts a UserInfoEvent. The own profile is recognised by comparing a reply's uid
 * with the session uid, so code 81 serves both the own profile and other users. Several getters
 * and request methods are aliases that forward to one implementation.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.profile.ProfileModels;
import com.brarano.app.data.protocol.videogame.UserProfileResponse;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The profiles of the users, kept by uid, and the own profile. Replies are posted as
 * UserInfoEvent: 81 a profile loaded (uid = targetId = its user), 165 the own profile reloaded,
 * 20 own profile changed, 23 own birthday changed, 189 user tags loaded.
 */
public class UserProfileManager extends BaseManager {
    private static UserProfileManager instance;

    /**
     * Holds profiles of users other than the signed-in one. findProfile checks currentProfile
     * first, and replies for the own uid never go in here.
     */
    private final HashMap<String, AnchorProfile> profiles = new HashMap<>();
    private final HashMap<String, Integer> userTags = new HashMap<>();
    /**
     * Holds uids whose tag was asked for and has not failed. getUserTag sends at most one request
     * per uid until a failure reply or clear removes it.
     */
    private final HashSet<String> tagsRequested = new HashSet<>();
    private AnchorProfile currentProfile;
    /**
     * Set while an own-profile 81 request is in flight. It is cleared when a code-81 reply for the
     * own uid arrives, or by clear.
     */
    private boolean selfLoading;

    private UserProfileManager() {
    }

    public static synchronized UserProfileManager getSingleton() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    private static String selfUid() {
        return MeowApp.getInstance().getUid();
    }

    private static boolean hasSession() {
        return !StringUtils.isEmpty(selfUid()) && !StringUtils.isEmpty(MeowApp.getInstance().getSessionKey());
    }

    /**
     * Signed in, and the own profile, once loaded, has the age the main page's gate asks for
     * (AgeInputDialogBuilder) together with the gender.
     */
    public boolean isLoggedIn() {
        // While the own profile is not loaded, a valid session alone counts. Once it is loaded, an
        // empty birthday makes this false.
        return hasSession() && (currentProfile == null || !StringUtils.isEmpty(currentProfile.getBirthday()));
    }

    // own profile

    /**
     * The own profile; while it is not loaded this is null and the load (81) is started.
     */
    public AnchorProfile getCurrentProfile() {
        // Each call made while the profile is unloaded may start a load, but the selfLoading flag
        // in requestSelfInfo keeps it to one request in flight. The caller gets null now and a
        // UserInfoEvent 81 later.
        if (currentProfile == null) {
            requestSelfInfo();
        }
        return currentProfile;
    }

    public AnchorProfile getCurrentUser() {
        return getCurrentProfile();
    }

    public AnchorProfile getSelfProfile() {
        return getCurrentProfile();
    }

    public AnchorProfile getAnchorProfile() {
        return getCurrentProfile();
    }

    public AnchorProfile getProfile() {
        return getCurrentProfile();
    }

    /**
     * Reloads the own profile (81); one request at a time.
     */
    public void requestSelfInfo() {
        // Without a uid and session key nothing is sent, and selfLoading stays false so a later
        // call can retry.
        if (!hasSession() || selfLoading) {
            return;
        }
        selfLoading = true;
        NetworkClient.getInstance().request(new ProfileModels.UserInfoRequest(81, selfUid()), this);
    }

    public void requestUserInfo() {
        requestSelfInfo();
    }

    /**
     * Reloads the own profile after a change made elsewhere (a purchase), answered as 165.
     */
    public void refreshProfile() {
        if (!hasSession()) {
            return;
        }
        // Not guarded by selfLoading, so this can run beside an 81 load. Its reply still replaces
        // currentProfile because the uid matches the session.
        NetworkClient.getInstance().request(new ProfileModels.UserInfoRequest(165, selfUid()), this);
    }

    /**
     * The cached own profile changes only when reply 20 arrives. At that point each non-null field
     * of this request is copied over.
     */
    public void updateProfile(String nickName, String headImg, String gender, String birthday) {
        ProfileModels.UpdateProfileRequest request = new ProfileModels.UpdateProfileRequest();
        request.setNickName(nickName);
        request.setHeadImg(headImg);
        request.setGender(gender);
        request.setBirthday(birthday);
        NetworkClient.getInstance().request(request, this);
    }

    public void updateSignature(String signature) {
        ProfileModels.UpdateProfileRequest request = new ProfileModels.UpdateProfileRequest();
        request.setSignature(signature);
        NetworkClient.getInstance().request(request, this);
    }

    public void updateHeadImg(String url) {
        ProfileModels.UpdateProfileRequest request = new ProfileModels.UpdateProfileRequest();
        request.setHeadImg(url);
        NetworkClient.getInstance().request(request, this);
    }

    public void updateIntro(String intro) {
        ProfileModels.UpdateProfileRequest request = new ProfileModels.UpdateProfileRequest();
        request.setIntro(intro);
        NetworkClient.getInstance().request(request, this);
    }

    public void updateBirthday(String birthday, String uid) {
        NetworkClient.getInstance().request(new ProfileModels.BirthdayRequest(birthday, uid), this);
    }

    // other users (cache only; requestProfile loads one)

    public AnchorProfile findProfile(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return null;
        }
        // The own profile is served from currentProfile.
        if (currentProfile != null && uid.equals(currentProfile.getUserId())) {
            return currentProfile;
        }
        return profiles.get(uid);
    }

    public AnchorProfile getProfile(String uid) {
        return findProfile(uid);
    }

    public AnchorProfile getUserProfile(String uid) {
        return findProfile(uid);
    }

    public void requestProfile(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        NetworkClient.getInstance().request(new ProfileModels.UserInfoRequest(81, uid), this);
    }

    public void requestUserProfile(String uid) {
        requestProfile(uid);
    }

    /**
     * Loads the profiles of the given users that are not cached yet.
     */
    public void loadProfiles(String[] ids) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            if (findProfile(id) == null) {
                requestProfile(id);
            }
        }
    }

    public void cacheProfiles(AnchorProfile... list) {
        if (list == null) {
            return;
        }
        for (AnchorProfile profile : list) {
            if (profile != null && !StringUtils.isEmpty(profile.getUserId())) {
                profiles.put(profile.getUserId(), profile);
            }
        }
    }

    /**
     * The tag of a user (0 none, 1/2 rich levels). An unknown one reads 0 and is asked for once
     * (189).
     */
    public int getUserTag(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return 0;
        }
        Integer tag = userTags.get(uid);
        if (tag != null) {
            return tag;
        }
        // HashSet.add returns false for a uid already asked for, so repeated reads before the
        // reply send nothing more. For example, three calls for uid "42" send one request and read
        // 0 each time.
        if (tagsRequested.add(uid)) {
            NetworkClient.getInstance().request(new ProfileModels.UserTagRequest(new String[]{uid}), this);
        }
        return 0;
    }

    public int getRichLevel(String uid) {
        return getUserTag(uid);
    }

    /**
     * On logout.
     */
    public void clear() {
        profiles.clear();
        userTags.clear();
        tagsRequested.clear();
        // Resetting selfLoading lets the next session load its own profile even if a reply from
        // the old session never arrived.
        currentProfile = null;
        selfLoading = false;
    }

    /**
     * Besides storing the profile, this passes it to VideoGameManager and the login history, so
     * those follow every own-profile reload.
     */
    private void setCurrentProfile(AnchorProfile profile) {
        currentProfile = profile;
        VideoGameManager.getSingleton().replaceSelfUser(profile);
        AppConfig.saveLoginUserHistory(profile);
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data == null ? 1 : data.getInt("result");
        UserInfoEvent event = new UserInfoEvent();
        switch (msg.what) {
            case 81:
            case 165: {
                ProfileModels.UserInfoRequest request = (ProfileModels.UserInfoRequest) data.getSerializable("req");
                UserProfileResponse response = (UserProfileResponse) data.getSerializable("resp");
                String uid = request != null ? request.getUid() : null;
                // Only an 81 reply for the own uid ends the selfLoading guard. A 165 reply leaves
                // it as it is.
                if (msg.what == 81 && uid != null && uid.equals(selfUid())) {
                    selfLoading = false;
                }
                if (result == 0 && response != null && response.getData() != null) {
                    AnchorProfile profile = response.getData();
                    // A profile without a user id takes the uid from the request, so it can be
                    // keyed and matched as the own profile.
                    if (StringUtils.isEmpty(profile.getUserId())) {
                        profile.setUserId(uid);
                    }
                    // Both 81 and 165 replies for the own uid replace currentProfile outright.
                    // Replies for other uids go to the cache.
                    if (uid != null && uid.equals(selfUid())) {
                        setCurrentProfile(profile);
                    } else {
                        cacheProfiles(profile);
                    }
                }
                event.uid = uid;
                event.targetId = uid;
                break;
            }
            case 20: {
                ProfileModels.UpdateProfileRequest request = (ProfileModels.UpdateProfileRequest) data.getSerializable("req");
                // Without a loaded own profile the change is not applied locally. The event is
                // still posted with the result.
                if (result == 0 && request != null && currentProfile != null) {
                    if (request.getNickName() != null) {
                        currentProfile.setNickName(request.getNickName());
                    }
                    if (request.getHeadImg() != null) {
                        currentProfile.setHeadImg(request.getHeadImg());
                    }
                    // The gender travels as a string, and only a numeric one is parsed into the
                    // profile. For example, "2" sets 2, while an empty string changes nothing.
                    if (StringUtils.isNumeric(request.getGender())) {
                        currentProfile.setGender(Integer.parseInt(request.getGender()));
                    }
                    if (request.getBirthday() != null) {
                        currentProfile.setBirthday(request.getBirthday());
                    }
                    if (request.getSignature() != null) {
                        currentProfile.setSignature(request.getSignature());
                    }
                    if (request.getIntro() != null) {
                        currentProfile.setIntro(request.getIntro());
                    }
                    VideoGameManager.getSingleton().mergeSelfUser(currentProfile);
                }
                event.uid = selfUid();
                break;
            }
            case 23: {
                ProfileModels.BirthdayRequest request = (ProfileModels.BirthdayRequest) data.getSerializable("req");
                if (result == 0 && request != null && currentProfile != null) {
                    currentProfile.setBirthday(request.getBirthday());
                    VideoGameManager.getSingleton().mergeSelfUser(currentProfile);
                }
                event.uid = selfUid();
                break;
            }
            case 189: {
                ProfileModels.UserTagRequest request = (ProfileModels.UserTagRequest) data.getSerializable("req");
                ProfileModels.UserTagResponse response = (ProfileModels.UserTagResponse) data.getSerializable("resp");
                // On failure the uids of this request are removed from tagsRequested, so the next
                // getUserTag for them asks again. On success those uids stay marked and are read
                // from userTags.
                if (result == 0 && response != null && response.getData() != null) {
                    for (ProfileModels.UserTag tag : response.getData()) {
                        if (tag != null && tag.getUid() != null) {
                            userTags.put(tag.getUid(), tag.getTag());
                        }
                    }
                } else if (request != null && request.getUids() != null) {
                    // asked again on the next read
                    for (String uid : request.getUids()) {
                        tagsRequested.remove(uid);
                    }
                }
                break;
            }
            default:
                // Other codes post no event.
                return;
        }
        event.setType(msg.what);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class UserInfoEvent extends BaseEvent {
        public String uid;
        public String targetId;

        public int getResultCode() {
            return getResult();
        }
    }
}

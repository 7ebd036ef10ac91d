package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.event.BaseEvent;
import com.brarano.app.data.protocol.tag.TagModels;
import com.brarano.app.framework.BaseManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameTag;
import com.brarano.app.net.NetworkClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The personal tags one may pick, by group title, in the app's language (148), and saving the
 * user's chosen tags (149). Tag titles are localized, so reload() asks for them again after a
 * language change. Replies are posted as TagEvent 148 / 149.
 */
public class LocaleManager extends BaseManager {
    private static LocaleManager instance;

    /** Group title -> the group's tags still available; the tags screen edits these lists. */
    private HashMap<String, ArrayList<GameTag>> tagMap;
    /** Tag title -> its group title, to give a deselected tag back to its group. */
    private final HashMap<String, String> groupOfTag = new HashMap<>();

    private LocaleManager() {
    }

    public static synchronized LocaleManager getSingleton() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public void requestTags() {
        NetworkClient.getInstance().request(new TagModels.TagListRequest(), this);
    }

    /**
     * Null until the tags have arrived.
     */
    public HashMap<String, ArrayList<GameTag>> getTagMap() {
        return tagMap;
    }

    /**
     * Puts a tag the user took off the chosen list back into its group, unless it is there.
     */
    public void removeTag(GameTag tag) {
        if (tag == null || tag.title == null || tagMap == null) {
            return;
        }
        String group = groupOfTag.get(tag.title);
        ArrayList<GameTag> tags = group != null ? tagMap.get(group) : null;
        if (tags == null) {
            return;
        }
        for (GameTag t : tags) {
            if (tag.title.equals(t.title)) {
                return;
            }
        }
        tags.add(tag);
    }

    public void saveTags(List<GameTag> tags) {
        GameTag[] chosen = tags != null ? tags.toArray(new GameTag[0]) : new GameTag[0];
        NetworkClient.getInstance().request(new TagModels.SaveTagsRequest(chosen), this);
    }

    /**
     * The language changed: the tags in the old language are dropped and, if they had been
     * loaded, asked for again.
     */
    public void reload() {
        boolean loaded = tagMap != null;
        tagMap = null;
        groupOfTag.clear();
        if (loaded) {
            requestTags();
        }
    }

    @Override
    public void onAsynThread(Message msg) {
        sendToMainThread(msg);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle b = msg.getData();
        int result = b == null ? 1 : b.getInt("result");
        Object req = b == null ? null : b.getSerializable("req");
        Object resp = b == null ? null : b.getSerializable("resp");
        switch (msg.what) {
            case 148:
                if (result == 0 && resp instanceof TagModels.TagListResponse) {
                    TagModels.TagGroup[] groups = ((TagModels.TagListResponse) resp).getData();
                    LinkedHashMap<String, ArrayList<GameTag>> map = new LinkedHashMap<>();
                    groupOfTag.clear();
                    if (groups != null) {
                        for (TagModels.TagGroup group : groups) {
                            if (group == null || group.getTitle() == null) {
                                continue;
                            }
                            ArrayList<GameTag> tags = new ArrayList<>();
                            if (group.getTags() != null) {
                                tags.addAll(Arrays.asList(group.getTags()));
                            }
                            for (GameTag t : tags) {
                                groupOfTag.put(t.title, group.getTitle());
                            }
                            map.put(group.getTitle(), tags);
                        }
                    }
                    tagMap = map;
                }
                break;
            case 149:
                // The saved tags become the user's own, as the profile shows them.
                if (result == 0 && req instanceof TagModels.SaveTagsRequest) {
                    AnchorProfile profile = UserProfileManager.getSingleton().getAnchorProfile();
                    if (profile != null) {
                        profile.setNewTags(((TagModels.SaveTagsRequest) req).getTags());
                    }
                }
                break;
            default:
                return;
        }
        TagEvent event = new TagEvent();
        event.setType(msg.what);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    public static class TagEvent extends BaseEvent {
    }
}

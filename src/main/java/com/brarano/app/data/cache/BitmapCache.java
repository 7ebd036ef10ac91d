package com.brarano.app.data.cache;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarano.app.core.MeowApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The emoji images, keyed by their text tag such as "[smile]". They are read from the assets
 * folder "emoji", one "&lt;tag&gt;.png" per emoji, and each bitmap is decoded on first use.
 */
public class BitmapCache {
    private static final String EMOJI_DIR = "emoji";
    private static final String EMOJI_EXT = ".png";

    private static BitmapCache instance;

    private final List<String> emojiList = new ArrayList<>();
    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    private BitmapCache() {
        try {
            // Only names are listed here; no image is decoded until getBitmap asks for it.
            String[] files = MeowApp.getAppContext().getAssets().list(EMOJI_DIR);
            if (files != null) {
                for (String file : files) {
                    if (file.endsWith(EMOJI_EXT)) {
                        // Example: "[smile].png" becomes the tag "[smile]".
                        emojiList.add(file.substring(0, file.length() - EMOJI_EXT.length()));
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable folder leaves the list empty, so every tag is then unknown.
            e.printStackTrace();
        }
    }

    public static synchronized BitmapCache getSingleton() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * The tags of all emoji, in asset order.
     */
    public List<String> getEmojiList() {
        // The live list, not a copy; changing it changes which tags are known.
        return emojiList;
    }

    public boolean isEmojiTag(String tag) {
        // A linear scan over all tags.
        return tag != null && emojiList.contains(tag);
    }

    public boolean contains(String tag) {
        return isEmojiTag(tag);
    }

    /**
     * The bitmap of an emoji tag, or null for an unknown tag or an unreadable image.
     */
    public synchronized Bitmap getBitmap(String tag) {
        // Unknown tags never reach the asset manager.
        if (!isEmojiTag(tag)) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(tag);
        if (bitmap == null) {
            AssetManager assets = MeowApp.getAppContext().getAssets();
            try (InputStream in = assets.open(EMOJI_DIR + "/" + tag + EMOJI_EXT)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed decode is not cached, so the next call tries again.
            if (bitmap != null) {
                bitmaps.put(tag, bitmap);
            }
        }
        return bitmap;
    }
}

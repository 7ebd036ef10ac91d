package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.ItemLabels;

import java.util.List;

/**
 * The user's call-card records: the list in pages (144) and each record's detail (145). Replies
 * are posted as VideoCardMgrEvent 144 / 145.
 */
public class GameRecordManager extends PagedRecordManager {
    private static GameRecordManager instance;

    private GameRecordManager() {
        // The request codes of a list page (144) and of a record's detail (145). The replies are
        // posted under the same numbers.
        super(144, 145);
    }

    public static synchronized GameRecordManager getSingleton() {
        if (instance == null) {
            instance = new GameRecordManager();
        }
        return instance;
    }

    public void requestRecordList() {
        // Starts again from the first page.
        requestFirstPage();
    }

    public void requestMoreRecordList() {
        requestNextPage();
    }

    public List<ItemLabels> getRecordList() {
        return getAll();
    }
}

package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.ItemLabels;

import java.util.List;

/**
 * The user's diamond logs (income and spending): the list in pages (97) and each log's detail
 * (98). Replies are posted as VideoCardMgrEvent 97 / 98.
 */
public class GameLogManager extends PagedRecordManager {
    private static GameLogManager instance;

    private GameLogManager() {
        // The request codes of a list page (97) and of a log's detail (98). The replies are posted
        // under the same numbers.
        super(97, 98);
    }

    public static synchronized GameLogManager getSingleton() {
        if (instance == null) {
            instance = new GameLogManager();
        }
        return instance;
    }

    public void refresh() {
        // Starts again from the first page.
        requestFirstPage();
    }

    public void loadMore() {
        requestNextPage();
    }

    public List<ItemLabels> getRecords() {
        return getAll();
    }
}

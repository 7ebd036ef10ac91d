/*
 * A singleton provider that adds the extra ChatMessage columns when the database version rises,
 * and can reopen the database under the current user's name. It shares the static database and
 * databaseName fields with ChatDbProvider.
 */
package com.brarano.app.session;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.message.ChatMessage;

import com.lidroid.xutils.DbUtils;

public class ChatDbMigrator extends ChatDbProvider {
    private static ChatDbMigrator instance;

    private ChatDbMigrator() {}

    public static ChatDbMigrator getInstance() {
        if (instance == null) {
            instance = new ChatDbMigrator();
        }
        return instance;
    }

    @Override
    public synchronized void onUpgrade(final DbUtils db, int oldVersion, int newVersion) {
        // Nothing is done when the version stays the same or goes down.
        if (newVersion <= oldVersion) {
            return;
        }
        // run() executes the migration on the calling thread
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each ALTER adds one column inside a single try block. If any statement
                    // throws, for example because the column already exists, the remaining columns
                    // are not added.
                    db.createTableIfNotExist(ChatMessage.class);
                    db.execNonQuery("ALTER TABLE ChatMessage ADD chatType int default 0;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD gid text;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD gname text;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD mcount int default 0;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD mlimit int default 0;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD mute int default 0;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD notice text;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD ownership text;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD membersJson text;");
                    db.execNonQuery("ALTER TABLE ChatMessage ADD extraData text;");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.run();
    }

    /**
     * Replaces the singleton, then clears the shared static database. Because database and
     * databaseName are static, the getDatabase call on this older instance opens the new file for
     * every caller.
     */
    public synchronized void reset(){
        instance = null;
        getInstance();
        // reopens the database under the current user's name
        database = null;
        // For example, a uid of 42 gives "MeowChatDB_42".
        databaseName = "MeowChatDB_" + MeowApp.getInstance().getUid();
        getDatabase();
    }
}

package com.brarano.app.session;

import com.brarano.app.core.MeowApp;

import com.lidroid.xutils.DbUtils;

public class ChatDbProvider {
    public static DbUtils database;
    public static String databaseName = "MeowChatDB_" + MeowApp.getInstance().getUid();


    public DbUtils getDatabase() {
        if (database == null) {
            database = DbUtils.create(MeowApp.getAppContext(), databaseName, 1, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(final DbUtils db, int oldVersion, int newVersion) {
                    ChatDbProvider.this.onUpgrade(db, oldVersion, newVersion);
                }
            });
            database.configAllowTransaction(true);
            database.configDebug(false);
        }
        return database;
    }

    /**
     * Subclasses that change the tables migrate them here (ChatDbMigrator); the base provider has
     * no migration, so its tables stay as they are.
     */
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
    }
}

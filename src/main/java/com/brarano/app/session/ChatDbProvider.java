package com.brarano.app.session;

import com.brarano.app.core.MeowApp;

import d.e.a.a_2;

public class ChatDbProvider {
    public static a_2 database;
    public static String databaseName = "MeowChatDB_" + MeowApp.getInstance().getRoomIdValue();


    public a_2 getDatabase() {
        if (database == null) {
            database = a_2.a(MeowApp.getAppContext(), databaseName, 1, new a_2.c_2() {
                @Override
                public void a(final a_2 db, int oldVersion, int newVersion) {
                    onUpgrade(db, oldVersion, newVersion);
                }
            });
            database.a(true);
            database.b(false);
        }
        return database;
    }

    public void onUpgrade(a_2 db, int oldVersion, int newVersion) {
        throw null;
    }
}

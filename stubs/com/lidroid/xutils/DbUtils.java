// Stand-in for xUtils 2 DbUtils (not served): runs its SQL on SQLite through SQLiteOpenHelper.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DbUtils {
    private static final String TAG = "DbUtils";

    private final SQLiteOpenHelper helper;
    private final DbUpgradeListener upgradeListener;
    /** The database handed to onUpgrade, used while the upgrade listener runs. */
    private SQLiteDatabase upgrading;
    private boolean allowTransaction;
    private boolean debug;

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        this.upgradeListener = listener;
        this.helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made by createTableIfNotExist
            }

            // With no listener, the old tables stay as they are. xUtils 2 drops every table when
            // the version changes and no upgrade listener is set.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (upgradeListener == null) {
                    return;
                }
                upgrading = db;
                try {
                    upgradeListener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                } finally {
                    upgrading = null;
                }
            }
        };
    }

    /** Opens (and, if the version grew, upgrades) the database. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils dbUtils = new DbUtils(context.getApplicationContext(), dbName, dbVersion, listener);
        dbUtils.helper.getWritableDatabase();
        return dbUtils;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Makes the table named after the class, with one column per instance field ("id" is the key). */
    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        // The table name is the simple class name, and the key is found by field name only. xUtils
        // 2 takes the name from the Table annotation, or else the full class name with dots turned
        // into underscores, and takes the key from the Id annotation.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(entityType.getSimpleName()).append("\" (");
        boolean first = true;
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                String name = field.getName();
                String type = columnType(field.getType());
                sql.append('"').append(name).append("\" ").append(type);
                if ("id".equals(name) || "_id".equals(name)) {
                    sql.append("INTEGER".equals(type) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
        }
        sql.append(")");
        execNonQuery(sql.toString());
    }

    public void execNonQuery(String sql) throws DbException {
        if (debug) {
            Log.d(TAG, sql);
        }
        SQLiteDatabase db = upgrading != null ? upgrading : helper.getWritableDatabase();
        boolean transaction = allowTransaction && !db.inTransaction();
        try {
            if (transaction) {
                db.beginTransaction();
            }
            db.execSQL(sql);
            if (transaction) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (transaction) {
                db.endTransaction();
            }
        }
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == java.util.Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}

/*
 * Opens and creates the SQLite databases of one app id. getDatabase builds the file name
 * appId_dbName and looks for an open helper under that name in a static map shared by all
 * contexts. The first open of a missing file runs the asset script for that database, one
 * statement at a time. Helpers stay open until closeAll closes and forgets all of them.
 */
package com.dralatix.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralatix.application.QMApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Opens the SQLite databases of one app id. Each database ("ConferenceDB", "UserInfoDB") is a file
 * named appId_dbName, created on first open from assets/sql/dbName.sql.
 */
public class QPDBContext {

    /**
     * Keyed by file name, so all contexts with the same app id share one helper per database;
     * access is guarded by locking the map.
     */
    private static final Map<String, SQLiteOpenHelper> HELPERS = new HashMap<String, SQLiteOpenHelper>();

    private final String mAppId;

    public QPDBContext(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public Context getContext() {
        // Every context uses the application-wide context, whatever the app id.
        return QMApplication.context;
    }

    public SQLiteDatabase getDatabase(final String dbName) {
        String fileName = mAppId + "_" + dbName;
        SQLiteOpenHelper helper;
        synchronized (HELPERS) {
            helper = HELPERS.get(fileName);
            if (helper == null) {
                // Version 1 with an empty onUpgrade, so onCreate runs only when the file does not
                // exist yet.
                helper = new SQLiteOpenHelper(getContext(), fileName, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // Splits on a semicolon followed by optional whitespace and a newline.
                        // "CREATE TABLE A(x);\nCREATE TABLE B(y);\n" gives two statements without
                        // their semicolons.
                        for (String statement : readScript(dbName).split(";\\s*\\n")) {
                            // Blank pieces are skipped, so a blank script runs nothing.
                            if (statement.trim().length() > 0) {
                                db.execSQL(statement);
                            }
                        }
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
                HELPERS.put(fileName, helper);
            }
        }
        // Opening happens outside the lock, on the shared helper.
        return helper.getWritableDatabase();
    }

    private String readScript(String dbName) {
        try (InputStream in = getContext().getAssets().open("sql/" + dbName + ".sql");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes next() return the whole stream. An empty file gives "", and
            // the added "\n" lets a final ";" still end a statement.
            return (scanner.hasNext() ? scanner.next() : "") + "\n";
        } catch (IOException e) {
            // A missing asset turns into an unchecked exception, which fails the open that
            // triggered onCreate.
            throw new IllegalStateException("No schema for " + dbName, e);
        }
    }

    /**
     * Closes every open database, so the next open starts from the files (used when the
     * application context changes, as between tests).
     */
    public static void closeAll() {
        synchronized (HELPERS) {
            for (SQLiteOpenHelper helper : HELPERS.values()) {
                helper.close();
            }
            // Clearing makes the next getDatabase build new helpers.
            HELPERS.clear();
        }
    }
}

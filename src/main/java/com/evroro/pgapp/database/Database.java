/*
 * Opens the app's local SQLite database by file name and, when the file is new, builds its tables
 * from a SQL script bundled in the assets. The constructor is private, so initDatabase is the only
 * way in, and each call makes a new helper and returns a database the caller must close.
 */
package com.evroro.pgapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's local SQLite database. A new database runs assets/schema.sql, one statement per ';'.
 */
public class Database extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String SCHEMA = "schema.sql";

    private final Context context;

    private Database(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the open database of that name; the caller closes it.
     */
    public static SQLiteDatabase initDatabase(Context context, String name) {
        return new Database(context, name).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(SCHEMA)) {
            // The script must hold no ';' other than the ones between statements: a ';' inside a
            // string literal or a trigger body would split that statement in two.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";");
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // The text after the last ';', such as a trailing newline, trims to "" and is
                // skipped rather than run as an empty statement.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the read failure is wrapped.
            // SQLiteOpenHelper runs onCreate inside a transaction, so the throw rolls the tables
            // back.
            throw new IllegalStateException("Can't read " + SCHEMA, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

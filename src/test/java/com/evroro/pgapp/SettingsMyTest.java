/*
 * Tests SettingsMy's local storage on a Robolectric app: the active user kept in the User table,
 * sync flags on Log rows, SF call logs, the JSON export of Order and OrderDetail rows, plain
 * preferences under the package name, SaveData as JSON, and the version check. Each test first
 * clears SettingsMy's statics. The helpers fillEveryColumn and column open the same database file
 * by name to seed and read tables directly, then close it.
 */
package com.evroro.pgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evroro.pgapp.database.Database;
import com.evroro.pgapp.entities.ProductGift;
import com.evroro.pgapp.entities.SaveData;
import com.evroro.pgapp.entities.User;
import com.evroro.pgapp.utils.Utils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsMyTest {

    /**
     * This is the file whose rows the SettingsMy calls below read and write, so the helpers open
     * it to seed and check them.
     */
    private static final String DB = "dmsapollo.db";

    private Application app;

    @BeforeClass
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Before
    public void setUp() throws Exception {
        // Clears the active user, SF token, context and preferences that SettingsMy kept from an
        // earlier test, whose app and data folder are gone.
        AppState.resetSettings();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void activeUserIsKeptInTheUserTableAndTheLastRowWins() {
        SettingsMy.setActiveUser(user("U1", "token-1"), "secret-1", app);
        SettingsMy.setActiveUser(user("U2", "token-2"), "secret-2", app);
        // With the cache cleared, the next read has to come from the User table.
        SettingsMy.activeUser = null;

        // Of the two rows, the one inserted last (U2) is read back, along with its name, city and
        // token.
        User read = SettingsMy.getActiveUser(app);
        assertEquals("U2", read.getUserCode());
        assertEquals("U2 name", read.getName());
        assertEquals("U2 city", read.getCityCode());
        assertEquals("token-2", read.getAccessToken());
        // getActiveUser(context) keeps what it read, and the no-argument form returns that same
        // object.
        assertSame(read, SettingsMy.getActiveUser());
        // Both rows remain: setActiveUser adds a row rather than replacing one, and the password
        // passed beside the user goes into the Password column.
        assertEquals(Arrays.asList("secret-1", "secret-2"), column("SELECT Password FROM User"));

        SettingsMy.setActiveUser(null, null, app);
        // A null user empties the User table.
        assertEquals(Collections.emptyList(), column("SELECT Code FROM User"));
        assertNull(SettingsMy.getActiveUser(app));
        // A second call also gives null, so no earlier user comes back once the table is empty.
        assertNull(SettingsMy.getActiveUser(app));
    }

    @Test
    public void logRowsStartUnsyncedAndTheWhereClausePicksWhichToUpdate() {
        SettingsMy.insertLog(app, "C1", "visit", "first", "2026-12-01 08:00:00", "imei");
        SettingsMy.insertLog(app, "C2", "visit", "second", "2026-12-01 09:00:00", "imei");
        // Each new Log row starts with IsSync 'F'.
        assertEquals(Arrays.asList("F", "F"), column("SELECT IsSync FROM Log ORDER BY CustCode"));

        // The where text is used as given, so only C1's row changes: 'F','F' becomes 'T','F'.
        SettingsMy.updateSyncStatusTable(app, "Log", "IsSync", "CustCode='C1'", "T");
        assertEquals(Arrays.asList("T", "F"), column("SELECT IsSync FROM Log ORDER BY CustCode"));

        // An empty where clause matches every row, so both rows become 'S'.
        SettingsMy.updateSyncStatusTable(app, "Log", "IsSync", "", "S");
        assertEquals(Arrays.asList("S", "S"), column("SELECT IsSync FROM Log ORDER BY CustCode"));
    }

    @Test
    public void sfLogKeepsBothJsonTextsAndSkipsANullOne() throws Exception {
        JSONObject request = new JSONObject().put("Phone", "0900");
        JSONObject response = new JSONObject().put("success", true);
        SettingsMy.insertSFLog(app, request, response, "U1", "S1", "C1", "O1", "OD1", "SF1", "0900", "2026-12-01");
        // A null response writes no row. If it did write one with NULL in ResponseParams, the ||
        // below would yield NULL and the list would hold a second item.
        SettingsMy.insertSFLog(app, request, null, "U1", "S1", "C1", "O2", "OD2", "SF1", "0900", "2026-12-01");

        // Each JSON text is stored exactly as the JSONObject's toString, so that string can be
        // compared directly.
        assertEquals(Collections.singletonList(request + "|" + response + "|O1"),
                column("SELECT RequestParams || '|' || ResponseParams || '|' || OrderCode FROM SFLog"));
    }

    @Test
    public void orderExportSendsEveryColumnWithTheGiftAndProgramCode() throws Exception {
        // Order is an SQL keyword, so the table name is quoted.
        String[] columns = fillEveryColumn("\"Order\"");
        // The anonymous TypeToken subclass lets Gson see the element type ProductGift.
        List<ProductGift> gifts = Utils.getGsonParser().fromJson(
                "[{\"productCode\":\"G1\",\"productName\":\"Gift one\"},{\"productCode\":\"G2\",\"productName\":\"Gift two\"}]",
                new TypeToken<List<ProductGift>>() { }.getType());

        JSONArray orders = SettingsMy.getOrderJSONObjectLocal(app, "SELECT * FROM \"Order\"", gifts, "SF-9");

        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        for (String column : columns) {
            // CountPrint is checked on its own below: its value moves to ProgramCode and
            // CountPrint itself comes out as "".
            if (!column.equals("CountPrint")) {
                assertEquals(column, column + "-value", order.getString(column));
            }
        }
        assertEquals("", order.getString("CountPrint"));
        assertEquals("CountPrint-value", order.getString("ProgramCode"));
        // Only the first gift, G1, fills CodeRef and Note; G2 is not used.
        assertEquals("G1", order.getString("CodeRef"));
        assertEquals("Gift one", order.getString("Note"));
        assertEquals("SF-9", order.getString("Consumer_SF_ID"));
        // Every column, CountPrint included, plus four added keys: ProgramCode, CodeRef, Note and
        // Consumer_SF_ID.
        assertEquals(columns.length + 4, order.length());

        // The table still holds one row. An empty gift list gives "" in CodeRef and Note.
        JSONObject noGift = SettingsMy.getOrderJSONObjectLocal(app, "SELECT * FROM \"Order\"", new ArrayList<>(), "SF-9").getJSONObject(0);
        assertEquals("", noGift.getString("CodeRef"));
        assertEquals("", noGift.getString("Note"));
    }

    @Test
    public void orderExportStopsAtAMissingColumnAndShowsTheError() {
        fillEveryColumn("\"Order\"");

        // The query returns only Code, so reading CpnyCode fails. The export then returns an empty
        // array and shows a toast naming that column.
        JSONArray orders = SettingsMy.getOrderJSONObjectLocal(app, "SELECT Code FROM \"Order\"", null, "SF-9");

        assertEquals(0, orders.length());
        // The toast text is the assertion's message, so a failure shows what was displayed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("CpnyCode"));
    }

    @Test
    public void orderDetailExportSendsEveryColumn() throws Exception {
        String[] columns = fillEveryColumn("OrderDetail");

        JSONArray details = SettingsMy.getOrderDetailJSONObjectLocal(app, "SELECT * FROM OrderDetail");

        assertEquals(1, details.length());
        JSONObject detail = details.getJSONObject(0);
        for (String column : columns) {
            assertEquals(column, column + "-value", detail.getString(column));
        }
        // The detail export adds no keys of its own, so it has exactly as many keys as the table
        // has columns.
        assertEquals(columns.length, detail.length());
    }

    @Test
    public void preferencesKeepTheirValuesUnderThePackageName() {
        SettingsMy.setDataSave(SettingsMy.SAVE_DAY, "2026-12-12");
        SettingsMy.setUserEmailHint("seller@acme.example");
        SettingsMy.setTokenSentToServer("device-token");
        SettingsMy.setUserCodeSentToServer("U1");

        // Reading the raw preferences under PACKAGE_NAME shows where the setters wrote the values.
        SharedPreferences stored = app.getSharedPreferences(MyApplication.PACKAGE_NAME, 0);
        assertEquals("2026-12-12", stored.getString(SettingsMy.SAVE_DAY, null));
        assertEquals("seller@acme.example", stored.getString(SettingsMy.PREF_USER_EMAIL, null));
        assertEquals("device-token", SettingsMy.getTokenSentToServer());
        assertEquals("U1", SettingsMy.getUserCodeSentToServer());
        assertEquals("seller@acme.example", SettingsMy.getUserEmailHint());
        assertEquals("2026-12-12", SettingsMy.getDataSave(SettingsMy.SAVE_DAY));
        // A key that was never set gives "", not null.
        assertEquals("", SettingsMy.getDataSave("never_set"));
    }

    @Test
    public void saveDataIsStoredAsJsonAndNullMeansNone() {
        SaveData data = new SaveData();
        SettingsMy.setSaveData(data);
        assertSame(data, SettingsMy.getSaveData());
        // SaveData has no fields, so Gson writes "{}".
        assertEquals("{}", SettingsMy.getSettings().getString(SettingsMy.PRE_SAVE_SATA, null));

        SettingsMy.setSaveData(null);
        // A null SaveData is stored as the JSON text "null", which reads back as null.
        assertEquals("null", SettingsMy.getSettings().getString(SettingsMy.PRE_SAVE_SATA, null));
        assertNull(SettingsMy.getSaveData());
    }

    @Test
    public void versionCheckIsTrueOnlyWhenTheStoredVersionIsTheManifests() {
        // With no version stored, the check gives false and stores the manifest's "1.0"; the next
        // call matches it and gives true. A stored "0.9" behaves the same way: false once, then
        // true.
        assertFalse(SettingsMy.PerformOperationIfInstallFromUpdate(app));
        assertEquals("1.0", SettingsMy.getDataSave(SettingsMy.PREF_VERSION));
        assertTrue(SettingsMy.PerformOperationIfInstallFromUpdate(app));

        SettingsMy.setDataSave(SettingsMy.PREF_VERSION, "0.9");
        assertFalse(SettingsMy.PerformOperationIfInstallFromUpdate(app));
        assertTrue(SettingsMy.PerformOperationIfInstallFromUpdate(app));
    }

    private static User user(String code, String token) {
        User user = new User();
        user.setUserCode(code);
        user.setName(code + " name");
        user.setCityCode(code + " city");
        user.setAccessToken(token);
        return user;
    }

    /**
     * Adds one row to the table with "<column>-value" in each of its columns, and returns them.
     */
    private String[] fillEveryColumn(String table) {
        SQLiteDatabase db = Database.initDatabase(app, DB);
        // SELECT * returns its column names even when the table has no rows, so the names are
        // known before the insert.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table, null)) {
            ContentValues values = new ContentValues();
            for (String column : cursor.getColumnNames()) {
                values.put(column, column + "-value");
            }
            db.insert(table, null, values);
            return cursor.getColumnNames();
        } finally {
            db.close();
        }
    }

    /**
     * Collects the first column of every row in cursor order; an SQL NULL becomes null in the
     * list.
     */
    private List<String> column(String sql) {
        SQLiteDatabase db = Database.initDatabase(app, DB);
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            db.close();
        }
        return values;
    }
}

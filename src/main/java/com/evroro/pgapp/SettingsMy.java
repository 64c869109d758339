/*
 * Holds the app's process-wide session state as static fields and keeps parts of it in two stores.
 * App-private SharedPreferences hold the save data, the SF token, the sent-to-server markers and
 * the app version. The local SQLite file opened through Database.initDatabase holds the User, Log
 * and SFLog tables and the order tables the callers query. Each object getter returns its
 * in-memory cache first and only on a miss parses the stored JSON or reads User rows, then caches
 * what it found; setters replace or clear the cache alongside the store. Several calls depend on
 * the static context, which this class sets only in getActiveUser(Context) and setActiveUser, and
 * only while it is still null. Every database method opens, uses and closes its own handle inside
 * one transaction.
 */
package com.evroro.pgapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.evroro.pgapp.api.EndPoints;
import com.evroro.pgapp.api.JsonRequest;
import com.evroro.pgapp.database.Database;
import com.evroro.pgapp.entities.Customer;
import com.evroro.pgapp.entities.ProductGift;
import com.evroro.pgapp.entities.SFToken;
import com.evroro.pgapp.entities.SaveData;
import com.evroro.pgapp.entities.User;
import com.evroro.pgapp.utils.AESUtils;
import com.evroro.pgapp.utils.MsgUtils;
import com.evroro.pgapp.utils.Utils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SettingsMy {

    /**
     * Prefix passed as the first argument to every Timber message here, so log lines from this
     * class can be filtered by it.
     */
    private static final String TAG = "SettingsMy";

    /**
     * Private so the class is used only through its static members; it holds no instance state.
     */
    private SettingsMy() {

    }

    // Order
    public static int isFirst = 0;

    /**
     * Shared, unsynchronized static state: any screen can read or overwrite it, and it lasts only
     * as long as the process, with no copy kept in preferences.
     */
    public static int position;

    public static Customer customer;

    /**
     * Starts as the empty string rather than null, so getDay_nbrsession returns a non-null value
     * until someone stores null.
     */
    public static String day_nbrsession = "";

    // Preferences
    public static final String PREF_PGMS_TOKEN = "pref_app_token";
    /**
     * Preference keys; each getter and setter below passes one of these to getSettings(), so
     * changing a value here orphans whatever is already stored under the old key.
     */
    public static final String PREF_PASSWORD = "pref_app_password";
    public static final String SAVE_DAY = "save_day";
    /**
     * The key under which setSaveData stores the Gson JSON of SaveData and getSaveData reads it
     * back.
     */
    public static final String PRE_SAVE_SATA = "save_data";

    public static final String PREF_USER_EMAIL = "pref_user_email";
    /**
     * Holds the app version last recorded by PerformOperationIfInstallFromUpdate, which compares
     * it with Utils.getVersion on each call.
     */
    public static final String PREF_VERSION = "pref_app_version";

    /**
     * Created on first use by getSettings and then reused by every reader and writer in this
     * class.
     */
    private static SharedPreferences sharedPref;
    /**
     * Set by getActiveUser(Context) and setActiveUser only while still null, so the first Context
     * passed in stays. getSfToken, setSfToken and saveEnctyptData hand it to AESUtils, and
     * getActiveUser(Context) opens the database and shows its Toast with it.
     */
    public static Context context;

    /**
     * In-memory cache shared by both getActiveUser overloads; setActiveUser clears it so the next
     * getActiveUser(Context) reloads from the User table.
     */
    public static User activeUser;
    /**
     * Key read by the no-argument getActiveUser on a cache miss.
     */
    public static final String PREF_ACTIVE_USER = "pref_active_user";

    public static final String PREF_SF_TOKEN = "pref_sf_user";
    /**
     * Cache of the SF token with plain, decrypted fields; preferences hold the encrypted JSON
     * under PREF_SF_TOKEN.
     */
    public static SFToken sfToken;


    /**
     * The sent-to-server keys are written through putParam, and their getters below return the
     * empty string when nothing was stored.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_USER_CODE_TO_SERVER = "sentUserCodeToServer";
    public static final String PHONE_LAST = "phone_last";

    public static final String SEND_NOTI = "send_noti";

    /**
     * Lazy cache for getSaveData; null means not yet loaded, or cleared by setSaveData(null).
     */
    private static SaveData saveData = null;

    public static int getIsFirst() {
        return isFirst;
    }

    public static void setIsFirst(int isFirst) {
        SettingsMy.isFirst = isFirst;
    }

    public static Customer getCustomer() {
        return customer;
    }

    public static void setCustomer(Customer customer) {
        SettingsMy.customer = customer;
    }

    public static String getDay_nbrsession() {
        return day_nbrsession;
    }

    public static void setDay_nbrsession(String day_nbrsession) {
        SettingsMy.day_nbrsession = day_nbrsession;
    }

    /**
     * Returns the cached object when present; otherwise parses the JSON stored by setSaveData. A
     * missing key, an empty string or the text null all give null, and a null result is not
     * cached, so each later call reads preferences again until data is stored.
     */
    public static SaveData getSaveData() {

        if (saveData != null) {
            return saveData;
        } else {
            String strSettings = getSettings().getString(PRE_SAVE_SATA, "");
            // The check against the text null matters because setSaveData(null) stores Gson's JSON
            // for null, which is that word rather than an empty value.
            if (strSettings != null && !strSettings.isEmpty() && !"null".equals(strSettings)) {
                // Once parsed, the object is cached; later changes made to this preference by
                // other code are not seen until setSaveData replaces the cache.
                saveData = Utils.getGsonParser().fromJson(strSettings, SaveData.class);
                Timber.d("%s - Returned active user from memory: %s", TAG, saveData.toString());
                return saveData;
            }
            Timber.d("%s - Returned null", TAG);
            return null;

        }
    }

    /**
     * Updates the cache first, then writes the JSON with apply(), which returns before the disk
     * write finishes; getSaveData reads from the cache, so callers in the same process see the new
     * value at once.
     */
    public static void setSaveData(SaveData data) {
        if (data != null) {
            saveData = data;

            String strObj = Utils.getGsonParser().toJson(saveData);
            SharedPreferences.Editor prefsEditor = getSettings().edit();
            prefsEditor.putString(PRE_SAVE_SATA, strObj);
            prefsEditor.apply();
        } else {
            Timber.d("%s - Deleting active user", TAG);
            // Clearing: the cache becomes null and the stored value becomes the JSON text null,
            // which getSaveData treats as absent, so the data stays gone after a restart.
            saveData = data;
            // Update memory
            String strObj = Utils.getGsonParser().toJson(saveData);
            SharedPreferences.Editor prefsEditor = getSettings().edit();
            prefsEditor.putString(PRE_SAVE_SATA, strObj);
            prefsEditor.apply();
        }

    }

    /**
     * Cache first, then the JSON under PREF_ACTIVE_USER; it never reads the User table, but a user
     * already loaded by getActiveUser(Context) is returned here from the shared cache.
     */
    public static User getActiveUser() {
        if (activeUser != null) {
            Timber.d("%s - Returned active user", TAG);
            return activeUser;
        } else {
            String strSettings = getSettings().getString(PREF_ACTIVE_USER, "");
            if (strSettings != null && !strSettings.isEmpty() && !"null".equals(strSettings)) {
                activeUser = Utils.getGsonParser().fromJson(strSettings, User.class);
                Timber.d("%s - Returned active user from memory: %s", TAG, activeUser.toString());
                return activeUser;
            }
            Timber.d("%s - Returned null", TAG);
            return null;

        }
    }

    /**
     * Fills the cache from the User table on a miss. Returns null when the table is empty or
     * reading fails before a token is read; a failure also shows the exception message as a long
     * Toast on the stored context.
     */
    public static User getActiveUser(Context contextArg) {

        // Keeps the first Context ever supplied; a different contextArg later is ignored for both
        // the database and the Toast.
        if (SettingsMy.context == null) {
            SettingsMy.context = contextArg;
        }
        if (activeUser != null) {
            Timber.d("%s - Returned active user", TAG);
            return activeUser;
        } else {
            User objUser = null;
            activeUser = new User();
            // On a cache miss this rebuilds the user from the User table rather than from
            // preferences, unlike getActiveUser(). The instance is cached before any row is read,
            // and dropped again when no row gave a user.
            SQLiteDatabase db = Database.initDatabase(SettingsMy.context, "dmsapollo.db");
            // Decides whether the built user is kept: set after a row is read to its end, or in
            // the catch when a token was already read.
            boolean isToken = false;
            String Token = "";
            Cursor mCursor = null;
            try {
                db.beginTransactionNonExclusive();
                String sqlstring = "SELECT * FROM User";
                mCursor = db.rawQuery(sqlstring, null);
                // Every row overwrites the same object, so with more than one row the fields of
                // the last row the cursor returns are the ones kept.
                for (int i = 0; i < mCursor.getCount(); i++) {
                    mCursor.moveToPosition(i);
                    // getColumnIndexOrThrow throws for a missing column, which jumps to the catch
                    // with the user only partly filled.
                    int codeIndex = mCursor.getColumnIndexOrThrow("Code");
                    activeUser.setUserCode(mCursor.getString(codeIndex));
                    int nameIndex = mCursor.getColumnIndexOrThrow("Name");
                    activeUser.setName(mCursor.getString(nameIndex));

                    int emailIndex = mCursor.getColumnIndexOrThrow("Email");
                    activeUser.setEmail(mCursor.getString(emailIndex));

                    int phoneIndex = mCursor.getColumnIndexOrThrow("Phone");
                    activeUser.setPhone(mCursor.getString(phoneIndex));

                    int cpnyCodeIndex = mCursor.getColumnIndexOrThrow("CpnyCode");
                    activeUser.setCpnyCode(mCursor.getString(cpnyCodeIndex));

                    int provinceCodeIndex = mCursor.getColumnIndexOrThrow("ProvinceCode");
                    // The ProvinceCode column feeds cityCode, and setActiveUser writes cityCode
                    // back into ProvinceCode, so the two sides must stay paired.
                    activeUser.setCityCode(mCursor.getString(provinceCodeIndex));

                    int userTypeIndex = mCursor.getColumnIndexOrThrow("UserType");
                    activeUser.setUserType(mCursor.getString(userTypeIndex));

                    int birthdayIndex = mCursor.getColumnIndexOrThrow("Birthday");
                    activeUser.setBirthday(mCursor.getString(birthdayIndex));

                    int siteCodeIndex = mCursor.getColumnIndexOrThrow("SiteCode");
                    activeUser.setSiteCode(mCursor.getString(siteCodeIndex));

                    int managerCodeIndex = mCursor.getColumnIndexOrThrow("ManagerCode");
                    activeUser.setManageCode(mCursor.getString(managerCodeIndex));

                    int managerNameIndex = mCursor.getColumnIndexOrThrow("ManagerName");
                    activeUser.setManageName(mCursor.getString(managerNameIndex));

                    int typeIndex = mCursor.getColumnIndexOrThrow("Type");
                    activeUser.setType_account(mCursor.getString(typeIndex));

                    int tokenIndex = mCursor.getColumnIndexOrThrow("Token");
                    // Token is kept in a local as well as on the user so the catch can tell
                    // whether a token was read before a later column failed. Example: if the
                    // Password column were missing, the token read here still sets isToken, and
                    // the user returns without a password.
                    Token = mCursor.getString(tokenIndex);
                    activeUser.setAccessToken(Token);

                    int passwordIndex = mCursor.getColumnIndexOrThrow("Password");
                    String Password = mCursor.getString(passwordIndex);
                    activeUser.setPassword(Password);
                    activeUser.setAccessToken(mCursor.getString(tokenIndex));
                    activeUser.setPassword(mCursor.getString(passwordIndex));
                    isToken = true;
                }
                // Marks the transaction successful only when every row was read; a failure skips
                // this, so endTransaction rolls back, which changes nothing for this query.
                db.setTransactionSuccessful();
            } catch (final Exception e) {
                Toast.makeText(SettingsMy.context, e.getMessage(), Toast.LENGTH_LONG).show();
                // A token already read still counts as a stored user
                if (Token != null && !Token.isEmpty()) {
                    isToken = true;
                }
            } finally {
                // The finally block runs on both the success and failure paths, releasing the
                // cursor, the transaction and the handle opened above in that order.
                if (mCursor != null) mCursor.close();
                db.endTransaction();
                db.close();
            }
            // Only a row actually read marks the user as present. An empty table or an early
            // failure yields null and clears the cache, so the next call reads the table again.
            if (isToken) {
                objUser = activeUser;
            } else {
                activeUser = null;
            }
            return objUser;
        }
    }

    /**
     * Clears the cache, then writes the user to the User table, or with a null user deletes every
     * row. The password comes from the argument, not from the user object. Exceptions are caught
     * and ignored, so a failed insert or delete looks the same to the caller as a successful one.
     */
    public static void setActiveUser(User user, String Password, Context contextArg) {
        if (user != null) {
            // Clearing before the insert means the next getActiveUser(Context) rebuilds the user
            // from the table, including the row just added, instead of returning an older cached
            // user.
            activeUser = null;

            if (SettingsMy.context == null) {
                SettingsMy.context = contextArg;
            }

            SQLiteDatabase db = Database.initDatabase(SettingsMy.context, "dmsapollo.db");
            try {
                db.beginTransactionNonExclusive();
                ContentValues values = new ContentValues();
                values.put("Code", user.getUserCode());
                values.put("Name", user.getName());
                values.put("Email", user.getEmail());
                values.put("Password", Password);
                values.put("Phone", user.getPhone());

                values.put("Token", user.getAccessToken());
                values.put("CpnyCode", user.getCpnyCode());
                values.put("ProvinceCode", user.getCityCode());
                values.put("UserType", user.getUserType());
                values.put("Birthday", user.getBirthday());
                values.put("SiteCode", user.getSiteCode());
                values.put("ManagerCode", user.getManageCode());
                values.put("ManagerName", user.getManageName());
                values.put("Type", user.getType_account());
                // A plain insert: earlier rows are not removed here, so unless setActiveUser(null)
                // emptied the table first, several rows can exist and getActiveUser(Context) keeps
                // whichever it reads last.
                db.insert("User", null, values);
                db.setTransactionSuccessful();
            } catch (final Exception e) {

            } finally {
                db.endTransaction();
                db.close();
            }
        } else {
            // The cache is cleared on this path as well, so once the rows are deleted the next
            // getActiveUser(Context) finds an empty table and returns null.
            activeUser = null;

            if (SettingsMy.context == null) {
                SettingsMy.context = contextArg;
            }

            SQLiteDatabase db = Database.initDatabase(SettingsMy.context, "dmsapollo.db");
            try {
                db.beginTransactionNonExclusive();
                // Remove every stored user
                db.delete("User", null, null);
                db.setTransactionSuccessful();
            } catch (final Exception e) {

            } finally {
                db.endTransaction();
                db.close();
            }
        }

    }

    /**
     * Returns the cached token with plain fields, or loads the stored JSON, decrypts its three
     * fields with the static context and caches the result. A missing or empty value, or the text
     * null, gives null and is not cached.
     */
    public static SFToken getSfToken() {
        if (sfToken != null) {
            Timber.d("%s - Returned active user", TAG);
            return sfToken;
        } else {
            String strSettings = getSettings().getString(PREF_SF_TOKEN, "");
            if (strSettings != null && !strSettings.isEmpty() && !"null".equals(strSettings)) {
                // The stored JSON keeps all three fields encrypted, and all three are decrypted here.
                sfToken = new SFToken(Utils.getGsonParser().fromJson(strSettings, SFToken.class));
                Timber.d("%s - Returned active user from memory: %s", TAG, sfToken.toString());


                // Decryption needs SettingsMy.context, which this class sets only in the user
                // methods above, so one of them must have run in this process before the first
                // cache miss here.
                sfToken.setAccessToken(AESUtils.decrypt(sfToken.getAccessToken(), context));
                sfToken.setId(AESUtils.decrypt(sfToken.getId(), context));
                sfToken.setInstantURL(AESUtils.decrypt(sfToken.getInstantURL(), context));
                return sfToken;
            }
            Timber.d("%s - Returned null", TAG);
            return null;

        }
    }

    /**
     * Caches a copy made before encryption, so getSfToken serves plain values without decrypting.
     * The argument is then encrypted in place and serialized, so after the call the caller's token
     * object holds encrypted text. A null token changes nothing: the cache and the stored value
     * stay as they were.
     */
    public static void setSfToken(SFToken token) {
        if (token != null) {
            sfToken = new SFToken(token);

            // Mã hóa data
            token.setAccessToken(AESUtils.encrypt(token.getAccessToken(), context));
            token.setId(AESUtils.encrypt(token.getId(), context));
            token.setInstantURL(AESUtils.encrypt(token.getInstantURL(), context));

            // Written with apply(), asynchronously; the cache already holds the new value, so
            // readers in this process are not affected by the delay.
            String strObj = Utils.getGsonParser().toJson(token);
            SharedPreferences.Editor prefsEditor = getSettings().edit();
            prefsEditor.putString(PREF_SF_TOKEN, strObj);
            prefsEditor.apply();
        }

    }

    /**
     * Reads any string key and returns the empty string when it is absent; values stored by
     * saveEnctyptData come back still encrypted.
     */
    public static String getDataSave(String key) {
        String value = getSettings().getString(key, "");
        Timber.d("%s - Obtained user email: %s", TAG, value);
        return value;
    }

    /**
     * Commits synchronously through putParam; the boolean result is dropped, so the caller cannot
     * see a failed write.
     */
    public static void setDataSave(String key, String value) {
        putParam(key, value);
    }

    /**
     * Returns the empty string when no hint has been stored yet.
     */
    public static String getUserEmailHint() {
        String strHint = getSettings().getString(PREF_USER_EMAIL, "");
        Timber.d("%s - Obtained user email: %s", TAG, strHint);
        return strHint;
    }

    public static void setUserEmailHint(String value) {
        Timber.d("%s - Set user email: %s", TAG, value);
        putParam(PREF_USER_EMAIL, value);
    }

    /**
     * Returns the stored text, or the empty string if the key was never written, so an empty
     * result means nothing has been recorded.
     */
    public static String getTokenSentToServer() {
        String token = getSettings().getString(SENT_TOKEN_TO_SERVER, "");
        Timber.d("%s - Obtained token sent to server: %s", TAG, token);
        return token;
    }

    public static void setTokenSentToServer(String value) {
        putParam(SENT_TOKEN_TO_SERVER, value);
    }

    public static String getUserCodeSentToServer() {
        String userCode = getSettings().getString(SENT_USER_CODE_TO_SERVER, "");
        Timber.d("%s - Obtained code sent to server: %s", TAG, userCode);
        return userCode;
    }

    public static void setUserCodeSentToServer(String value) {
        putParam(SENT_USER_CODE_TO_SERVER, value);
    }

    /**
     * Preferences are opened lazily under the package name, private to the app.
     */
    public static SharedPreferences getSettings() {
        // Created from the application singleton rather than from the static context, so this
        // works before any Context has been passed to the class.
        if (sharedPref == null) {
            sharedPref = MyApplication.getInstance().getSharedPreferences(MyApplication.PACKAGE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPref;
    }

    /**
     * Uses commit(), which writes synchronously and returns whether the write succeeded, unlike
     * the apply() calls in setSaveData and setSfToken.
     */
    private static boolean putParam(String key, String value) {
        SharedPreferences.Editor sharedPrefEditor = getSettings().edit();
        sharedPrefEditor.putString(key, value);
        return sharedPrefEditor.commit();
    }

    private static boolean putParam(String key, boolean value) {
        SharedPreferences.Editor sharedPrefEditor = getSettings().edit();
        sharedPrefEditor.putBoolean(key, value);
        return sharedPrefEditor.commit();
    }

    /**
     * Compares the stored version with the current one. When they differ, including on first run
     * when nothing is stored, it saves the current version and returns false; when they match it
     * returns true. Example: stored 1.2 and current 1.3 gives false and stores 1.3, and the next
     * call with 1.3 gives true. Any exception is printed and yields false.
     */
    public static boolean PerformOperationIfInstallFromUpdate(Context context) {


        boolean flgUpdated = false;
        try {
            SharedPreferences prefs = getSettings();
            String oldVersion = prefs.getString(PREF_VERSION, "");


            String newVersion = Utils.getVersion(context);


            // An empty stored value fails equals unless Utils.getVersion also returns empty, so a
            // first run takes this branch.
            if (oldVersion == null || !oldVersion.equals(newVersion)) {
                SharedPreferences.Editor SharedPreferencesEditor = prefs.edit();
                SharedPreferencesEditor.putString(PREF_VERSION, newVersion);
                // commit() so the new version is on disk before the method returns its result.
                SharedPreferencesEditor.commit();
                flgUpdated = false;
            } else {
                flgUpdated = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return flgUpdated;
    }

    /**
     * Sends one log entry to EndPoints.API_POST_LOG and returns at once, leaving the request to
     * the app's Volley queue. Both listeners are empty, so success and failure are ignored beyond
     * what the default retry policy does. user, activity and customer must be non-null, since
     * their methods are called before any request is built.
     */
    public static void postLog(final User user, FragmentActivity activity, Customer customer, String Type, String CreatedScreen, String RequestApi) {
        String postUrl = EndPoints.API_POST_LOG;

        JSONObject params = new JSONObject();
        try {
            // The CreatedScreen field carries the app version with an android_ prefix; the
            // CreatedScreen argument is sent as Type and the Type argument as Descr.
            String version = "android_" + Utils.getVersion(activity.getBaseContext());
            params.put("CreatedScreen", version);
            params.put("CustCode", customer.getCode());
            params.put("UserCode", user.getUserCode());
            params.put("CpnyCode", user.getCpnyCode());
            // Falls back to Utils.getDay() when the customer has no visit date.
            params.put("VisitDate", customer.getVisitDate() != null ? customer.getVisitDate() : Utils.getDay());

            params.put("ShiftCode", customer.getShiftCode());

            params.put("Descr", Type);
            params.put("Type", CreatedScreen);
            params.put("RequestAPI", RequestApi);
        } catch (JSONException e) {
            // A JSON error stops the method before any request is queued; the user sees MsgUtils
            // toast code 2 instead.
            MsgUtils.showToast(activity, 2, null, MsgUtils.ToastLength.SHORT);
            return;
        }

        JsonRequest jsonObjectRequest = new JsonRequest(Request.Method.POST,
                postUrl,
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, activity.getSupportFragmentManager(), user.getAccessToken());
        jsonObjectRequest.setRetryPolicy(MyApplication.getDefaultRetryPolice());

        jsonObjectRequest.setShouldCache(false);

        // Add the real request to the RequestQueue
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, "product_requests");
    }


    /**
     * Sets one column to value on the rows matched by strWhere, which must be a complete SQL
     * condition because no arguments are bound. An empty strWhere becomes null, which updates
     * every row: table Log, column IsSync, strWhere empty and value T would mark all rows. A null
     * strWhere throws at equalsIgnoreCase inside the try, so it is logged and nothing changes;
     * other errors are also only logged.
     */
    public static void updateSyncStatusTable(Context context, String table, String column, String strWhere, String value) {
        SQLiteDatabase db = Database.initDatabase(context, "dmsapollo.db");
        try {
            db.beginTransactionNonExclusive();
            ContentValues contentValues = new ContentValues();
            contentValues.put(column, value);
            if (strWhere.equalsIgnoreCase("")) {
                strWhere = null;
            }
            db.update(table, contentValues, strWhere, null);
            db.setTransactionSuccessful();
        } catch (final Exception e) {
            Log.i("kqua", "Error " + e);
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Adds one row to SFLog with the request and response JSON stored as text. Both JSON objects
     * must be non-null; a null one throws inside the try and, like any other failure, is caught
     * and ignored, so the row is simply not written.
     */
    public static void insertSFLog(Context context, JSONObject RequestParams, JSONObject ResponseParams, String UserCode, String ShiftCode, String CustCode, String OrderCode, String OrderDetailCode, String Consumer_SF_ID, String ConsumerPhone, String CreatedTime) {
        SQLiteDatabase db = Database.initDatabase(context, "dmsapollo.db");
        try {
            db.beginTransactionNonExclusive();
            ContentValues values = new ContentValues();
            values.put("RequestParams", RequestParams.toString());
            values.put("ResponseParams", ResponseParams.toString());
            values.put("UserCode", UserCode);
            values.put("ShiftCode", ShiftCode);
            values.put("CustCode", CustCode);
            values.put("OrderCode", OrderCode);
            values.put("OrderDetailCode", OrderDetailCode);
            values.put("Consumer_SF_ID", Consumer_SF_ID);
            values.put("ConsumerPhone", ConsumerPhone);
            values.put("CreatedTime", CreatedTime);
            db.insert("SFLog", null, values);
            db.setTransactionSuccessful();
        } catch (final Exception e) {

        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Adds one row to Log; each new row starts with IsSync set to F, a column
     * updateSyncStatusTable can later change. Failures are caught and ignored, so a failed insert
     * leaves no trace.
     */
    public static void insertLog(Context context, String custCode, String logType, String descr, String logtime, String imeiNbr) {
        SQLiteDatabase db = Database.initDatabase(context, "dmsapollo.db");
        try {

            db.beginTransactionNonExclusive();
            ContentValues values = new ContentValues();
            values.put("CustCode", custCode);
            values.put("LogType", logType);
            values.put("Descr", descr);
            values.put("LogTime", logtime);
            values.put("IMEINbr", imeiNbr);
            values.put("IsSync", "F");
            db.insert("Log", null, values);
            db.setTransactionSuccessful();
        } catch (final Exception e) {

        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Builds one JSON object per order row from the caller's query. The query must return every
     * column read below, or the first missing one stops the loop. Any failure gives an empty array.
     */
    public static JSONArray getOrderJSONObjectLocal(Context context, String sqlstring, List<ProductGift> ListProGift, String Consumer_SF_ID) {
        SQLiteDatabase db = Database.initDatabase(context, "dmsapollo.db");
        JSONArray arr = new JSONArray();
        Cursor mCursor = null;
        try {
            JSONObject obj;
            db.beginTransactionNonExclusive();
            mCursor = db.rawQuery(sqlstring, null);
            for (int i = 0; i < mCursor.getCount(); i++) {
                mCursor.moveToPosition(i);
                obj = new JSONObject();

                int Code = mCursor.getColumnIndexOrThrow("Code");
                obj.put("Code", mCursor.getString(Code));

                int CpnyCode = mCursor.getColumnIndexOrThrow("CpnyCode");
                obj.put("CpnyCode", mCursor.getString(CpnyCode));

                // CodeRef and Note come from the first gift only and are empty strings when the
                // list is null or empty; every order row in the array gets the same values.
                obj.put("CodeRef", (ListProGift != null && ListProGift.size() > 0) ? ListProGift.get(0).getProductCode() : "");

                int BackOrderCode = mCursor.getColumnIndexOrThrow("BackOrderCode");
                obj.put("BackOrderCode", mCursor.getString(BackOrderCode));

                int INBatNbr = mCursor.getColumnIndexOrThrow("INBatNbr");
                obj.put("INBatNbr", mCursor.getString(INBatNbr));
                // CountPrint is always sent as an empty string; the value of the CountPrint column
                // goes out under ProgramCode further down.
                obj.put("CountPrint", "");

                int TranType = mCursor.getColumnIndexOrThrow("TranType");
                obj.put("TranType", mCursor.getString(TranType));

                int Type = mCursor.getColumnIndexOrThrow("Type");
                obj.put("Type", mCursor.getString(Type));

                int CustCode = mCursor.getColumnIndexOrThrow("CustCode");
                obj.put("CustCode", mCursor.getString(CustCode));

                int TotalQty = mCursor.getColumnIndexOrThrow("TotalQty");
                // Values are read with getString whatever the column type, so numbers are sent as
                // text, and a NULL column gives null, which Android's JSONObject.put treats as
                // removing the key, so that field is left out of the object.
                obj.put("TotalQty", mCursor.getString(TotalQty));

                int TotalQtyBottle = mCursor.getColumnIndexOrThrow("TotalQtyBottle");
                obj.put("TotalQtyBottle", mCursor.getString(TotalQtyBottle));

                int TotalValue = mCursor.getColumnIndexOrThrow("TotalValue");
                obj.put("TotalValue", mCursor.getString(TotalValue));

                int TotalDisc = mCursor.getColumnIndexOrThrow("TotalDisc");
                obj.put("TotalDisc", mCursor.getString(TotalDisc));

                int Amount = mCursor.getColumnIndexOrThrow("Amount");
                obj.put("Amount", mCursor.getString(Amount));

                int TaxAmt = mCursor.getColumnIndexOrThrow("TaxAmt");
                obj.put("TaxAmt", mCursor.getString(TaxAmt));

                int TxbAmt = mCursor.getColumnIndexOrThrow("TxbAmt");
                obj.put("TxbAmt", mCursor.getString(TxbAmt));

                int OrigAmt = mCursor.getColumnIndexOrThrow("OrigAmt");
                obj.put("OrigAmt", mCursor.getString(OrigAmt));

                int ShippingFee = mCursor.getColumnIndexOrThrow("ShippingFee");
                obj.put("ShippingFee", mCursor.getString(ShippingFee));

                int DocDiscPercent = mCursor.getColumnIndexOrThrow("DocDiscPercent");
                obj.put("DocDiscPercent", mCursor.getString(DocDiscPercent));

                int DocDiscPercentManual = mCursor.getColumnIndexOrThrow("DocDiscPercentManual");
                obj.put("DocDiscPercentManual", mCursor.getString(DocDiscPercentManual));

                int DocDiscManual = mCursor.getColumnIndexOrThrow("DocDiscManual");
                obj.put("DocDiscManual", mCursor.getString(DocDiscManual));

                int DocDisc = mCursor.getColumnIndexOrThrow("DocDisc");
                obj.put("DocDisc", mCursor.getString(DocDisc));

                int GroupDisc = mCursor.getColumnIndexOrThrow("GroupDisc");
                obj.put("GroupDisc", mCursor.getString(GroupDisc));

                int LineDisc = mCursor.getColumnIndexOrThrow("LineDisc");
                obj.put("LineDisc", mCursor.getString(LineDisc));

                int OrderDate = mCursor.getColumnIndexOrThrow("OrderDate");
                obj.put("OrderDate", mCursor.getString(OrderDate));

                int ShipDate = mCursor.getColumnIndexOrThrow("ShipDate");
                obj.put("ShipDate", mCursor.getString(ShipDate));

                int BillDate = mCursor.getColumnIndexOrThrow("BillDate");
                obj.put("BillDate", mCursor.getString(BillDate));

                int ReturnDate = mCursor.getColumnIndexOrThrow("ReturnDate");
                obj.put("ReturnDate", mCursor.getString(ReturnDate));

                int Salesman = mCursor.getColumnIndexOrThrow("Salesman");
                obj.put("Salesman", mCursor.getString(Salesman));

                int Shipman = mCursor.getColumnIndexOrThrow("Shipman");
                obj.put("Shipman", mCursor.getString(Shipman));

                int Cashier = mCursor.getColumnIndexOrThrow("Cashier");
                obj.put("Cashier", mCursor.getString(Cashier));

                int Status = mCursor.getColumnIndexOrThrow("Status");
                obj.put("Status", mCursor.getString(Status));

                int UserAddressID = mCursor.getColumnIndexOrThrow("UserAddressID");
                obj.put("UserAddressID", mCursor.getString(UserAddressID));

                obj.put("Note", (ListProGift != null && ListProGift.size() > 0) ? ListProGift.get(0).getProductName() : "");

                int SiteCode = mCursor.getColumnIndexOrThrow("SiteCode");
                obj.put("SiteCode", mCursor.getString(SiteCode));

                int PaymentMethodCode = mCursor.getColumnIndexOrThrow("PaymentMethodCode");
                obj.put("PaymentMethodCode", mCursor.getString(PaymentMethodCode));

                int ShippingCpnyCode = mCursor.getColumnIndexOrThrow("ShippingCpnyCode");
                obj.put("ShippingCpnyCode", mCursor.getString(ShippingCpnyCode));

                int CycleNbr = mCursor.getColumnIndexOrThrow("CycleNbr");
                obj.put("CycleNbr", mCursor.getString(CycleNbr));

                int ContractCode = mCursor.getColumnIndexOrThrow("ContractCode");
                obj.put("ContractCode", mCursor.getString(ContractCode));

                int ReasonCode = mCursor.getColumnIndexOrThrow("ReasonCode");
                obj.put("ReasonCode", mCursor.getString(ReasonCode));
                // Every row gets the caller's Consumer_SF_ID, not a column value.
                obj.put("Consumer_SF_ID", Consumer_SF_ID);

                int ProgramCode = mCursor.getColumnIndexOrThrow("CountPrint");
                obj.put("ProgramCode", mCursor.getString(ProgramCode));

                arr.put(obj);
            }
            db.setTransactionSuccessful();
        } catch (final Exception e) {
            // On any failure the partial array is discarded and an empty one returned, so callers
            // cannot tell a failed read from a query with no rows; the message is also shown as a
            // long Toast.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            arr = new JSONArray();
        } finally {
            if (mCursor != null) mCursor.close();
            db.endTransaction();
            db.close();
        }
        return arr;
    }

    /**
     * Same pattern as getOrderJSONObjectLocal, for detail rows: the caller's query must supply
     * every column read below, each value is copied under its own column name as text, and any
     * failure yields an empty array plus a Toast.
     */
    public static JSONArray getOrderDetailJSONObjectLocal(Context context, String sqlstring) {
        SQLiteDatabase db = Database.initDatabase(context, "dmsapollo.db");
        JSONArray arr = new JSONArray();
        Cursor mCursor = null;
        try {
            JSONObject obj;
            db.beginTransactionNonExclusive();
            mCursor = db.rawQuery(sqlstring, null);
            for (int i = 0; i < mCursor.getCount(); i++) {
                mCursor.moveToPosition(i);
                obj = new JSONObject();

                int Code = mCursor.getColumnIndexOrThrow("Code");
                obj.put("Code", mCursor.getString(Code));

                int OrderCode = mCursor.getColumnIndexOrThrow("OrderCode");
                obj.put("OrderCode", mCursor.getString(OrderCode));

                int CpnyCode = mCursor.getColumnIndexOrThrow("CpnyCode");
                obj.put("CpnyCode", mCursor.getString(CpnyCode));

                int ProductCode = mCursor.getColumnIndexOrThrow("ProductCode");
                obj.put("ProductCode", mCursor.getString(ProductCode));

                int SF_ID = mCursor.getColumnIndexOrThrow("SF_ID");
                obj.put("SF_ID", mCursor.getString(SF_ID));

                int ProductType = mCursor.getColumnIndexOrThrow("ProductType");
                obj.put("ProductType", mCursor.getString(ProductType));

                int ParentProductCode = mCursor.getColumnIndexOrThrow("ParentProductCode");
                obj.put("ParentProductCode", mCursor.getString(ParentProductCode));

                int Qty = mCursor.getColumnIndexOrThrow("Qty");
                obj.put("Qty", mCursor.getString(Qty));

                int QtyCS = mCursor.getColumnIndexOrThrow("QtyCS");
                obj.put("QtyCS", mCursor.getString(QtyCS));

                int QtyEA = mCursor.getColumnIndexOrThrow("QtyEA");
                obj.put("QtyEA", mCursor.getString(QtyEA));

                int Unit = mCursor.getColumnIndexOrThrow("Unit");
                obj.put("Unit", mCursor.getString(Unit));

                int UnitRate = mCursor.getColumnIndexOrThrow("UnitRate");
                obj.put("UnitRate", mCursor.getString(UnitRate));

                int UnitMullDiv = mCursor.getColumnIndexOrThrow("UnitMullDiv");
                obj.put("UnitMullDiv", mCursor.getString(UnitMullDiv));

                int Price = mCursor.getColumnIndexOrThrow("Price");
                obj.put("Price", mCursor.getString(Price));

                int PriceManual = mCursor.getColumnIndexOrThrow("PriceManual");
                obj.put("PriceManual", mCursor.getString(PriceManual));

                int TaxAmt = mCursor.getColumnIndexOrThrow("TaxAmt");
                obj.put("TaxAmt", mCursor.getString(TaxAmt));

                int TxbAmt = mCursor.getColumnIndexOrThrow("TxbAmt");
                obj.put("TxbAmt", mCursor.getString(TxbAmt));

                int OrigAmt = mCursor.getColumnIndexOrThrow("OrigAmt");
                obj.put("OrigAmt", mCursor.getString(OrigAmt));

                int Amount = mCursor.getColumnIndexOrThrow("Amount");
                obj.put("Amount", mCursor.getString(Amount));

                int FreeItem = mCursor.getColumnIndexOrThrow("FreeItem");
                obj.put("FreeItem", mCursor.getString(FreeItem));

                int TaxID = mCursor.getColumnIndexOrThrow("TaxID");
                obj.put("TaxID", mCursor.getString(TaxID));

                int SiteCode = mCursor.getColumnIndexOrThrow("SiteCode");
                obj.put("SiteCode", mCursor.getString(SiteCode));

                int WhseLoc = mCursor.getColumnIndexOrThrow("WhseLoc");
                obj.put("WhseLoc", mCursor.getString(WhseLoc));

                int DiscID = mCursor.getColumnIndexOrThrow("DiscID");
                obj.put("DiscID", mCursor.getString(DiscID));

                int DiscSeq = mCursor.getColumnIndexOrThrow("DiscSeq");
                obj.put("DiscSeq", mCursor.getString(DiscSeq));

                int LineDisc = mCursor.getColumnIndexOrThrow("LineDisc");
                obj.put("LineDisc", mCursor.getString(LineDisc));

                int LineDiscPercent = mCursor.getColumnIndexOrThrow("LineDiscPercent");
                obj.put("LineDiscPercent", mCursor.getString(LineDiscPercent));

                int LineDiscManual = mCursor.getColumnIndexOrThrow("LineDiscManual");
                obj.put("LineDiscManual", mCursor.getString(LineDiscManual));

                int LineDiscManualAuto = mCursor.getColumnIndexOrThrow("LineDiscManualAuto");
                obj.put("LineDiscManualAuto", mCursor.getString(LineDiscManualAuto));

                int LineDiscPercentManual = mCursor.getColumnIndexOrThrow("LineDiscPercentManual");
                obj.put("LineDiscPercentManual", mCursor.getString(LineDiscPercentManual));

                int GroupDiscID = mCursor.getColumnIndexOrThrow("GroupDiscID");
                obj.put("GroupDiscID", mCursor.getString(GroupDiscID));

                int GroupDisc = mCursor.getColumnIndexOrThrow("GroupDisc");
                obj.put("GroupDisc", mCursor.getString(GroupDisc));

                int GroupDiscSeq = mCursor.getColumnIndexOrThrow("GroupDiscSeq");
                obj.put("GroupDiscSeq", mCursor.getString(GroupDiscSeq));

                int GroupDiscManual = mCursor.getColumnIndexOrThrow("GroupDiscManual");
                obj.put("GroupDiscManual", mCursor.getString(GroupDiscManual));

                int GroupDiscPercent = mCursor.getColumnIndexOrThrow("GroupDiscPercent");
                obj.put("GroupDiscPercent", mCursor.getString(GroupDiscPercent));

                int GroupDiscPercentManual = mCursor.getColumnIndexOrThrow("GroupDiscPercentManual");
                obj.put("GroupDiscPercentManual", mCursor.getString(GroupDiscPercentManual));

                int Note =
                        mCursor.getColumnIndexOrThrow("Note");
                obj.put("Note", mCursor.getString(Note));

                int DocDisc = mCursor.getColumnIndexOrThrow("DocDisc");
                obj.put("DocDisc", mCursor.getString(DocDisc));

                int DocDiscManual = mCursor.getColumnIndexOrThrow("DocDiscManual");
                obj.put("DocDiscManual", mCursor.getString(DocDiscManual));

                int DocDiscPercent = mCursor.getColumnIndexOrThrow("DocDiscPercent");
                obj.put("DocDiscPercent", mCursor.getString(DocDiscPercent));

                int DocDiscID = mCursor.getColumnIndexOrThrow("DocDiscID");
                obj.put("DocDiscID", mCursor.getString(DocDiscID));

                int DocDiscSeq = mCursor.getColumnIndexOrThrow("DocDiscSeq");
                obj.put("DocDiscSeq", mCursor.getString(DocDiscSeq));

                int BottleCode = mCursor.getColumnIndexOrThrow("BottleCode");
                obj.put("BottleCode", mCursor.getString(BottleCode));

                int PalletCode = mCursor.getColumnIndexOrThrow("PalletCode");
                obj.put("PalletCode", mCursor.getString(PalletCode));

                int Status = mCursor.getColumnIndexOrThrow("Status");
                obj.put("Status", mCursor.getString(Status));

                int isPromotion = mCursor.getColumnIndexOrThrow("isPromotion");
                obj.put("isPromotion", mCursor.getString(isPromotion));


                // Rows are appended in the cursor's order, so the array follows whatever ordering
                // the caller's query sets.
                arr.put(obj);
            }
            db.setTransactionSuccessful();
        } catch (final Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            arr = new JSONArray();
        } finally {
            if (mCursor != null) mCursor.close();
            db.endTransaction();
            db.close();
        }
        return arr;
    }

    /**
     * Stores the value encrypted with AESUtils. Like setSfToken, it needs the static context set.
     */
    public static void saveEnctyptData(String key, String value) {
        // AESUtils.encrypt reads the static context, and the ciphertext is committed
        // synchronously; getDataSave returns this stored text without decrypting it.
        putParam(key, AESUtils.encrypt(value, context));
    }
}

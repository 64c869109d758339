/*
 * Calls SettingsMy.postLog against a PgmsApiServer made for the host of the log endpoint, and
 * checks the entry it records: the Authorization header and each field of the JSON body. A second
 * test shows a customer with no visit date is logged with today's date.
 */
package com.evroro.pgapp;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.evroro.pgapp.api.EndPoints;
import com.evroro.pgapp.entities.Customer;
import com.evroro.pgapp.entities.User;
import com.evroro.pgapp.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URI;
import java.time.LocalDate;

import keystore.AndroidKeyStoreProvider;
import pgms.PgmsApiServer;

@RunWith(RobolectricTestRunner.class)
public class PostLogTest {

    private PgmsApiServer server;
    private FragmentActivity activity;
    private User user;

    @BeforeClass
    public static void installKeyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Before
    public void setUp() throws Exception {
        // The server is given the host of API_POST_LOG, the URL whose entries the tests read back.
        server = new PgmsApiServer(URI.create(EndPoints.API_POST_LOG).getHost());
        server.useAsProxy();
        // A real FragmentActivity, taken through its lifecycle with setup(), since postLog needs
        // an activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        user = new User();
        user.setUserCode("U1");
        user.setCpnyCode("CPNY");
        // This is the token the first test expects back as "Bearer access-42".
        user.setAccessToken("access-42");
    }

    @After
    public void tearDown() throws IOException {
        // setUp makes a new server for each test, so each one is closed here.
        server.close();
    }

    @Test
    public void postLogSendsTheEntryWithTheUsersToken() throws Exception {
        Customer customer = customer("{\"code\":\"C1\",\"visitDate\":\"2026-12-01\",\"shiftCode\":\"S2\"}");

        SettingsMy.postLog(user, activity, customer, "order failed", "OrderScreen", "api/Category/InsertOrder");

        // Volley sends on its own threads, so the test takes the entry from the server rather than
        // expecting it to be there when postLog returns.
        PgmsApiServer.Entry entry = server.takeLog(10);
        assertEquals("Bearer access-42", entry.authorization);
        JSONObject log = new JSONObject(entry.body);
        // The 1.0 here is the manifest version, which SettingsMyTest's version check also stores.
        assertEquals("android_1.0", log.getString("CreatedScreen"));
        assertEquals("C1", log.getString("CustCode"));
        assertEquals("U1", log.getString("UserCode"));
        assertEquals("CPNY", log.getString("CpnyCode"));
        assertEquals("2026-12-01", log.getString("VisitDate"));
        assertEquals("S2", log.getString("ShiftCode"));
        assertEquals("order failed", log.getString("Descr"));
        assertEquals("OrderScreen", log.getString("Type"));
        assertEquals("api/Category/InsertOrder", log.getString("RequestAPI"));
    }

    @Test
    public void aCustomerWithNoVisitDateSendsToday() throws Exception {
        // The JSON has no visitDate, so Gson leaves it null and postLog has to supply a date
        // itself.
        SettingsMy.postLog(user, activity, customer("{\"code\":\"C1\",\"shiftCode\":\"S2\"}"), "t", "s", "r");

        // LocalDate.toString gives yyyy-MM-dd, the same form Utils.getDay writes.
        assertEquals(LocalDate.now().toString(), new JSONObject(server.takeLog(10).body).getString("VisitDate"));
    }

    private static Customer customer(String json) {
        // Customer has no setters, so the tests fill its private fields through Gson, which sets
        // them directly.
        return Utils.getGsonParser().fromJson(json, Customer.class);
    }
}

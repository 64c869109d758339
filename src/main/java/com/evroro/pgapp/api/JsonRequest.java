package com.evroro.pgapp.api;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON-object request that sends the user's access token as a Bearer Authorization header.
 */
public class JsonRequest extends JsonObjectRequest {

    private final String accessToken;

    /**
     * The FragmentManager is taken for a progress dialog that this app does not have yet.
     */
    public JsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener, FragmentManager fragmentManager, String accessToken) {
        super(method, url, jsonRequest, listener, errorListener);
        this.accessToken = accessToken;
    }

    /**
     * A new map on each call that holds only this header. A null token is sent as the text "Bearer
     * null".
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        return headers;
    }
}

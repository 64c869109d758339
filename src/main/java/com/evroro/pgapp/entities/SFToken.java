/*
 * Holds an access token, an id and a URL, set by Gson or the setters. The copy constructor gives a
 * separate object with the same three references, so a setter called on one leaves the other
 * unchanged. A null argument throws NullPointerException.
 */
package com.evroro.pgapp.entities;

public class SFToken {

    private String accessToken;
    private String id;
    private String instantURL;

    public SFToken(SFToken other) {
        this.accessToken = other.accessToken;
        this.id = other.id;
        this.instantURL = other.instantURL;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstantURL() {
        return instantURL;
    }

    public void setInstantURL(String instantURL) {
        this.instantURL = instantURL;
    }
}

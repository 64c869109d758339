/*
 * A user's profile and login data as plain fields with getters and setters, built by Gson from
 * JSON or by hand, as the tests do. Under the default Gson from Utils, each field name is the JSON
 * key it matches, so type_account keeps its underscore to read a key spelled that way. Nothing is
 * checked, so any getter gives null for a key the JSON lacked.
 */
package com.evroro.pgapp.entities;

public class User {

    private String userCode;
    private String name;
    private String email;
    private String phone;
    private String cpnyCode;
    private String cityCode;
    private String userType;
    private String birthday;
    private String siteCode;
    private String manageCode;
    private String manageName;
    private String type_account;
    /**
     * JsonRequest sends this token as the Bearer Authorization header, and PostLogTest expects
     * postLog to use it.
     */
    private String accessToken;
    /**
     * This field has a setter but no getter. Gson reads fields directly, so the password still
     * goes into any JSON made from a User. SettingsMyTest shows it stored in the Password column
     * of the User table.
     */
    private String password;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCpnyCode() {
        return cpnyCode;
    }

    public void setCpnyCode(String cpnyCode) {
        this.cpnyCode = cpnyCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getManageCode() {
        return manageCode;
    }

    public void setManageCode(String manageCode) {
        this.manageCode = manageCode;
    }

    public String getManageName() {
        return manageName;
    }

    public void setManageName(String manageName) {
        this.manageName = manageName;
    }

    public String getType_account() {
        return type_account;
    }

    public void setType_account(String type_account) {
        this.type_account = type_account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.bribeza.base.auth.bean;

/**
 * The signed-in user as it is kept on the device: how they signed in, their id, the token the API
 * knows them by, and their profile.
 */
public class User {

    private String loginWith = "";

    private String uid = "";

    private String token = "";

    private UserProfile userProfile;

    public String getLoginWith() {
        return loginWith;
    }

    public void setLoginWith(String loginWith) {
        this.loginWith = loginWith;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}

package com.bribeza.base.auth.bean;

import java.util.ArrayList;
import java.util.List;

/** The profile of a signed-in user, as the sign-in provider gave it. */
public class UserProfile {

    private String email = "";

    private String avatar = "";

    private String catName = "";

    private String channel = "";

    private String phone = "";

    private String nickname = "";

    private List<String> plat = new ArrayList<>();

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPlat() {
        return plat;
    }

    public void setPlat(List<String> plat) {
        this.plat = plat;
    }
}

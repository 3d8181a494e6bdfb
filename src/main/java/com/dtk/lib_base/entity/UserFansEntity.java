package com.dtk.lib_base.entity;

/**
 * One fan: a user who signed up through an invitation. fansNum counts the users this fan invited.
 */
public class UserFansEntity {

    private String id;
    private String nickName;
    private String phone;
    private String regTime;
    private int fansNum;
    private int level;
    private String img;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getLevel() {
        return level;
    }

    public String getImg() {
        return img;
    }
}

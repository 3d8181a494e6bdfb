package com.dtk.lib_base.entity;

/**
 * The signed-in user: name, avatar, points, the estimated earnings of this and last month, and
 * (after signing in) the session token.
 */
public class UserInfoBean {

    private String token;
    private String nickName;
    private String avatar;
    private int point;
    private String estimateThisMonth;
    private String estimateLastMonth;

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoint() {
        return point;
    }

    public String getEstimateThisMonth() {
        return estimateThisMonth;
    }

    public String getEstimateLastMonth() {
        return estimateLastMonth;
    }
}

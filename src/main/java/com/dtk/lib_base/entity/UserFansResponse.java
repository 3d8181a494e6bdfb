package com.dtk.lib_base.entity;

import java.util.ArrayList;

/**
 * One page of fans of a type, with the counts of the whole type: all users and the effective ones.
 */
public class UserFansResponse {

    private ArrayList<UserFansEntity> fansList;
    private int allNum;
    private int effectiveNum;

    public ArrayList<UserFansEntity> getFansList() {
        return fansList;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getEffectiveNum() {
        return effectiveNum;
    }
}

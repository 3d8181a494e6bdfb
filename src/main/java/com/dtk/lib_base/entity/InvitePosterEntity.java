package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The signed-in user's invitation: the code, the app's download address and the poster pictures.
 */
public class InvitePosterEntity {

    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}

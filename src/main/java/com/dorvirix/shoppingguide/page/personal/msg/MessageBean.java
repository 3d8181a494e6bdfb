/*
 * A plain holder of one message's title, content and time text, with getters only.
 */
package com.dorvirix.shoppingguide.page.personal.msg;

/**
 * One message to the user.
 */
public class MessageBean {

    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

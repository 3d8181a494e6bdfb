package com.dtk.lib_base.entity;

/**
 * EventBus event posted after the user has signed in.
 */
public class LoginPoster {
}

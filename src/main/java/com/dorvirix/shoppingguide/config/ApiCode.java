package com.dorvirix.shoppingguide.config;

/**
 * The status codes of the server's answers (BaseResult.getStatus()).
 */
public class ApiCode {

    public static final int SUCCESS = 0;
}

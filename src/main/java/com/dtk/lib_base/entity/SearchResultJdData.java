package com.dtk.lib_base.entity;

/**
 * One page of a jd goods search, and the number of goods that match in all.
 */
public class SearchResultJdData extends SearchResultData {
}

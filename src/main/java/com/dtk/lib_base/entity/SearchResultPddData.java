package com.dtk.lib_base.entity;

/**
 * One page of a pdd goods search, and the number of goods that match in all.
 */
public class SearchResultPddData extends SearchResultData {
}

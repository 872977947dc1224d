package com.welmeren.common.data.models;

/**
 * What the link of a section opens.
 */
public enum LinkType {
    CHANNEL, SECTION, SHOW, SERIES, URL, NONE;
}

package com.welmeren.common.data.mappers.enums;

/**
 * Where a channel logo sits on a tile; UNKNOWN hides it.
 */
public enum LogoPosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER, UNKNOWN;
}

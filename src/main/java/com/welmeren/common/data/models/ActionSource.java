package com.welmeren.common.data.models;

/**
 * Where a resume-play request came from: the play button or the info button of a tile.
 */
public enum ActionSource {
    PLAY, INFO;
}

package com.welmeren.common.presentation.models;

/**
 * One row of a downloads list: a downloaded show or episode, a downloaded series, or a season
 * header of a series' episodes.
 */
public interface DownloadItemUiModel {
    String getId();
}

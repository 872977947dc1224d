package com.welmeren.common.data.downloads;

/**
 * One row of the downloads list: a downloaded show or episode, or a downloaded series.
 */
public interface Downloadable {
    String getId();
}

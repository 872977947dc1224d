package com.welmeren.common.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a downloads list, in the order they are shown.
 */
public class DownloadUiModel {
    private final List<DownloadItemUiModel> items;

    public DownloadUiModel(List<DownloadItemUiModel> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public List<DownloadItemUiModel> getItems() {
        return items;
    }
}

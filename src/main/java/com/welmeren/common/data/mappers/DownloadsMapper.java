package com.welmeren.common.data.mappers;

import android.text.format.Formatter;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Turns the stored downloads into the rows of the downloads screens: single shows and series rows
 * for the downloads list, season headers and episodes for a downloaded series.
 */
public class DownloadsMapper {
    private final ResourceProvider resourceProvider;

    public DownloadsMapper(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * The downloads list: each stored show in its row, then each series with the number and size
     * of its stored episodes. A series with no stored episode left is not listed.
     *
     * @param rows  the shows without a series and the series, as the repository lists them
     * @param all   every stored download (the series' episodes among them)
     * @param bytes the bytes stored so far for each download id
     */
    public DownloadUiModel toDownloadUiModel(List<Downloadable> rows, List<DownloadData> all, Map<String, Long> bytes) {
        List<DownloadItemUiModel> items = new ArrayList<>();
        for (Downloadable row : rows) {
            if (row instanceof DownloadData) {
                items.add(toShowUiModel((DownloadData) row, bytes));
            } else if (row instanceof SeriesData) {
                SeriesData series = (SeriesData) row;
                int count = 0;
                long size = 0;
                for (DownloadData episode : all) {
                    if (series.getId().equals(episode.getSeriesId())) {
                        count++;
                        size += sizeOf(episode.getId(), bytes);
                    }
                }
                if (count > 0) {
                    items.add(new DownloadSeriesUiModel(series.getId(), series.getTitle(), series.getImageUrl(),
                            count, formatSize(size)));
                }
            }
        }
        return new DownloadUiModel(items);
    }

    /**
     * A series' stored episodes by season and episode number, each season under its header.
     */
    public DownloadUiModel toSeriesUiModel(List<DownloadData> episodes, Map<String, Long> bytes) {
        List<DownloadData> sorted = new ArrayList<>(episodes);
        Collections.sort(sorted, (a, b) -> a.getSeasonNumber() != b.getSeasonNumber()
                ? Integer.compare(a.getSeasonNumber(), b.getSeasonNumber())
                : Integer.compare(a.getEpisodeNumber(), b.getEpisodeNumber()));
        List<DownloadItemUiModel> items = new ArrayList<>();
        Integer season = null;
        for (DownloadData episode : sorted) {
            if (season == null || season != episode.getSeasonNumber()) {
                season = episode.getSeasonNumber();
                items.add(new DownloadHeaderUiModel(episode.getSeriesId() + "/" + season,
                        resourceProvider.getString(R.string.download_season_header, season)));
            }
            items.add(toShowUiModel(episode, bytes));
        }
        return new DownloadUiModel(items);
    }

    public DownloadShowUiModel toShowUiModel(DownloadData data, Map<String, Long> bytes) {
        return new DownloadShowUiModel(
                data.getId(),
                data.getTitle(),
                data.getDescription(),
                data.getImageUrl(),
                Utils.formatDuration(data.getDuration(), resourceProvider),
                formatSize(sizeOf(data.getId(), bytes)),
                toState(data.getDownloadStatus()),
                data.getDownloadType() == DownloadData.DownloadType.AUDIO
                        ? DownloadShowUiModel.Type.AUDIO : DownloadShowUiModel.Type.VIDEO,
                data.getSeriesId(),
                data.getSeasonNumber(),
                data.getEpisodeNumber(),
                data.getDuration());
    }

    /**
     * Queued and running downloads are in progress; a paused or cancelled one can be started
     * again.
     */
    static DownloadShowUiModel.State toState(DownloadData.DownloadStatus status) {
        if (status == null) {
            return DownloadShowUiModel.State.IN_PROGRESS;
        }
        switch (status) {
            case DOWNLOADED:
                return DownloadShowUiModel.State.DOWNLOADED;
            case FAILED:
                return DownloadShowUiModel.State.FAILED;
            case PAUSED:
            case CANCELED:
                return DownloadShowUiModel.State.CANCELED;
            default:
                return DownloadShowUiModel.State.IN_PROGRESS;
        }
    }

    private static long sizeOf(String id, Map<String, Long> bytes) {
        Long size = bytes != null ? bytes.get(id) : null;
        return size != null ? size : 0L;
    }

    private String formatSize(long size) {
        return Formatter.formatShortFileSize(resourceProvider.getContext(), size);
    }
}

package com.welmeren.common.data.datasources;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The downloads stored on the device: one row per show or episode, one row per series that has
 * episodes. Every change is announced, so the observe* streams emit the new state.
 */
public class DownloadsDataSource extends SQLiteOpenHelper {
    private static final String DOWNLOADS = "downloads";
    private static final String SERIES = "download_series";

    private final Gson gson = new Gson();
    /**
     * Seeded with a value, so a new subscriber gets its first query at once instead of waiting for
     * the next write. The objects carry nothing; they only signal.
     */
    private final BehaviorSubject<Object> changes = BehaviorSubject.createDefault(new Object());

    public DownloadsDataSource(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The data column holds the whole DownloadData. The id and seriesId columns exist only so
        // queries can filter without parsing the JSON.
        db.execSQL("CREATE TABLE " + DOWNLOADS + " (id TEXT PRIMARY KEY, seriesId TEXT, data TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + SERIES + " (id TEXT PRIMARY KEY, title TEXT, imageUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Single<DownloadData> getDownload(String id) {
        return Single.fromCallable(() -> {
            // id is the primary key, so at most one row matches. A missing id reaches the
            // subscriber as a NoSuchElementException in onError.
            List<DownloadData> found = query("id = ?", id);
            if (found.isEmpty()) {
                throw new NoSuchElementException("No download " + id);
            }
            return found.get(0);
        });
    }

    public Single<List<DownloadData>> getAllDownloads() {
        return Single.fromCallable(() -> query(null));
    }

    public Single<List<DownloadData>> getDownloadsForSeries(String seriesId) {
        return Single.fromCallable(() -> query("seriesId = ?", seriesId));
    }

    public Flowable<List<DownloadData>> observeDownloadsForSeries(String seriesId) {
        // LATEST keeps only the newest signal when the consumer is slow, so a burst of writes
        // leads to fewer queries. The query runs on whichever thread emits: first the subscribing
        // thread, then each writer's thread, unless the subscriber moves it.
        return changes.toFlowable(BackpressureStrategy.LATEST).map(o -> query("seriesId = ?", seriesId));
    }

    /** The shows and episodes that belong to no series. */
    public Flowable<List<Downloadable>> observeDownloadables() {
        return changes.toFlowable(BackpressureStrategy.LATEST)
                .map(o -> new ArrayList<Downloadable>(query("seriesId IS NULL")));
    }

    public Flowable<List<SeriesData>> observeSeries() {
        return changes.toFlowable(BackpressureStrategy.LATEST).map(o -> querySeries());
    }

    /** Every stored download as a media3 Download.STATE_* value and its percent. */
    public Observable<List<NewDownloadModel>> observeNewDownloads() {
        // Unlike the other observe* streams, this one is an Observable with no backpressure, so
        // every signal runs a full query.
        return changes.map(o -> {
            List<NewDownloadModel> models = new ArrayList<>();
            for (DownloadData data : query(null)) {
                // The percent is only 100 for a finished download or 0 otherwise; no progress in
                // between is reported.
                boolean done = data.getDownloadStatus() == DownloadData.DownloadStatus.DOWNLOADED;
                models.add(new NewDownloadModel(data.getId(), toState(data.getDownloadStatus()), done ? 100f : 0f));
            }
            return models;
        });
    }

    private static int toState(DownloadData.DownloadStatus status) {
        // A status with no case falls to 0. A null status makes the switch throw a
        // NullPointerException, which ends the observeNewDownloads stream with an error.
        switch (status) {
            case DOWNLOADED: return 3;
            case DOWNLOADING: return 2;
            case PAUSED: return 1;
            case FAILED: return 4;
            case CANCELED: return -1;
            default: return 0;
        }
    }

    public Single<Integer> countDownloads(String id) {
        // Because id is the primary key, the result is 0 or 1.
        return Single.fromCallable(() -> count(DOWNLOADS, "id = ?", id));
    }

    public Single<Integer> countSeriesEpisodes(String seriesId) {
        return Single.fromCallable(() -> count(DOWNLOADS, "seriesId = ?", seriesId));
    }

    public void insertDownload(DownloadData data) {
        SQLiteDatabase db = getWritableDatabase();
        // REPLACE deletes the old row and inserts a new one, so a re-inserted download gets a new
        // rowid and moves to the end of the rowid order that queries use.
        db.insertWithOnConflict(DOWNLOADS, null, toValues(data), SQLiteDatabase.CONFLICT_REPLACE);
        if (data.getSeriesId() != null) {
            ContentValues series = new ContentValues();
            series.put("id", data.getSeriesId());
            series.put("title", data.getSeriesTitle());
            series.put("imageUrl", data.getImageUrl());
            // IGNORE keeps the first title and image stored for a series; later episodes never
            // overwrite them.
            db.insertWithOnConflict(SERIES, null, series, SQLiteDatabase.CONFLICT_IGNORE);
        }
        changes.onNext(new Object());
    }

    public void updateDownload(DownloadData data) {
        // An id that is not stored updates nothing and inserts nothing, but the change is still
        // signalled.
        getWritableDatabase().update(DOWNLOADS, toValues(data), "id = ?", new String[]{data.getId()});
        changes.onNext(new Object());
    }

    public Completable deleteDownload(DownloadData data) {
        return Completable.fromAction(() -> {
            getWritableDatabase().delete(DOWNLOADS, "id = ?", new String[]{data.getId()});
            changes.onNext(new Object());
        });
    }

    public void deleteSeries(String seriesId) {
        // Only the series row is removed; its episodes stay. Removing a whole series takes this
        // call and deleteSeriesEpisodes.
        getWritableDatabase().delete(SERIES, "id = ?", new String[]{seriesId});
        changes.onNext(new Object());
    }

    public void deleteSeriesEpisodes(String seriesId) {
        getWritableDatabase().delete(DOWNLOADS, "seriesId = ?", new String[]{seriesId});
        changes.onNext(new Object());
    }

    private ContentValues toValues(DownloadData data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("seriesId", data.getSeriesId());
        // The JSON is what queries read back, so the id and seriesId columns must agree with it.
        values.put("data", gson.toJson(data));
        return values;
    }

    private List<DownloadData> query(String where, String... args) {
        List<DownloadData> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(DOWNLOADS, new String[]{"data"}, where,
                where == null ? null : args, null, null, "rowid")) {
            while (c.moveToNext()) {
                result.add(gson.fromJson(c.getString(0), DownloadData.class));
            }
        }
        return result;
    }

    private List<SeriesData> querySeries() {
        List<SeriesData> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(SERIES, new String[]{"id", "title", "imageUrl"},
                null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                // Columns are read by their position in the projection: id, title, then imageUrl.
                result.add(new SeriesData(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return result;
    }

    private int count(String table, String where, String arg) {
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + table + " WHERE " + where, new String[]{arg})) {
            // Only the argument is bound; the table and clause come from fixed strings in this
            // class. A missing row yields 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}

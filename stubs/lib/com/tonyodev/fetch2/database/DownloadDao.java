/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.database.DownloadDao), written from the
 * app's calls: the queries the app's download table implements.
 */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Status;

import java.util.List;

/**
 * Access to the stored downloads.
 */
public interface DownloadDao {

    /** Stores a new download and returns its row id. */
    long insert(DownloadInfo downloadInfo);

    void update(DownloadInfo downloadInfo);

    void updateList(List<? extends DownloadInfo> downloadInfoList);

    void delete(DownloadInfo downloadInfo);

    void deleteList(List<? extends DownloadInfo> downloadInfoList);

    List<DownloadInfo> get();

    /** The download with this id, or null. */
    DownloadInfo get(int id);

    List<DownloadInfo> getByIds(List<Integer> ids);

    /** The download writing this file, or null. */
    DownloadInfo getByFile(String file);

    List<DownloadInfo> getByGroup(int group);

    /** Downloads with this status, highest priority first, newest first within a priority. */
    List<DownloadInfo> getByStatusDesc(Status status);

    /** Downloads with this status, highest priority first, oldest first within a priority. */
    List<DownloadInfo> getByStatusAsc(Status status);
}

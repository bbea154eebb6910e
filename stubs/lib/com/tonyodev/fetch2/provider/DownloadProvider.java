/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.provider.DownloadProvider), written from
 * the app's calls.
 */
package com.tonyodev.fetch2.provider;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the downloads of a group from the download table.
 */
public class DownloadProvider {

    private final DownloadDao downloadDao;

    public DownloadProvider(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
    }

    /** The stored downloads of the group. */
    public List<Download> getDownloads(int groupId) {
        return new ArrayList<Download>(downloadDao.getByGroup(groupId));
    }

    /**
     * The stored downloads of the group, with download in place of the stored one of the same id,
     * or added at the end when none is stored yet.
     */
    public List<Download> getDownloadsWith(int groupId, Download download) {
        List<Download> downloads = getDownloads(groupId);
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getId() == download.getId()) {
                downloads.set(i, download);
                return downloads;
            }
        }
        downloads.add(download);
        return downloads;
    }
}

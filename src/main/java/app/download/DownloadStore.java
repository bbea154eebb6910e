/*
 * Keeps the latest list of Download objects, splits it into nine per-status buckets, and forwards
 * change events to the g_2 listeners held in a set. notifyListeners is the entry point. It first
 * calls updateDownloads, which stores the full list and rebuilds every bucket through the setters.
 * Then, unless the reason is DOWNLOAD_BLOCK_UPDATED, it posts a Runnable that walks the listener
 * set. That set is shared between the class and the posted Runnable, and it serves as its own lock
 * while being iterated.
 */
package app.download;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Reason;

import hc.v_2;

import ic.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import n9.e_2;
import n9.g_2;

import sc.i_2;

public final class DownloadStore implements e_2 {

    /**
     * LinkedHashSet keeps insertion order, so listeners are called in the order they were added.
     * The Runnable in notifyListeners synchronizes on this same set while iterating, so any change
     * to it should hold that lock too, or the iteration can throw ConcurrentModificationException.
     */
    private final Set<g_2> listeners;

    /**
     * The full list last passed to updateDownloads; only this field is volatile, while the
     * per-status buckets below are plain fields.
     */
    private volatile List<? extends Download> downloads;

    public DownloadStore(int fetchInstance, final String namespace) {
        i_2.f(namespace, "namespace");
        this.listeners = new LinkedHashSet();
        this.downloads = j_2.f();
        this.queued = j_2.f();
        this.added = j_2.f();
        this.paused = j_2.f();
        this.downloading = j_2.f();
        this.completed = j_2.f();
        this.cancelled = j_2.f();
        this.failed = j_2.f();
        this.deleted = j_2.f();
        this.removed = j_2.f();
    }
    /**
     * Each bucket holds the Downloads whose h() equals one Status constant, kept in the order they
     * appear in the full list; updateDownloads replaces all nine buckets on every call.
     */
    private List<? extends Download> queued;

    private List<? extends Download> added;

    private List<? extends Download> paused;

    private List<? extends Download> downloading;

    private List<? extends Download> completed;

    private List<? extends Download> cancelled;

    private List<? extends Download> failed;

    private List<? extends Download> deleted;

    private List<? extends Download> removed;

    /**
     * Each setter stores the given list reference as-is after the i_2.f check and does no
     * filtering, so a caller outside updateDownloads can put any Downloads into a bucket.
     */
    public void setAdded(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.added = value;
    }

    public void setCancelled(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.cancelled = value;
    }

    public void setCompleted(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.completed = value;
    }

    public void setDeleted(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.deleted = value;
    }

    public void setDownloading(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.downloading = value;
    }

    /**
     * Makes nine passes over downloadsList, one per Status in the order QUEUED, ADDED, PAUSED,
     * DOWNLOADING, COMPLETED, CANCELLED, FAILED, DELETED, REMOVED, and hands each fresh ArrayList
     * to its setter. For example, [A QUEUED, B PAUSED, C QUEUED] gives queued [A, C], paused [B]
     * and seven empty lists. An empty input empties every bucket, and a Download whose h() matches
     * none of the nine appears only in the full list.
     */
    public void updateDownloads(List<? extends Download> downloadsList) {
        i_2.f(downloadsList, "value");
        // The full list is stored before any bucket is rebuilt, so until setRemoved runs some
        // buckets still hold results from the previous call.
        this.downloads = downloadsList;
        Collection matching = (Collection)(new ArrayList());
        Iterator iterator = ((Iterable)downloadsList).iterator();

        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.QUEUED) {
                matching.add(element);
            }
        }

        setQueued((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.ADDED) {
                matching.add(element);
            }
        }

        setAdded((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.PAUSED) {
                matching.add(element);
            }
        }

        setPaused((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.DOWNLOADING) {
                matching.add(element);
            }
        }

        setDownloading((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.COMPLETED) {
                matching.add(element);
            }
        }

        setCompleted((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.CANCELLED) {
                matching.add(element);
            }
        }

        setCancelled((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.FAILED) {
                matching.add(element);
            }
        }

        setFailed((List)matching);
        matching = (Collection)(new ArrayList());
        iterator = ((Iterable)downloadsList).iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.DELETED) {
                matching.add(element);
            }
        }

        setDeleted((List)matching);
        matching = (Collection)(new ArrayList());
        iterator =  downloadsList.iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            if (((Download)element).h() == Status.REMOVED) {
                matching.add(element);
            }
        }

        setRemoved((List)matching);
    }

    public void setFailed(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.failed = value;
    }

    public void setPaused(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.paused = value;
    }

    public void setQueued(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.queued = value;
    }

    public void setRemoved(List<? extends Download> value) {
        i_2.f(value, "<set-?>");
        this.removed = value;
    }

    public final void notifyListeners(final List<? extends Download> downloads, final Download download, final Reason reason) {
        i_2.f(downloads, "downloads");
        i_2.f(reason, "reason");
        // The buckets are rebuilt synchronously for every reason, including
        // DOWNLOAD_BLOCK_UPDATED, and they are already updated before the Runnable is posted.
        this.updateDownloads(downloads);
        // Block updates are not forwarded; everything else reaches the listeners through the handler.
        if (reason == Reason.DOWNLOAD_BLOCK_UPDATED) {
        }  else {
            // The Runnable captures downloads, download and reason, so it reports this call's
            // values even if notifyListeners runs again before it executes, though the store's
            // fields may by then hold newer data.
            s9.f_2.d.b().post((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    Set lock = DownloadStore.this.listeners;
                    synchronized(lock) {
                        Iterator iterator = DownloadStore.this.listeners.iterator();

                        while(true) {
                            while(iterator.hasNext()) {
                                g_2 listener = (g_2)iterator.next();
                                // a receives the whole list for every listener, and b follows for
                                // the same listener only when a single download was given, so with
                                // two listeners the order is L1.a, L1.b, L2.a, L2.b.
                                listener.a(downloads, reason);
                                Download item = download;
                                if (item != null) {
                                    listener.b(downloads, item, reason);
                                }
                            }

                            v_2 unit = v_2.a;
                            return;
                        }
                    }
                }
            }));
        }

    }

}

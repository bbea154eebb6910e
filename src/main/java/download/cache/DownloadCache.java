/*
 * Keeps one DownloadStore per integer id. Each store is held weakly, so it lives only while
 * something else references it, and it is rebuilt on demand. A new store is filled at once from
 * downloadProvider.getDownloads. Later updates push the list from getDownloadsWith, plus the
 * changed Download, to the store's listeners. Every map access goes through one lock object, so
 * the methods can be called from several threads.
 */
package download.cache;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Reason;

import group.DownloadGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lang.Unit;

import runtime.Checks;

import app.download.DownloadStore;

public final class DownloadCache {

   private final Object lock;
   private final String namespace;
   /**
    * Insertion-ordered map from id to a weak store reference. An entry whose store was collected
    * stays until pruneClearedReferences removes it, getOrCreate overwrites it, or clearAll runs.
    */
   private final Map<Integer, WeakReference<DownloadStore>> referenceCache;
   private final DownloadProvider downloadProvider;

   public DownloadCache(final String namespace,
                        final DownloadProvider downloadProvider) {
      Checks.checkNotNull(namespace, "namespace");
      Checks.checkNotNull(downloadProvider, "downloadProvider");
      this.namespace = namespace;
      this.downloadProvider = downloadProvider;
      this.lock = new Object();
      this.referenceCache = new LinkedHashMap<>();
   }

   /**
    * Removes only the entries whose store has been collected; live stores are kept.
    */
   public final void pruneClearedReferences() {
      synchronized (lock) {
         final Iterator<Map.Entry<Integer, WeakReference<DownloadStore>>> iterator = referenceCache.entrySet()
               .iterator();
         while (iterator.hasNext()) {
            final Map.Entry<Integer, WeakReference<DownloadStore>> entry = iterator.next();
            final DownloadStore downloadStore = entry.getValue().get();
            if (downloadStore == null) {
               iterator.remove();
            }
         }
         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Drops every reference. Stores still held elsewhere keep working, but a later getOrCreate
    * builds a new store for the same id.
    */
   public final void clearAll() {
      synchronized (lock) {
         referenceCache.clear();
         Unit unit = Unit.INSTANCE;
      }
   }

   public final DownloadStore getOrCreate(final int id,
                                          final Reason reason) {
      Checks.checkNotNull(reason, "reason");
      synchronized (lock) {
         DownloadStore downloadStore = null;
         final WeakReference<DownloadStore> weakReference = referenceCache.get(id);
         if (weakReference != null) {
            downloadStore = weakReference.get();
         }
         // A missing entry and a collected store are treated alike: a fresh store is built,
         // notified with the current downloads and no changed download, and then cached.
         if (downloadStore == null) {
            downloadStore = new DownloadStore(id, namespace);
            downloadStore.notifyListeners(downloadProvider.getDownloads(id), null, reason);
            referenceCache.put(id, new WeakReference<>(downloadStore));
         }
         return downloadStore;
      }
   }

   public final DownloadGroup updateAndGet(final int id,
                                      final Download download,
                                      final Reason reason) {
      Checks.checkNotNull(download, "download");
      Checks.checkNotNull(reason, "reason");
      synchronized (lock) {
         // Java monitors are reentrant, so calling getOrCreate while holding the lock is fine. A
         // newly created store therefore gets two notifications, first the plain list and then the
         // list with this download.
         final DownloadStore downloadStore = getOrCreate(id, reason);
         downloadStore.notifyListeners(downloadProvider.getDownloadsWith(id, download), download, reason);
         return downloadStore;
      }
   }

   public final void updateIfPresent(final int id,
                                     final Download download,
                                     final Reason reason) {
      Checks.checkNotNull(download, "download");
      Checks.checkNotNull(reason, "reason");
      synchronized (lock) {
         final WeakReference<DownloadStore> weakReference = referenceCache.get(id);
         final DownloadStore downloadStore;
         if (weakReference != null) {
            downloadStore = weakReference.get();
         } else {
            downloadStore = null;
         }
         // Unlike updateAndGet, this never creates a store: if no live store exists for the id,
         // the update is dropped.
         if (downloadStore == null) {
            return;
         }
         downloadStore.notifyListeners(downloadProvider.getDownloadsWith(id, download), download, reason);
         Unit unit = Unit.INSTANCE;
      }
   }

}

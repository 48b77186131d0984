/*
 * Size-bounded map that evicts the least recently used entries once the summed sizes exceed
 * maxSize. The LinkedHashMap keeps access order, so get and put move an entry to the tail and the
 * head is the eldest. Each entry counts 1 unless a subclass overrides getSize. onItemEvicted is
 * called for evicted entries, replaced values that differ and items too large to store.
 */
package app.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2 {
    private long currentSize;
    private final Map cache;
    private final long initialMaxSize;
    private long maxSize;

    public LruCache2(long size) {
        this.cache = new LinkedHashMap(100, 0.75f, true);
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void evict() {
        trimToSize(this.maxSize);
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Object get(Object key) {
        return this.cache.get(key);
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    protected int getSize(Object item) {
        return 1;
    }

    protected void onItemEvicted(Object key, Object item) {
    }

    public synchronized Object put(Object key, Object item) {
        Object previous;
        long itemSize = (long) getSize(item);
        // An item whose size alone reaches maxSize is not stored and goes to onItemEvicted,
        // leaving any existing entry for the key in place; with maxSize 1 and the default size of
        // 1, nothing is ever stored.
        if (itemSize >= this.maxSize) {
            onItemEvicted(key, item);
            previous = null;
        } else {
            if (item != null) {
                // A null item adds nothing to the running size.
                this.currentSize += itemSize;
            }
            previous = this.cache.put(key, item);
            if (previous != null) {
                this.currentSize -= (long) getSize(previous);
                // The old size is subtracted even when the new value is equal; only the notice is
                // skipped.
                if (!previous.equals(item)) {
                    onItemEvicted(key, previous);
                }
            }
            evict();
        }
        return previous;
    }

    public synchronized Object remove(Object key) {
        Object removed;
        removed = this.cache.remove(key);
        if (removed != null) {
            this.currentSize -= (long) getSize(removed);
        }
        return removed;
    }

    /**
     * Takes the head, the least recently used entry, one per pass until the total is at most size;
     * evictAll passes 0 to empty the cache.
     */
    protected synchronized void trimToSize(long size) {
        while (this.currentSize > size) {
            Iterator it = this.cache.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            this.currentSize -= (long) getSize(value);
            Object key = entry.getKey();
            it.remove();
            onItemEvicted(key, value);
        }
    }
}

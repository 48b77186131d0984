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
        // Access order is true, so get and put move an entry to the end, and iteration starts at
        // the least recently used entry.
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

    public synchronized Object get(Object obj) {
        return this.cache.get(obj);
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    protected int getSize(Object obj) {
        return 1;
    }

    protected void onItemEvicted(Object obj, Object obj2) {
    }

    public synchronized Object put(Object obj, Object obj2) {
        Object put;
        long itemSize = (long) getSize(obj2);
        // An item at least as large as the limit is never stored. It is reported as evicted at
        // once and null is returned.
        if (itemSize >= this.maxSize) {
            onItemEvicted(obj, obj2);
            put = null;
        } else {
            if (obj2 != null) {
                this.currentSize += itemSize;
            }
            put = this.cache.put(obj, obj2);
            if (put != null) {
                this.currentSize -= (long) getSize(put);
                // Replacing a value with an equal one is not reported as an eviction.
                if (!put.equals(obj2)) {
                    onItemEvicted(obj, put);
                }
            }
            evict();
        }
        return put;
    }

    public synchronized Object remove(Object obj) {
        Object remove;
        remove = this.cache.remove(obj);
        if (remove != null) {
            this.currentSize -= (long) getSize(remove);
        }
        return remove;
    }

    protected synchronized void trimToSize(long size) {
        // Drops least recently used entries until currentSize is at most size. A size of 0 empties
        // the cache.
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

/*
 * Declares storage for OrderEntity upload rows: list lookups, LiveData observers, an insert that
 * returns a long, updates of status, error and result, retry, and deletes. Default methods fill in
 * the current time or delegate to observeUploads. The nested UploadStoreDefaults gives static
 * bridges that forward to the interface methods and pick updatedAt from the mask.
 */
package app.db.signout;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Set;

import entity.OrderEntity;

public interface UploadStore {
    List getPendingUploads();

    List getFailedUploads();

    List getAllUploads();

    List getUploadsByTag(String taskId);

    List getUploadsByIds(List ids);

    LiveData observeUpload(String id);

    LiveData observeFailedUploads();

    LiveData observeAllUploads();

    LiveData observeUploads();

    /**
     * The long returned by the insert is passed back to the caller unchanged.
     */
    long insertUpload(OrderEntity record);

    void updateUploadStatus(String taskId, String status, String updatedAt);

    void updateUploadError(String taskId, String error, long updatedAt);

    void updateUploadErrors(String tag, List ids, long updatedAt);

    void updateUploadResult(String taskId, String status, String updatedAt);

    void deleteUpload(String taskId);

    void deleteUploads(Set ids);

    void retryUploads(List ids);

    void deleteUploadsBefore(long before);

    /** updateUploadError with the time left out: the current time is used. */
    default void updateUploadError(String error, String expressNo) {
        // The two string arguments are forwarded positionally into the (taskId, error) slots, and
        // the timestamp is read at call time.
        updateUploadError(error, expressNo, System.currentTimeMillis());
    }

    /** Every sign-off row, refreshed on each change of the table. */
    default LiveData getOrdersLiveData() {
        return observeUploads();
    }

    // Default-argument bridges: bit 4 of the mask means updatedAt falls back to the current time.
    abstract class UploadStoreDefaults {
        /**
         * A non-null marker means a super call with defaults was attempted, which throws before
         * the store is touched.
         */
        public static void updateUploadErrorWithDefaults(UploadStore store, String id, String error, long updatedAt, int mask$iv, Object marker) {
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUploadError");
            // For example, a mask of 4 or 6 overrides the updatedAt passed in, while a mask of 2
            // keeps it.
            if ((mask$iv & 4) != 0) {
                updatedAt = System.currentTimeMillis();
            }
            store.updateUploadError(id, error, updatedAt);
        }

        /**
         * The exception message names updateUploadError even though this bridge forwards to
         * updateUploadErrors.
         */
        public static void updateUploadErrorsWithDefaults(UploadStore store, String tag, List ids, long updatedAt, int mask$iv, Object marker) {
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUploadError");
            if ((mask$iv & 4) != 0) {
                updatedAt = System.currentTimeMillis();
            }
            store.updateUploadErrors(tag, ids, updatedAt);
        }
    }
}

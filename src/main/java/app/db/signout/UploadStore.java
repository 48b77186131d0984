package app.db.signout;

import androidx.lifecycle.o_2;

import java.util.List;
import java.util.Set;

import records.OrderEntity;

public interface UploadStore {
    List getPendingUploads();

    List getFailedUploads();

    List getAllUploads();

    List getUploadsByTag(String taskId);

    List getUploadsByIds(List ids);

    o_2 observeUpload(String id);

    o_2 observeFailedUploads();

    o_2 observeAllUploads();

    o_2 observeUploads();

    long insertUpload(OrderEntity record);

    /**
     * Status and result updates take updatedAt as a String, while the error updates take a long.
     */
    void updateUploadStatus(String taskId, String status, String updatedAt);

    void updateUploadError(String taskId, String error, long updatedAt);

    void updateUploadErrors(String tag, List ids, long updatedAt);

    void updateUploadResult(String taskId, String status, String updatedAt);

    void deleteUpload(String taskId);

    void deleteUploads(Set ids);

    void retryUploads(List ids);

    void deleteUploadsBefore(long before);

    // Default-argument bridges: bit 4 of the mask means updatedAt falls back to the current time.
    abstract class UploadStoreDefaults {
        public static void updateUploadErrorWithDefaults(UploadStore store, String id, String error, long updatedAt, int mask$iv, Object marker) {
            // A non-null marker throws before the mask is read or the store is called.
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUploadError");
            // Only bit 4 is checked; the other arguments always pass through unchanged.
            if ((mask$iv & 4) != 0) {
                updatedAt = System.currentTimeMillis();
            }
            store.updateUploadError(id, error, updatedAt);
        }

        public static void updateUploadErrorsWithDefaults(UploadStore store, String tag, List ids, long updatedAt, int mask$iv, Object marker) {
            if (marker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUploadError");
            if ((mask$iv & 4) != 0) {
                updatedAt = System.currentTimeMillis();
            }
            store.updateUploadErrors(tag, ids, updatedAt);
        }
    }
}

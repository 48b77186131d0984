/*
 * Static helpers over the Room photo-job table, each reaching the DAO through getDao(). Records
 * are looked up by waybill number, phone number, owner key or tag, and carry an upload status
 * where 1 marks a finished upload, plus a remark. Clean-up paths remove the rows and the local
 * image files together. The partial-success handlers instead write 0 or -1 back with a partial
 * remark so unconfirmed photos are kept. File deletion swallows every exception, so a missing file
 * never stops the row work.
 */
package app.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.db.signout.JobStore;
import entity.BoxRecord;
import orderinfo.OrderInfo2;

import com.brirafen.courier.MyApplication;
import com.brirafen.couriers.db.room.DiYiDatabase;
import com.brirafen.couriers.utils.LogUtils3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class PhotoUploadManager {

    /**
     * Passes the record to the DAO's updateJob; deleteRecordAndFile and getUploadedPhotos use this
     * for the row side.
     */
    public static void deleteRecord(BoxRecord boxRecord) {
        getDao().updateJob(boxRecord);
    }

    /**
     * Row first, then the file at the record's path; an error deleting the file is ignored.
     */
    private static void deleteRecordAndFile(BoxRecord boxRecord) {
        deleteRecord(boxRecord);
        try {
            new File(boxRecord.getFilePath()).delete();
        } catch (Exception unused) {
        }
    }

    /**
     * An empty list returns before any DAO call. The rows go through insertAll before the files
     * are removed one by one, each failure caught on its own so the loop continues.
     */
    private static void deleteRecordsAndFiles(List boxRecords) {
        if (boxRecords.isEmpty()) {
            return;
        }
        insertAll(boxRecords);
        for (BoxRecord boxRecord : (List<BoxRecord>) boxRecords) {
            try {
                new File(boxRecord.getFilePath()).delete();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Copies the id of a stored row with the same waybill and box numbers onto the record so a
     * following insert targets that row; with no match the id is left as is.
     */
    public static BoxRecord fillPhotoUrl(BoxRecord boxRecord) {
        BoxRecord jobByIdAndType = getDao().getJobByIdAndType(boxRecord.getWaybillNo(), boxRecord.getBoxNo());
        if (jobByIdAndType != null) {
            boxRecord.setId(jobByIdAndType.getId());
        }
        return boxRecord;
    }

    public static JobStore getDao() {
        return DiYiDatabase.Companion.getInstance(MyApplication.getInstance()).getPictureUpdateDao();
    }

    public static void insertAll(List boxRecords) {
        getDao().insertJobs(boxRecords);
    }

    /**
     * A record with a non-zero id is inserted at once; a null or zero id first takes the id of a
     * matching stored row through fillPhotoUrl.
     */
    public static void insertPhoto(BoxRecord photo) {
        LogUtils3.debugTagged("multi_photo", "插入待上传照片:" + LogUtils3.format(photo));
        if (photo.getId() != null && photo.getId().longValue() != 0) {
            getDao().insertJob(photo);
        } else {
            getDao().insertJob(fillPhotoUrl(photo));
        }
    }

    public static void insertRecord(BoxRecord record) {
        getDao().insertJob(record);
    }

    public static void updateRecords(List records) {
        getDao().updateJobs(records);
    }

    /**
     * A null or empty job id returns without a DAO call, as in setPhoneNo.
     */
    public static void setWaybillNo(String newName, String jobId) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        getDao().setJobStatus(jobId, newName);
    }

    public static void setPhoneNo(String newPrefix, String jobId) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        getDao().renameJob(jobId, newPrefix);
    }

    /**
     * Gathers the order number of each record and skips the DAO when the list is empty; duplicates
     * are passed on as they are.
     */
    public static void updateStatusByKeys(int phase, List records) {
        ArrayList arrayList = new ArrayList();
        for (OrderInfo2 record : (List<OrderInfo2>) records) {
            arrayList.add(record.getOrderNo());
        }
        if (arrayList.size() == 0) {
            return;
        }
        getDao().updateJobStatuses(phase, arrayList);
    }

    /**
     * A null or empty list returns early; otherwise the ids go to the DAO with the fixed value 1.
     */
    public static void updateStatus(List jobIds) {
        if (jobIds == null || jobIds.isEmpty()) {
            return;
        }
        getDao().countJobs(jobIds, 1);
    }

    /**
     * Any failure while querying or deleting is swallowed, so this call never throws.
     */
    public static void deleteExpired() {
        try {
            // records older than five days
            deleteRecordsAndFiles(getDao().getJobsBefore(System.currentTimeMillis() - 432000000));
        } catch (Exception unused) {
        }
    }

    /**
     * The log line is written before the empty check, so an empty waybill number is still logged.
     */
    public static void deletePhotosByWaybill(String waybillNo) {
        LogUtils3.debugTagged("multi_photo", "删除运单号关联的图片," + waybillNo);
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }
        getDao().deleteJobsByTag(waybillNo);
    }

    public static void deletePhotosByPhone(String recipientPrefix) {
        LogUtils3.debugTagged("multi_photo", "删除户号关联的图片," + recipientPrefix);
        if (TextUtils.isEmpty(recipientPrefix)) {
            return;
        }
        getDao().deleteJobById(recipientPrefix);
    }

    public static List<BoxRecord> listByWaybill(String waybillNo) {
        return getDao().getJobsByName(waybillNo);
    }

    public static List<BoxRecord> listByPhone(String recipientPrefix) {
        return getDao().getJobsByPrefix(recipientPrefix);
    }

    public static List<BoxRecord> listByKey(String ownerKey) {
        return getDao().getJobsByOwner(ownerKey);
    }

    public static List<String> listByStatus(String tag) { // the local paths of the photos filed under it
        return getDao().getJobsByTag(tag);
    }

    public static void deleteBySerial(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        getDao().deleteJob(serial);
    }

    public static void deleteByOrderNo(String orderNo) {
        getDao().cancelJob(orderNo);
    }

    /**
     * Only records with status 3.
     */
    public static List<BoxRecord> getPendingUploads() {
        return getDao().getJobsByStatus(3);
    }

    /**
     * Walks the jobs in DAO order, reading time as seconds. Each record 832000 seconds or more
     * older than now goes to deleteRecord, and the first younger one is returned alone, so the
     * list holds at most one record. With now at 1,000,000 and times 100,000 then 500,000, the
     * first (age 900,000) goes to deleteRecord and the second (age 500,000) is returned.
     */
    public static List<BoxRecord> getUploadedPhotos(int maxSeconds, int orderCount) {
        List<BoxRecord> arrayList = new ArrayList<>();
        List<BoxRecord> jobsInRange = getDao().getJobsInRange(orderCount, maxSeconds);
        if (jobsInRange.size() == 0) {
            return arrayList;
        }
        int i = 0;
        int size = jobsInRange.size();
        while (i < size) {
            if (System.currentTimeMillis() / 1000 - jobsInRange.get(i).getTime() < 832000) {
                arrayList.add(jobsInRange.get(i));
                return arrayList;
            }
            deleteRecord(jobsInRange.get(i));
            i++;
        }
        return arrayList;
    }

    public static void updateStatusByPhoto(String boxNo, int status) {
        getDao().updateJobAttempts(boxNo, status);
    }

    /**
     * Loads the records under the owner key and counts those with a non-empty waybill. Records
     * with an empty waybill not at status 1 are reset to 0 with the partial remark and
     * batch-updated at the end. Records for photoId not at 1 are reset, have their upload key
     * cleared and are reinserted through insertPhoto. Uploaded ones are deleted with their file;
     * when the count is 1, the whole owner set and its files go and the method returns. Records
     * with another non-empty waybill are left alone.
     */
    public static void handlePartialWave(String photoId, String waybillNo) {
        List<BoxRecord> jobsByOwner2 = getDao().getJobsByOwner(waybillNo);
        if (jobsByOwner2.isEmpty()) {
            return;
        }
        int i = 0;
        for (BoxRecord boxRecord : jobsByOwner2) {
            if (!TextUtils.isEmpty(boxRecord.getWaybillNo())) {
                i++;
            }
        }
        ArrayList arrayList = new ArrayList();
        LogUtils3.debugTagged("partialWavePic", "面单图数量:" + i + "运单号:" + photoId);
        for (BoxRecord boxRecord : jobsByOwner2) {
            if (!TextUtils.equals(boxRecord.getWaybillNo(), photoId)) {
                LogUtils3.debugTagged("partialWavePic", "修改图状态：" + boxRecord.getId() + "-->" + boxRecord.getUpStatus());
                if (TextUtils.isEmpty(boxRecord.getWaybillNo()) && boxRecord.getUpStatus() != 1) {
                    boxRecord.setUpStatus(0);
                    boxRecord.setRemark("部分成功");
                    arrayList.add(boxRecord);
                }
            } else if (boxRecord.getUpStatus() != 1) {
                LogUtils3.debugTagged("partialWavePic", "订单上传，图片没有上传成功,更新图片上传状态");
                boxRecord.setUpStatus(0);
                boxRecord.setRemark("部分成功");
                boxRecord.setUploadKey("");
                insertPhoto(boxRecord);
            } else if (i == 1) {
                LogUtils3.debugTagged("partialWavePic", "图片也上传了，只有一个户号数据,删除户号下的所有图片");
                deleteRecordsAndFiles(jobsByOwner2);
                return;
            } else {
                LogUtils3.debugTagged("partialWavePic", "图片也上传了，删除当前图片");
                deleteRecordAndFile(boxRecord);
            }
        }
        if (!arrayList.isEmpty()) {
            LogUtils3.debugTagged("partialWavePic", "部分成功，更新图片上传状态");
            updateRecords(arrayList);
        }
    }

    public static LiveData observeRecords(String key) {
        return getDao().observeJob(key);
    }

    /**
     * A null record or one without an id is ignored, so only stored rows are set to 1.
     */
    public static void markUploaded(BoxRecord boxRecord) {
        if (boxRecord != null && boxRecord.getId() != null) {
            LogUtils3.debugTagged("multi_photo", "修改图片为上传成功,户号：" + boxRecord.getPhoneNo());
            boxRecord.setUpStatus(1);
            getDao().updateJob(boxRecord);
        }
    }

    /**
     * For each owner key, records with a waybill and type 2 get status -1 even if already at 1.
     * Other records not at 1 return to 0 with the upload key cleared. All of them get the partial
     * remark and go out in one updateJobs call, skipped when nothing changed.
     */
    public static void markPartialSuccess(Set ownerKeys) {
        List list = new ArrayList();
        for (String ownerKey : (Set<String>) ownerKeys) {
            List<BoxRecord> records = getDao().getJobsByOwner(ownerKey);
            if (records.isEmpty()) {
                continue;
            }
            for (BoxRecord boxRecord : records) {
                if (!TextUtils.isEmpty(boxRecord.getWaybillNo()) && boxRecord.getType() == 2) {
                    boxRecord.setUpStatus(-1);
                    boxRecord.setRemark("部分成功");
                    list.add(boxRecord);
                    continue;
                }
                if (boxRecord.getUpStatus() == 1) {
                    continue;
                }
                boxRecord.setUpStatus(0);
                boxRecord.setRemark("部分成功");
                boxRecord.setUploadKey("");
                list.add(boxRecord);
            }
        }
        if (!list.isEmpty()) {
            updateRecords(list);
        }
    }
}

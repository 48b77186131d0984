/*
 * Declares data access for BoxRecord job rows. It covers lookups by id and type, owner, status,
 * time, tag, name, prefix or page, and a LiveData view of one job. It also covers a count,
 * inserts, updates, status, attempt and name changes, cancel, and deletes by id, time or tag.
 */
package app.db.signout;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.BoxRecord;

public interface JobStore {

    BoxRecord getJobByIdAndType(String tag, int type);

    List getJobsByOwner(String ownerId);

    LiveData observeJob(String id);

    /**
     * The varargs parameter accepts any number of status codes, including none.
     */
    List getJobsByStatus(int... statuses);

    List getJobsBefore(long before);

    List getJobsByTag(String tag);

    List getJobsInRange(int limit, int offset);

    List getJobsByName(String name);

    List getJobsByPrefix(String prefix);

    int countJobs(List<String> names, int action);

    void insertJob(BoxRecord job);

    void insertJobs(List<BoxRecord> jobs);

    void updateJob(BoxRecord job);

    void updateJobs(List<BoxRecord> jobs);

    void setJobStatus(String id, String status);

    void updateJobStatuses(int status, List<String> ids);

    void updateJobAttempts(String id, int attempts);

    void renameJob(String id, String name);

    void deleteJob(String id);

    void deleteJobById(String id);

    void cancelJob(String id);

    void deleteJobsBefore(long before);

    void deleteJobsByTag(String tag);
}

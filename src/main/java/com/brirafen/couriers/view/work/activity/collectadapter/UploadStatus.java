/*
 * Lists the three states an upload can be in: running, succeeded or failed.
 */
package com.brirafen.couriers.view.work.activity.collectadapter;

public enum UploadStatus {
	UPLOADING,
	SUCCESS,
	FAILED
}

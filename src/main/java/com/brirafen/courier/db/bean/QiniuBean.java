/*
 * Holds upload parameters as text: bucket name, file path, sub folder and two token strings. Plain
 * getters and setters only assign or return them, with no checks; unset fields are null.
 */
package com.brirafen.courier.db.bean;

public class QiniuBean {

    private String BucketName;

    private String FilePath;
    /**
     * QNToken and UploadToken are separate fields; nothing here derives one from the other or
     * keeps them the same.
     */
    private String QNToken;
    private String SubFolder;
    private String UploadToken;

    public String getBucketName() {
        return BucketName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getQNToken() {
        return QNToken;
    }

    public String getSubFolder() {
        return SubFolder;
    }

    public String getUploadToken() {
        return UploadToken;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the setter
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setQNToken(String QNToken) {
        this.QNToken = QNToken;
    }

    public void setSubFolder(String subFolder) {
        SubFolder = subFolder;
    }

    public void setUploadToken(String uploadToken) {
        UploadToken = uploadToken;
    }
}

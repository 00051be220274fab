/*
 * Holds a download request made of a local directory, a file name and a source address. The
 * request is filled either through the three-argument constructor or through the setters after the
 * empty constructor.
 */
package com.sollalix.zhuishushenqi.model.downmodel;

public class RequestDownLoadModel {


    // 文件本地保存路径
    private String dirPath;
    // 文件名称
    private String fileName;
    // 下载地址
    private String downUrl;

    public RequestDownLoadModel() {

    }


    public String getDirPath() {
        return dirPath;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Arguments come as directory, name, address, so swapping two of the strings stores them in
     * the wrong fields.
     */
    public RequestDownLoadModel(String dirPath, String fileName, String downUrl) {

        this.fileName = fileName;
        this.downUrl = downUrl;
        this.dirPath = dirPath;

    }
}

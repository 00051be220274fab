/*
 * Finds a downloaded file for a URL. getUrlPath reduces the URL to its path without the leading
 * slash, and findFileByUrl walks a directory tree depth-first, returning the first regular file
 * whose name is a suffix of that path. A single shared instance comes from getInstance, created
 * lazily under a class lock with a second null check.
 */
package com.ixlefen;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *@description 文件查找类，通过url跟目录获取文件名
 */
public class FileLocator {

    /**
     * volatile lets threads that skip the synchronized block see the fully constructed instance.
     */
    public static volatile FileLocator instance;

    public static FileLocator getInstance() {
        if(instance == null){
            synchronized (FileLocator.class){
                if(instance == null){
                    instance = new FileLocator();
                }
            }
        }
        return instance;
    }

    /**
     * @description 根据url及本地目录查找已经下载好的文件
     * @param path 查找的目录（或文件所在）
     * @param url 下载的url
     * @return 查找到的文件
     */
    public File findFileByUrl(File path, String url){
        String marker = getUrlPath(url);
        if(path.isDirectory()){
            File [] files = path.listFiles();
            // listFiles gives null when the directory can't be read; only this subtree is
            // abandoned, and a parent call goes on with its next entries.
            if(files == null){
                return null;
            }
            for(File tempFile: files){
                if(tempFile.isDirectory()) {
                    File result = findFileByUrl(tempFile, url);
                    if(result != null){
                        return result;
                    }
                }else{
                    // This is a plain string suffix test: for the path a/b/clip.mp4, both clip.mp4
                    // and p.mp4 match, and the first hit in listFiles order wins.
                    if(marker.endsWith(tempFile.getName())){
                        return tempFile;
                    }
                }
            }
        }else{
            if(marker.endsWith(path.getName())) {
                return path;
            }
        }
        return null;
    }

    /**
     * @description 获取getPath中标记文件名的value
     */
    public String getUrlPath(String url) {
        String path = "";
        try {
            URL urlObj = new URL(url);
            path = urlObj.getPath();
            if(path.startsWith("/")){
                if(path.length() == 1){
                    return path;
                }else {
                    path = path.substring(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }
}

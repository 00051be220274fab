package com.peltario.epubreader.util;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.EpubReaderManager;
import com.peltario.epubreader.view.BookViewManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * 解压zip文件到指定目录
     *
     * @param zip       zip文件
     * @param outputDir 输出目录
     */
    public static void unZip(File zip, final String outputDir) {
        if (zip == null || !zip.exists() || TextUtils.isEmpty(outputDir)) {
            return;
        }

        final Activity activity = (Activity) BookViewManager.getInstance().getContext();

        File dir = new File(outputDir);
        if (!dir.exists()) {
            // 创建目录
            dir.mkdirs();
        }
        try {
            ZipFile zipFile = new ZipFile(zip);
            for (Enumeration entries = zipFile.entries(); entries
                    .hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    // 处理 中文文件名乱码
                    String entryName = entry.getName();
                    String dirStr = new String(entryName.getBytes("8859_1"), "GB2312");
                    File directory = new File(dirStr);
                    directory.mkdir();
                    continue;
                }
                BufferedInputStream bis = new BufferedInputStream(zipFile
                        .getInputStream(entry));

                // 处理 中文文件名乱码
                String entryName = outputDir + File.separator + entry.getName();
                // The whole path, outputDir included, is turned back into ISO-8859-1 bytes and
                // read as GB2312, so Chinese entry names stored in that charset come out readable.
                entryName = new String(entryName.getBytes("8859_1"), "GB2312");
                File file = new File(entryName);
                // This check runs on the decoded path, which is the one actually written. Entries
                // landing outside outputDir are skipped and their stream is closed.
                if (!isInsideDir(dir, file)) {
                    bis.close();
                    continue;
                }
                if (!file.exists()) {
                    // 获取上级文件夹
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        // 创建文件夹
                        parent.mkdirs();
                    }

                    // 创建文件
                    file.createNewFile();
                }

                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                int b;
                byte buffer[] = new byte[2 * 1024];

                while ((b = bis.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, b);
                }
                bis.close();
                bos.close();
            }
        } catch (ZipException e) {
            // Only a ZipException is reported to the reader, on the UI thread with status Fail and
            // code 4. Other IOExceptions are only printed, and nothing is reported when the
            // context is null.
            if(activity != null) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        BookViewManager.getInstance().setBookOpenStatus(activity, EpubReaderManager.Status.Fail, 4, "文件解压异常");
                    }
                });
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压zip文件到指定目录
     * @param zipPath   zip路径
     * @param descDir   目标路径
     * @param rootName  是否以zip文件名（去掉扩展名）作为根目录
     */
    @SuppressWarnings("rawtypes")
    public static void unZip(String zipPath, String descDir ,boolean rootName){
        // Unlike the File overload, which returns quietly, empty arguments throw here.
        if(TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(descDir))
            throw new NullPointerException("Parameter is null");

        try {
            File zipFile = new File(zipPath);

            String rootD = null;
            if(rootName){
                String fileName = zipFile.getName();
                // "book.epub" gives "book" and "a.b.zip" gives "a.b". A name without a dot is used
                // whole.
                if(!TextUtils.isEmpty(fileName) && fileName.lastIndexOf(".") != -1) {
                    rootD = fileName.substring(0, fileName.lastIndexOf("."));
                }else {
                    rootD = fileName;
                }
                descDir = descDir + File.separator + rootD;
            }

            File pathFile = new File(descDir);
            if(!pathFile.exists() || !pathFile.isDirectory()) {
                pathFile.mkdirs();
            }
            ZipFile zip = null;
            byte[] b = new byte[1024*2];

            zip = new ZipFile(zipFile);
            Enumeration en = zip.entries();
            ZipEntry entry = null;
            while(en.hasMoreElements()){
                entry = (ZipEntry)en.nextElement();
                String path = descDir + File.separator + entry.getName();
                // Entries resolving outside descDir are skipped without being written.
                if (!isInsideDir(pathFile, new File(path))) {
                    continue;
                }
                String parentDirPath = "";
                int index = path.lastIndexOf(File.separator);
                if(index != -1){
                    parentDirPath = path.substring(0, index);
                }
                File parentDir = new File(parentDirPath);
                if(!parentDir.exists() || !parentDir.isDirectory()){
                    parentDir.mkdirs();
                }

                File targetFile = new File(path);
                // An existing file is deleted first so the entry's bytes replace it entirely.
                if(targetFile.exists()){
                    SecurityManager sm = new SecurityManager();
                    sm.checkDelete(path);
                    targetFile.delete();
                }
                //将文件写入到磁盘
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile));
                BufferedInputStream bs = new BufferedInputStream(zip.getInputStream(entry));
                int readLen = 0;
                //如果读取到文件结尾，则返回-1，结束该文件的读取
                while ((readLen = bs.read(b, 0, 1024*2)) != -1) {
                    bos.write(b, 0, readLen);
                }
                bos.flush();
                bos.close();
                bs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks, so an entry such as "../x" is judged by
     * where it really lands. The separator is appended so that "/data/out" does not count
     * "/data/output/a" as inside. The directory itself also counts as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }
}

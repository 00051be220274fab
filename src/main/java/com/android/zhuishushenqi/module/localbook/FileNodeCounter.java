/*
 * Scans storage for book files on a shared thread pool. It reports each non-archive file the
 * filter passes, and unpacks ZIP and RAR archives beside themselves so their contents are scanned
 * too. A static entry point calls startScan, which resets the stop flag, re-obtains the pool from
 * ScanCoordinator, starts a monitor thread and then receives the root task. Each task walks its
 * own queue breadth-first, handing subdirectories to new tasks while core threads are free. The
 * monitor fires onComplete when the pool goes idle or after a busy-poll limit; stopAll halts the
 * scan without onComplete.
 */
package com.android.zhuishushenqi.module.localbook;

import com.android.base.ZSThreadFactory;
import com.ixlefen.AppConfig3;
import com.ixlefen.FileHelper;
import com.ixlefen.Logger2;
import com.ixlefen.RarExtractor;
import com.ixlefen.ScanCoordinator;
import com.ixlefen.ScanRoots;
import com.ixlefen.ShelfPaths;
import com.ixlefen.ZipArchive;

import java.io.File;
import java.io.FileFilter;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import net.lingala.zip4j.exception.ZipException;

public class FileNodeCounter extends AtomicLong implements Runnable {

    private static final long serialVersionUID = -8642026916431973932L;
    public static ThreadPoolExecutor mExecutor;
    public static volatile AtomicBoolean stopFlag = new AtomicBoolean(false);
    /**
     * Static, so the mode set by the most recent String[] constructor applies to every running
     * task; child tasks created by submitFile use the File constructor and leave it unchanged.
     */
    public static boolean isZipRootDirOnly = false;
    /**
     * Per-task work list: directories this task still has to list, either its seeds or
     * subdirectories it could not hand off.
     */
    private LinkedBlockingQueue<File> mBlockingQueue;
    private ScanFileCallBack<TxtFileWrapper> mScanFileCallBack;
    private FileFilter mFileFilter;

    public static void createDirectoryWithoutZipShelfScan(ScanFileCallBack<TxtFileWrapper> callback) {
        checkCallBack(callback);
        // The filter is fixed for the whole tree unless isZipRootDirOnly is still true from an
        // earlier String[] constructor.
        startScan(callback).execute(new FileNodeCounter(ShelfPaths.getRootDir(),
                FileHelper.sizeFilter(204800L), callback));
    }

    public static void createFullScanWithZipFile(ScanFileCallBack<TxtFileWrapper> callback) {
        checkCallBack(callback);
        // The two-argument String[] constructor turns on isZipRootDirOnly and starts with no
        // filter, so the roots are listed unfiltered until run picks a filter per directory.
        startScan(callback).execute(new FileNodeCounter(ScanRoots.zipRoot, callback));
    }


    public FileNodeCounter(File file, FileFilter fileFilter, ScanFileCallBack<TxtFileWrapper> scanFileCallBack) {
        this.mScanFileCallBack = scanFileCallBack;
        this.mFileFilter = fileFilter;
        this.mExecutor = ScanCoordinator.getScanPool();
        this.mBlockingQueue = new LinkedBlockingQueue<>();
        this.mBlockingQueue.add(file);

    }

    public FileNodeCounter(String[] fileArray, ScanFileCallBack<TxtFileWrapper> callBack) {
        this.mScanFileCallBack = callBack;
        this.mExecutor = ScanCoordinator.getScanPool();
        this.mBlockingQueue = new LinkedBlockingQueue<>();
        isZipRootDirOnly = true;
        if (fileArray != null && fileArray.length > 0) {
            final String rootDir = AppConfig3.externalStorageRoot + File.separator;
            for (String path : fileArray) {
                // Relative entries are placed under the external storage root: with a root of
                // /sdcard, "Download" becomes /sdcard/Download.
                if (!path.startsWith(rootDir) && !path.startsWith(AppConfig3.externalStorageRoot)) {
                    path = rootDir + path;
                }
                mBlockingQueue.add(new File(path));
            }
        }
    }

    public FileNodeCounter(String[] fileArray, FileFilter fileFilter, ScanFileCallBack<TxtFileWrapper> callBack) {
        this.mScanFileCallBack = callBack;
        this.mFileFilter = fileFilter;
        // Unlike the two-argument form, this one keeps the given filter for every directory by
        // turning per-directory filtering off.
        isZipRootDirOnly = false;
        this.mExecutor = ScanCoordinator.getScanPool();
        this.mBlockingQueue = new LinkedBlockingQueue<>();
        if (fileArray != null && fileArray.length > 0) {
            final String rootDir = AppConfig3.externalStorageRoot + File.separator;
            for (String path : fileArray) {
                if (!path.startsWith(rootDir) && !path.startsWith(AppConfig3.externalStorageRoot)) {
                    path = rootDir + path;
                }
                mBlockingQueue.add(new File(path));
            }
        }
    }

    public static void checkCallBack(ScanFileCallBack<TxtFileWrapper> callBack) {
        Objects.requireNonNull(callBack, "ScanFileCallBack cannot be null");
    }

    public static void startMonitor(final ScanFileCallBack<TxtFileWrapper> callBack) {
        ZSThreadFactory.scanControl().newThread(new Runnable() {
            public AtomicLong count = new AtomicLong(0);

            @Override
            public void run() {
                // A stop through stopAll ends this loop without calling onComplete.
                while (!isStop()) {
                    try {
                        // The first wait is 500 ms, which gives startScan's caller time to hand
                        // over the root task before the first idle check; later waits are 100 ms.
                        Thread.sleep(count.get() == 0 ? 500 : 100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //如果此时线程池已经为空则推出此方法
                    if (mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()) {
                        callBack.onComplete();
                        break;
                    }

                    if (mExecutor.isShutdown() || mExecutor.isTerminated()) {

                    } else {
                        if (mExecutor.getActiveCount() == 0 && mExecutor.getQueue().isEmpty()) {
                            mExecutor.shutdown();
                            callBack.onComplete();
                            break;
                        } else {
                            // incrementAndGet runs before the compare, so this succeeds on the
                            // poll that raises the count from 899 to 900, about 90 seconds of busy
                            // polling, and the pool is then shut down even if work remains.
                            if (count.compareAndSet(900, count.incrementAndGet())) {
                                try {
                                    mExecutor.shutdown();
                                    callBack.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }

                    }
                }
            }
        }).start();
    }

    public static synchronized ThreadPoolExecutor startScan(ScanFileCallBack<TxtFileWrapper> callBack) {
        // Force-stops the previous scan's pool with shutdownNow and clears the stop flag before
        // the new pool is taken.
        initState();
        ScanCoordinator.releaseScanPool();
        mExecutor = ScanCoordinator.getScanPool();
        mExecutor.prestartAllCoreThreads();
        startMonitor(callBack);
        return mExecutor;
    }


    /**
     * True while fewer tasks are running than the core size: with a core size of 4 and 3 active
     * tasks, a subdirectory becomes a new task.
     */
    public final boolean hasFreeSlot() {
        return mExecutor.getActiveCount() < mExecutor.getCorePoolSize();
    }

    public final void submitFile(File file) {
        if (!isStop())
            if (hasFreeSlot())
                mExecutor.execute(new FileNodeCounter(file, mFileFilter, mScanFileCallBack));
            else
                mBlockingQueue.add(file);
    }

    public static void initState() {
        if (mExecutor != null) {
            if (!mExecutor.isShutdown()) {
                if (!mExecutor.isTerminated()) {
                    mExecutor.shutdownNow();
                }
            }
        }
        stopFlag.set(false);
    }

    public static boolean isStop() {
        return stopFlag.get();
    }

    @Override
    public void run() {
        try {
            while (!mBlockingQueue.isEmpty() && !isStop()) {
                File parent = mBlockingQueue.poll();

                // onProgress fires for every polled entry, including missing ones, and again for
                // each child below.
                mScanFileCallBack.onProgress();

                if (parent == null || !parent.exists()) {
                    continue;
                }
                // In per-directory mode the filter changes only at a ZIP root or at the storage
                // root, and otherwise keeps the last one set; submitFile passes the current filter
                // on to each child task.
                if (isZipRootDirOnly) {
                    if (FileHelper.isZipRoot(parent)) {
                        mFileFilter = FileHelper.zipDirFilter();
                    } else if (parent.getPath().equals(AppConfig3.externalStorageRoot)) {
                        mFileFilter = FileHelper.rootFilter();
                    }
                }
                File files[] = parent.listFiles(mFileFilter);
                if (files == null || files.length == 0) {
                    continue;
                }
                for (File file : files) {
                    mScanFileCallBack.onProgress();

                    if (file.isDirectory()) {
                        submitFile(file);
                    } else if (FileHelper.isZipFile(file)) {
                        String path = file.getAbsolutePath();
                        // Drops the four-character extension: /sdcard/books/a.zip is extracted
                        // into /sdcard/books/a, which is then scanned as an ordinary directory.
                        String target = path.substring(0, path.length() - 4);
                        File unzipFile = new File(target);
                        Logger2.debug("FileNodeCounter", file.getPath());
                        if (!unzipFile.exists()) {
                            if (!unzipFile.mkdir()) {
                                continue;
                            }
                        }
                        try {
                            ZipArchive zipArchive = new ZipArchive(file);
                            // Entry names are decoded as GBK; a failed extraction skips this
                            // archive but leaves the created folder in place.
                            zipArchive.setCharset("gbk");
                            zipArchive.extractAll(target);
                        } catch (ZipException e) {
                            e.printStackTrace();
                            continue;
                        }
                        submitFile(unzipFile);
                    } else if (FileHelper.isRarFile(file)) {
                        // Uses the same extraction-folder rule as ZIP; any exception, including
                        // one from extraction, silently skips this archive.
                        try {
                            String path = file.getAbsolutePath();
                            String target = path.substring(0, path.length() - 4);
                            File unzipFile = new File(target);
                            Logger2.debug("FileNodeCounter", file.getPath());
                            if ((unzipFile.exists() || unzipFile.mkdir())) {
                                RarExtractor.extractRar(file, target);
                                submitFile(unzipFile);
                            }
                        } catch (Exception e) {
                        }
                    } else if (!isStop()) {
                        // Every other entry the filter passed is reported, so the filter alone
                        // decides which files count as books; nothing is reported once the scan
                        // has stopped.
                        mScanFileCallBack.onFileFound(new TxtFileWrapper(file, FileHelper.isCheckedDefault(file)));
                        Logger2.debug("FileNodeCounter", file.getPath());

                    }
                }
            }
            // Reached only on normal exit; an exception skips this removal and is only printed.
            mExecutor.remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void stopAll() {
        // Only raises the flag: running tasks stop at their next queue check, though archives in
        // the directory being processed are still extracted.
        stopFlag.getAndSet(true);
    }


    public interface ScanFileCallBack<T> {
        void onFileFound(T t);

        void onProgress();

        void onComplete();
    }

    public static void loadClass2Cache() {
        System.gc();
    }

}

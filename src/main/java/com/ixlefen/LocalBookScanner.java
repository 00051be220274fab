/*
 * Scans external storage for text books through FileNodeCounter, keeps the found files in a shared
 * Vector, and reports progress, each found file and completion to a LocalBookScanPresenter.
 * setListener must be called before startScan. startScan needs mounted storage, loads the size and
 * order settings from ConfigManager and replaces the file list, and the scan callbacks then append
 * files and bump a counter. The query methods filter the collected files by size, name or sort
 * order and rely on the list that startScan creates.
 */
package com.ixlefen;

import android.os.Environment;

import com.android.zhuishushenqi.module.localbook.FileNodeCounter;
import com.android.zhuishushenqi.module.localbook.TxtFileWrapper;
import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

public class LocalBookScanner {
    /**
     * Shared scanner; clearInstance drops it so the next getInstance builds a fresh one with empty
     * state.
     */
    public volatile static LocalBookScanner instance = null;
    /**
     * Size threshold in bytes, 102400 = 100 × 1024 by default, reloaded from
     * KEY_CONDITION_SORT_SIZE by startScan and the filter methods.
     */
    public long minSize = 102400;
    public int orderType = 5;
    public LocalBookScanPresenter listener;
    public Vector<TxtFileWrapper> files;
    /**
     * Counts progress ticks from the scan; clearFiles resets it to zero.
     */
    public volatile AtomicLong scanCount = new AtomicLong(0);

    public static LocalBookScanner getInstance() {
        synchronized (LocalBookScanner.class) {
            if (instance == null) {
                synchronized (LocalBookScanner.class) {
                    instance = new LocalBookScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Case-sensitive substring match on the file name, applied after the size filter. minSize is
     * read before getFilesLargerThan reloads it, so the threshold is the value stored by the last
     * read.
     */
    public synchronized List<TxtFileWrapper> searchByName(String name) {
        List<TxtFileWrapper> list = new ArrayList<>();
        List<TxtFileWrapper> list2 = getFilesLargerThan(minSize);
        for (TxtFileWrapper obj : list2) {
            if (obj.getBookFile().getName().contains(name)) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Sorts by the argument; the saved order type read here only updates the field that
     * getSortedFilesLargerThan uses.
     */
    public synchronized List<TxtFileWrapper> getSortedFiles(int orderType) {
        int orderType2;
        String str = "KEY_CONDITION_ORDER_TYPE";
        orderType2 = 5;
        this.orderType = ConfigManager.getInstance().getInt(str, orderType2);
        return FileSorter.sortFiles(getFilesLargerThan(minSize), orderType);
    }

    /**
     * Keeps files strictly larger than sizeFilter, in scan order; with 102400, a file of exactly
     * 102400 bytes is dropped.
     */
    public List<TxtFileWrapper> getFilesLargerThan(long sizeFilter) {
        minSize = ConfigManager.getInstance().getLong("KEY_CONDITION_SORT_SIZE", 102400L);
        List<TxtFileWrapper> filesLargerThan = new ArrayList<>();
        for (TxtFileWrapper localfileentity : files) {
            if (localfileentity.getBookFile().getFileSize() > sizeFilter) {
                filesLargerThan.add(localfileentity);
            }
        }
        return filesLargerThan;
    }

    /**
     * Sorts all collected files by the stored orderType first and then filters, so the result
     * stays sorted.
     */
    public List<TxtFileWrapper> getSortedFilesLargerThan(long sizeFilter) {
        minSize = ConfigManager.getInstance().getLong("KEY_CONDITION_SORT_SIZE", 102400L);
        List<TxtFileWrapper> sortedFiles = FileSorter.sortFiles(files, this.orderType);
        List<TxtFileWrapper> filesLargerThan = new ArrayList<>();
        for (TxtFileWrapper localfileentity : sortedFiles) {
            if (localfileentity.getBookFile().getFileSize() > sizeFilter) {
                filesLargerThan.add(localfileentity);
            }
        }
        return filesLargerThan;
    }

    /**
     * Empties the list in place rather than replacing it, and resets the progress counter.
     */
    public void clearFiles() {
        if (files != null) {
            files.clear();
        }
        scanCount.set(0L);
    }

    public final void notifyScanComplete() {
        Logger4.logDebug("scanLocalBookFiles", "onScanComplete");
        this.listener.onScanFinished(files.size());
    }

    /**
     * Vector's add is synchronized, and the count passed on is the list size read right after the
     * add.
     */
    public final void addFile(TxtFileWrapper fileEntity) {
        files.add(fileEntity);
        listener.onBookScanned(fileEntity, files.size());
    }

    public final synchronized void notifyProgress() {
        // Each tick increments the counter and hands the new value to the listener's
        // setSizeFilter.
        listener.setSizeFilter(scanCount.incrementAndGet());
    }

    public void clearInstance() {
        instance = null;
    }

    public void startScan() {
        // External storage must report "mounted"; otherwise a toast is shown and no scan starts.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            ToastUtil.showToast("SD卡损坏或不存在");
            return;
        }
        // Falls back to the 100K size rule and order type 1 when the settings are unset.
        minSize = ConfigManager.getInstance().getLong("KEY_CONDITION_SORT_SIZE", LocalBookRuleFactory.SizeRuleItem.ITEM_100K.getSize());
        orderType = ConfigManager.getInstance().getInt("KEY_CONDITION_ORDER_TYPE", 1);
        // Each scan gets a new list, so earlier results are discarded.
        files = new Vector<>();

        // The listener is used immediately, so it must already be set.
        listener.refreshView();

        FileNodeCounter.createFullScanWithZipFile(new FileNodeCounter.ScanFileCallBack<TxtFileWrapper>() {

            @Override
            public void onProgress() {
                notifyProgress();
            }

            @Override
            public void onComplete() {
                notifyScanComplete();
            }

            @Override
            public void onFileFound(TxtFileWrapper fileWrapper) {
                addFile(fileWrapper);
            }
        });


    }

    public void setListener(LocalBookScanPresenter listener) {
        this.listener = listener;
    }

    public void stopScan() {
        // Stops the scan pool and counters but keeps the collected files and the counter; call
        // clearFiles to reset them.
        AppExecutors.shutdownScanPool();
        FileNodeCounter.stopAll();
    }
}

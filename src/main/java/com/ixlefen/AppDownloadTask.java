/*
 * Downloads one app package through a single RangeDownloadTask. The thread record is kept in a
 * database store keyed by the package URL, so an interrupted download resumes from its saved byte
 * count. The constructor starts the download at once, and the task then calls the listener
 * methods. Each of those saves progress and posts a DownloadEvent with the model and downloadId: 6
 * on completion, 7 on progress, -1 on pause and 8 on save. Completion deletes the record, so the
 * next download of that URL starts a new record at zero bytes.
 */
package com.ixlefen;

import android.content.Context;
import android.util.Log;

import com.sollalix.zhuishushenqi.api.download.services.DownloadService;
import com.sollalix.zhuishushenqi.model.ThreadBean;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;

public class AppDownloadTask implements RangeDownloadListener {
    public DownLoadAppModel appModel;
    public int downloadId;//下载id
    public ThreadCacheStore dbStore;//多线程数据结果集
    public long downloadedBytes = 0;//已经下载的字节数
    public RangeDownloadTask currentTask;
    public long lastSaveTime = 0;//存放最后一次保存时间
    public ThreadBean threadBean;

    public AppDownloadTask(Context context, DownLoadAppModel apkModel, int downloadId) {
        this.appModel = apkModel;
        this.downloadId = downloadId;
        dbStore = new ThreadCacheDbStore(context);
        startDownload();
    }

    @Override
    public synchronized void onComplete(ThreadBean threadBean) {
        if (appModel != null && appModel.getApk() != null) {
            dbStore.removeThread(appModel.getApk().getUrl());
            DownloadEvent event = new DownloadEvent(6, appModel, downloadId);
            EventBus.getStore().post(event);
        }
    }

    @Override
    public void onProgress(ThreadBean threadBean, int size) {
        downloadedBytes += size;
        //限制刷新频率，最多每600毫秒保存一次进度，下载完成时立即保存
        if (System.currentTimeMillis() - lastSaveTime > 600 || downloadedBytes == appModel.getLength()) {
            appModel.setFinished(downloadedBytes);
            dbStore.saveThreadPage(threadBean.getUrl(), threadBean.getStatus(), threadBean.getId(), downloadedBytes);
            DownloadEvent event = new DownloadEvent(7, appModel, downloadId);
            EventBus.getStore().post(event);
            lastSaveTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPaused(ThreadBean threadBean) {
        // Saves the thread's own finished count, whereas onProgress saves the running
        // downloadedBytes.
        dbStore.saveThreadPage(threadBean.getUrl(),threadBean.getStatus(),threadBean.getId(),threadBean.getFinished());
        DownloadEvent event = new DownloadEvent(-1, appModel, downloadId);
        EventBus.getStore().post(event);
    }

    @Override
    public void onSave(ThreadBean threadBean) {
        Log.w("AAA", "保存数据:"+threadBean.toString());
        dbStore.saveThreadPage(threadBean.getUrl(), threadBean.getStatus(), threadBean.getId(), threadBean.getFinished());
        DownloadEvent event = new DownloadEvent(8, appModel, downloadId);
        EventBus.getStore().post(event);
    }

    public DownLoadAppModel getAppModel() {
        return appModel;
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        if (appModel != null && appModel.getApk() != null) {
           threadBean = dbStore.getThread(appModel.getApk().getUrl());
            // With no saved record, a new one is created at 0 bytes covering the model's full
            // length, with status 9, and is stored before the task starts.
            if (threadBean == null) {
                Log.w("AAA", "第一次下载");
                long length = appModel.getLength();//获取文件长度
                threadBean = new ThreadBean(0, appModel.getApk().getUrl(), 0, length, 0);
                threadBean.setStatus(9);
                dbStore.saveThread(threadBean);//保存下载信息
            }
            // Seeds the running total with the saved count, so progress after a resume continues
            // from it.
            downloadedBytes += threadBean.getFinished();//获取完成的字节数
            currentTask = new RangeDownloadTask(appModel, threadBean, this);
            DownloadService.downloadExecutor.execute(currentTask);
            Log.w("AAA"," 开始下载："+downloadedBytes);
        }
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask() {
        // Only flags the task; unlike stopTask, it saves nothing itself.
        if (currentTask != null) {
            currentTask.setPaused(true);
        }
    }

    /**
     * 停止下载任务并保存进度
     */
    public void stopTask() {
        // An already paused task is skipped. Otherwise downloadedBytes is written into the record
        // with status 8 and saved.
        if (currentTask != null && !currentTask.isPaused()) {
            currentTask.setPaused(true);
            threadBean.setFinished(downloadedBytes);
            threadBean.setStatus(8);
            dbStore.saveThreadPage(threadBean.getUrl(),threadBean.getStatus(),threadBean.getId(),threadBean.getFinished());
        }
    }

}

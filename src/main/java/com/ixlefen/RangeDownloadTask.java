/*
 * Downloads one byte range of a file over HTTP into a temp file, resuming after the part of the
 * range already finished. Each chunk is written at its position, added to the bean's finished
 * count and reported as progress. At the end the listener is told of a pause, completion or
 * failure, and on completion the temp file takes the final file name. Calling setPaused stops the
 * copy loop.
 */
package com.ixlefen;

import android.util.Log;

import com.sollalix.zhuishushenqi.model.ThreadBean;
import com.sollalix.zhuishushenqi.model.apppromote.DownLoadAppModel;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;

public class RangeDownloadTask implements Runnable {
    public Boolean paused = false;

    public DownLoadAppModel appModel;
    public ThreadBean threadBean;
    public RangeDownloadListener listener;
    public String TAG = "DownloadThread";

    public RangeDownloadTask(final DownLoadAppModel appModel, final ThreadBean threadBean, final RangeDownloadListener listener) {
        this.appModel = appModel;
        this.threadBean = threadBean;
        this.listener = listener;
    }

    public Boolean isPaused() {
        return paused;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    @Override
    public void run() {
        InputStream is = null;
        RandomAccessFile raf = null;
        try {
            Request request = null;
            String path = threadBean.getUrl();
            // A range starting at 1000 with 400 bytes finished requests bytes=1400 through the
            // range end.
            long start = threadBean.getStart() + threadBean.getFinished();
            Logger2.error(TAG, "Start:" + threadBean.getStart());
            Logger2.error(TAG, "Finished:" + threadBean.getFinished());
            // 设置范围，格式为Range：bytes x-y;--表示：http分段请求设置HTTP请求头Range
            request = new Request.Builder().addHeader("RANGE", "bytes=" + start + "-" + threadBean.getEnd()).url(path).build();
            Response response = OkHttpHelper.getClient().newCall(request).execute();
            // A start above 0 must get 206 Partial Content; a plain success is accepted only when
            // the request starts at byte 0.
            if (null != response && (!response.isSuccessful() || (response.code() != 206 && start != 0))) {
                int code = response.code();
                response.body().close();
                throw new Exception("Unexpected response code: " + code);
            }
            if (null != response) {
                is = response.body().byteStream();

                File file = new File(AppConstants.baseDir + "/MineNoShenQiAdFree/downloadApk/", appModel.getTempFileName());

                // "rwd" writes each change to storage before returning, so the finished count
                // tracks what is on disk.
                raf = new RandomAccessFile(file, "rwd");// 可读,可写，d 每次都同步写入数据
                Logger2.error(TAG, "start:" + start);
                raf.seek(start);// 移动文件的指针位置,表示从哪个位置写入文件

                byte[] buffer = new byte[1024];
                int len = -1;// 表示当前读取的长度

                // A chunk read after pausing is dropped unwritten; since finished was not
                // increased for it, a resumed task requests it again.
                while (((len = is.read(buffer)) != -1) && !paused) {
                    raf.write(buffer, 0, len);
                    // 把每个线程完成的进度通知UI
                    threadBean.setFinished(threadBean.getFinished() + len);
                    threadBean.setStatus(7);
                    listener.onProgress(threadBean, len);
                }
                Logger2.error(TAG, "isPause:" + paused);

                if (paused) {
                    Log.e("AAA", "下载暂停");
                    threadBean.setStatus(8);
                    listener.onPaused(threadBean);
                } else {
                    Log.w("AAA", "下载完成");
                    listener.onComplete(threadBean);
                    //下载成功后重命名
                    file.renameTo(new File(file.getParent(), appModel.getFileName()));
                }
                response.body().close();
            }
        } catch (Exception e) {
            //失败
            e.printStackTrace();
            // Any exception, including the response-code check above, marks the bean failed and
            // calls onFailed; the finally block closes the streams either way.
            threadBean.setStatus(-1);
            listener.onFailed(threadBean);
        } finally {
            //异常或者退出
            try {
                if (null != is) {
                    is.close();
                }
                if (null != raf) {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

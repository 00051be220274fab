/*
 * Starts a font file download and reports on it through a listener. Progress is saved as a record
 * keyed by the file name and posted as a progress event. Success drops the record and posts a
 * success event with the id. Failure deletes the partial file, drops the record and posts an event
 * carrying the id.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;

public class FontDownloader {
	/**
	 *
	 * 下载字体文件
	 *
	 */
	public static void downloadFont(HttpRequestMethod requestType,String url,final FontDataModel fontData,int id) {
		String ext = fontData.getDownUrl();
		RequestDownLoadModel requestModel = new RequestDownLoadModel(AppConstants.baseDir+AppConstants.fontsDir, fontData.getFileName()+fontData.getFileNameExt(), ext);
		HttpClient.getInstance().send(HttpRequestMethod.DOWN_LOAD, url, requestModel, null, new ProgressListener() {

			@Override
			public void onSuccess(Object data) {
				ListUtil.removeRecord(fontData.getFileName());
				EventBus.getStore().post(new FontDownloadSuccessEvent(id));
			}

			@Override
			public void onProgress(long downloadBytes, long totalBytes) {
				// Computes the percentage from bytes: 512 of 2048 gives 0.25 * 100 = 25. The float
				// division keeps the fraction until the int cast truncates it.
				int progress = (int)((float)downloadBytes / totalBytes * 100);

				ListUtil.putRecord(fontData.getFileName(), new DownModelRecord(fontData.getFileName(),progress,(int)totalBytes));
				EventBus.getStore().post(new FontProgressEvent(id, progress));
			}

			@Override
			public void onFailure(ApiError apiError) {
				StorageUtils.deleteFile(AppConstants.baseDir+AppConstants.fontsDir+fontData.getFileName()+fontData.getFileNameExt());
				ListUtil.removeRecord(fontData.getFileName());
				EventBus.getStore().post(new IndexHolder(id));
			}
		});
	}
}

/*
 * Loads and deletes the entries of one message thread for a MessageDetailView through
 * ApiProvider's API, always sending the current account token. A successful delete asks the view
 * to refreshData instead of editing the list locally. Loaded pages are trimmed and filtered before
 * display. Every outcome of a load, failure included, ends in exactly one showDetailList call.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.httpcore.api.message.MessageApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.message.DeleteMesModel;
import com.sollalix.zhuishushenqi.model.message.DetailMesListModel;

import java.util.Iterator;

public class MessageDetailPresenter extends BaseViewPresenter<MessageDetailView> implements PresenterContract {
    public ApiProvider apiHolder = ApiProvider.getInstance();

    public void deleteMessage(String str, String str2) {
        this.apiHolder.getApi().deleteMes(str, str2, AccountManager.getToken()).compose(RxTransformers.bindView(this.view)).compose(RxTransformers.applySchedulers()).subscribe(new NormalSubscriber<DeleteMesModel>(this.view) {

            @Override
            public void onSuccess(DeleteMesModel deleteMesModel) {
                // "0" is the only success ecode. A null body, any other code and a transport error
                // each show a different message instead.
                if (deleteMesModel == null) {
                    MessageDetailPresenter.this.view.showErrorMsg("未知错误");
                } else if ("0".equals(deleteMesModel.ecode)) {
                    MessageDetailPresenter.this.view.refreshData();
                } else {
                    MessageDetailPresenter.this.view.showErrorMsg("");
                }
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
                MessageDetailPresenter.this.view.showErrorMsg("删除失败");
            }
        });
    }

    public void loadMessageDetails(String str, int page, int pageSize) {
        // pageSize and then page * pageSize are sent as strings, so page 0 starts at offset 0 and
        // page 2 with size 20 sends "20" and "40".
        this.apiHolder.getApi().getMesDetailList(str, AccountManager.getToken(), "102", pageSize + "", (page * pageSize) + "").compose(RxTransformers.bindView(this.view)).compose(RxTransformers.applySchedulers()).subscribe(new NormalSubscriber<DetailMesListModel>(this.view) {

            @Override
            public void onSuccess(DetailMesListModel detailMesListModel) {
                if (detailMesListModel == null) {
                    MessageDetailPresenter.this.view.showErrorMsg("未知错误");
                    MessageDetailPresenter.this.view.showDetailList(null);
                } else if ("0".equals(detailMesListModel.ecode)) {
                    // The community setting is read once per response, not once per entry.
                    boolean communityEnabled = ReaderPresenter.getInstance().isCommunityEnabled();
                    // Iterator.remove drops entries during the loop; removing through the list
                    // itself here would throw ConcurrentModificationException.
                    Iterator<DetailMesListModel.Data> it = detailMesListModel.list.iterator();
                    while (it.hasNext()) {
                        DetailMesListModel.Data next = it.next();
                        // Both text fields are replaced in place with the result of
                        // ContentUtils.extractTruncated(..., 100) before the view sees them.
                        next.subContent = ContentUtils.extractTruncated(next.subContent, 100);
                        next.message = ContentUtils.extractTruncated(next.message, 100);
                        String str = next.jump;
                        // Entries whose jump starts with c-topic or c-discover are removed only
                        // when the community feature is off; entries with an empty jump are always
                        // kept.
                        if (!TextUtils.isEmpty(str) && (str.startsWith("c-topic") || str.startsWith("c-discover"))) {
                            if (!communityEnabled) {
                                it.remove();
                            }
                        }
                    }
                    MessageDetailPresenter.this.view.showDetailList(detailMesListModel);
                } else {
                    MessageDetailPresenter.this.view.showErrorMsg("");
                    MessageDetailPresenter.this.view.showDetailList(null);
                }
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String str) {
                MessageDetailPresenter.this.view.showErrorMsg(str);
                MessageDetailPresenter.this.view.showDetailList(null);
            }
        });
    }
}

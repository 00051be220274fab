/*
 * Contract for a table-screen ad loader: callers set a TableScreenAdListener, then call
 * showTableScreen with an Activity and parameters. The listener receives close, shake and error
 * events in addition to those inherited from AdData.
 */
package com.ixlefen;

import android.app.Activity;

import com.alimm.tanx.core.ad.ad.table.screen.model.TableScreenParam;
import com.alimm.tanx.core.request.TanxError;

public interface TableScreenAdLoader extends AdViewProvider, TanxBidAdSlot {

    /**
     * 请设置广告监听
     */
    void setListener(TableScreenAdListener listener);

    void showTableScreen(Activity activity , TableScreenParam tableScreenParam);

    interface TableScreenAdListener extends AdData<TanxBidAdSlot> {

        void onAdClose();

        void onAdShake();

        void onError(TanxError error);

    }
}

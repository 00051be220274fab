package com.ixlefen;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;

/**Memantau tinggi area jendela yang terlihat untuk mendeteksi keyboard muncul atau tersembunyi.
 */
public class HomeKeyWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public HomeKeyListener listener;

    public View decorView;
    public int lastHeight;
    public int threshold;

    /**Mulai memantau tata letak jendela Activity.
     *
     * @param context Activity
     * @param l pendengar
     */
    public void register(@NonNull Activity context, HomeKeyListener l) {
        // Detaches any earlier window first, so repeated calls never attach this listener twice
        // and the baseline starts over at 0.
        unregister();

        // Height changes must exceed 200 px to count. For example, a drop from 1800 to 1100 (700)
        // reports the keyboard as shown.
        threshold = 200;
        listener = l;

        Window window = context.getWindow();
        decorView = window.getDecorView();
        ViewTreeObserver vto = decorView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
    }

    /**Berhenti memantau.
     */
    public void unregister() {
        if (decorView != null) {
            ViewTreeObserver vto = decorView.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(this);
        }
        // membersihkan
        this.decorView = null;
        this.lastHeight = 0;
        this.listener = null;
    }

    @Override
    public void onGlobalLayout() {
        if (decorView == null) {
            return;
        }
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int nowHeight = frame.height();
        // The first layout after registering only records the baseline. A value of 0 means the
        // baseline is unset.
        if (lastHeight == 0) {
            // Inisialisasi lastHeight
            lastHeight = nowHeight;
            return;
        }

        if (lastHeight == nowHeight) {
            // ketinggian tidak berubah
            return;
        }

        // lastHeight moves only when the threshold is crossed. Smaller changes are always measured
        // against the last accepted height, so several small steps can add up to one report.
        int subHeight = lastHeight - nowHeight;
        if (subHeight > threshold) {
            // Tinggi surut melebihi threshold membuktikan memunculkan keyboard
            if (listener != null) {
                listener.onKeyboardShown(subHeight);
            }
            lastHeight = nowHeight;
            return;
        }

        subHeight = nowHeight - lastHeight;
        if (subHeight > threshold) {
            // ketinggian tumbuh lebih dari threshold membuktikan keyboard tersembunyi
            if (listener != null) {
                listener.onKeyboardHidden(subHeight);
            }
            lastHeight = nowHeight;
        }
    }

    public interface HomeKeyListener {

        /**keyboard tersembunyi
         *
         * @param height perubahan tinggi
         */
        void onKeyboardHidden(int height);

        /**keyboard muncul
         *
         * @param height perubahan tinggi
         */
        void onKeyboardShown(int height);
    }

}

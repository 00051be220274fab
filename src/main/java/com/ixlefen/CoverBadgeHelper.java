/*
 * Picks the corner badge drawable for a book cover from its status flags, hiding the view when no
 * badge applies. The finished branch wins over VIP, and within each branch the only, first and
 * last flags are tested in that order, so only the earliest true flag takes effect.
 */
package com.ixlefen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sollalix.zhuishushenqi.util.UmengReaderConfig;
import com.zhuishushenqi.R;

public class CoverBadgeHelper {
    public static void applyCornerIcon(@NonNull ImageView imageView, boolean isVip,
                                       boolean isFinished, boolean isOnlyKind,
                                       boolean isFirstKind, boolean isLastKind) {
        // The view is made visible first so a recycled view hidden on an earlier call shows again;
        // the branches below hide it only where no badge applies.
        imageView.setVisibility(View.VISIBLE);

        if (isFinished) {
            if (isOnlyKind) {
                imageView.setImageResource(R.drawable.ic_corner_only);
            } else if (isFirstKind) {
                imageView.setImageResource(R.drawable.ic_corner_first);
            } else if (isLastKind) {
                // The end badge also depends on the UmengReaderConfig corner switch; when that is
                // off the view is hidden instead.
                if (!UmengReaderConfig.getInstance().isBookCoverLeftCornerEnabled()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_corner_end);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (isVip) {
            // A VIP book that is not finished always gets a badge: with none of the kind flags
            // set, the plain VIP corner is used.
            if (isOnlyKind) {
                imageView.setImageResource(R.drawable.ic_corner_vip_only);
            } else if (isFirstKind) {
                imageView.setImageResource(R.drawable.ic_corner_vip_first);
            } else if (isLastKind) {
                imageView.setImageResource(R.drawable.ic_corner_vip_end);
            } else {
                imageView.setImageResource(R.drawable.ic_corner_vip);
            }
        } else {
            if (isOnlyKind) {
                imageView.setImageResource(R.drawable.ic_corner_only);
            } else if (isFirstKind) {
                imageView.setImageResource(R.drawable.ic_corner_first);
            } else if (isLastKind) {
                if (!UmengReaderConfig.getInstance().isBookCoverLeftCornerEnabled()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_corner_end);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}

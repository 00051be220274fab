package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.AdvItem;
import com.ixlefen.ImageLoader;
import com.ixlefen.InsideLinkParser;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

import java.util.List;

/**
 * A book-city row of adverts (banners, entries, cards): each advert of the AdvItem shows its
 * picture and title in the row's layout and opens its link when tapped.
 */
public class BookCityAdvListViewHolder extends BookCityBaseViewHolder<AdvItem> {
    public ViewGroup root;

    public BookCityAdvListViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        root = (ViewGroup) view;
    }

    @Override
    public void bindData(final Context context, AdvItem data) {
        root.removeAllViews();
        List<AdvBean> advList = data.getAdvList();
        if (advList == null) {
            return;
        }
        for (AdvBean adv : advList) {
            if (adv == null) {
                continue;
            }
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            ImageView cover = new ImageView(context);
            cover.setAdjustViewBounds(true);
            ImageLoader.getInstance().display(cover, adv.getImg());
            item.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(adv.getTitle())) {
                TextView title = new TextView(context);
                title.setText(adv.getTitle());
                item.addView(title);
            }
            InsideLink link = null;
            try {
                link = new InsideLinkParser().parseInsideLink(adv.getLink());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final InsideLink target = link;
            item.setOnClickListener(v -> {
                if (target != null) {
                    context.startActivity(new InsideLinkIntent(context, target));
                }
            });
            root.addView(item);
        }
    }
}

/*
 * Shows up to six image-and-title tiles that each open an in-app link. initViews puts the six
 * containers, covers and titles into index-ordered lists, sets this holder as each container's
 * click listener, and sizes the tiles once. bindData fills tile i from the i-th ad and stores its
 * parsed link in links under key i. onClick maps a container id to that index, and openLink starts
 * the matching screen.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AccountManager;
import com.ixlefen.AdvItem;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageLoader;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.ScreenMetrics;
import com.ixlefen.SensorsTracker;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 6个词片的ViewHolder
 */
public class BookCityCiPian123ViewHolder extends BookCityBaseViewHolder<AdvItem> implements View.OnClickListener {
    public RelativeLayout container1;
    public TextView title1;
    public ImageView cover1;
    public RelativeLayout container2;
    public ImageView cover2;
    public TextView title2;
    public RelativeLayout container3;
    public ImageView cover3;
    public TextView title3;
    public RelativeLayout container4;
    public ImageView cover4;
    public TextView title4;
    public RelativeLayout container5;
    public ImageView cover5;
    public TextView title5;
    public RelativeLayout container6;
    public ImageView cover6;
    public TextView title6;

    /**
     * Kept in order 1 to 6, so list index i, ad index i and key i in links all refer to the same
     * tile.
     */
    public List<View> containers;
    public List<ImageView> covers;
    public List<TextView> titles;

    /**
     * Keyed by tile index and cleared on each bind. A tile with no entry, or a null one, opens
     * nothing, because SparseArray.get returns null for a missing key.
     */
    public SparseArray<InsideLink> links;

    public BookCityCiPian123ViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(Context context, AdvItem data) {
        super.bindData(context, data);

        links.clear();

        List<AdvBean> advBeans = data.getAdvList();
        // The ad list must have at most six entries: a seventh would make containers.get(6) throw
        // IndexOutOfBoundsException. With fewer, the extra tiles keep their earlier images and
        // titles but have no link after clear().
        int count = advBeans.size();
        for (int i = 0; i < count; i++) {
            AdvBean item = advBeans.get(i);
            if (item != null) {
                // The container's background must be a GradientDrawable, or this cast throws.
                GradientDrawable drawable = (GradientDrawable) containers.get(i).getBackground();
                if (item.getNavSelectColor() != null) {
                    drawable.setColor(item.getNavSelectColorInInt());
                } else {
                    // Used when an ad sets no nav color.
                    drawable.setColor(0xffFBF7EC);
                }
                ImageLoader.getInstance().display(covers.get(i), item.getImg());
                titles.get(i).setText(item.getTitle());

                try {
                    // A parse failure stores null, so that tile opens nothing on click.
                    links.put(i, new InsideLinkParser().parseInsideLink(item.getLink()));
                } catch (Exception e) {
                    e.printStackTrace();
                    links.put(i, null);
                }

                // Reported even when the link failed to parse and is null.
                BookExposureTracker.trackLinkExposure(
                        getFragment(),
                        links.get(i)
                );
            }
        }
    }

    public final void setContainerClickListeners() {
        int count = containers.size();
        for (int i = 0; i < count; i++) {
            containers.get(i).setOnClickListener(this);
        }
    }

    /**
     * Everything runs inside try, so a failed lookup or launch is printed and dropped instead of
     * crashing the click.
     */
    public final void openLink(View view, int index) {
        try {
            InsideLink link = links.get(index);
            if (link == null) return;

            SensorsTracker.trackClick(view, link);
            BookExposureTracker.trackLinkClick(link);

            InsideLinkIntent intent = new InsideLinkIntent(itemView.getContext(), link);
            // Links whose value contains the exclusive-list path need a logged-in user. Without
            // one, the login screen opens and the link is not followed.
            if (link.getValue() != null && link.getValue().contains("/v2/exclusiveList.html") && !AccountManager.isLogin()) {
                itemView.getContext().startActivity(ZssqLoginActivity.createIntent(itemView.getContext()));
                return;
            }

            // Book-list links get a navigation path appended. With tab title "T" and label "L",
            // the value becomes value + "&navigationPathPrefix=书城$_$T$_$L".
            if (link.getValue() != null && link.getValue().contains("/v2/booklist2.html")) {
                String pathPrefix = "书城$_$" + getFragment().getTabTitle() + "$_$" + link.getLabel();
                String value = link.getValue() + "&navigationPathPrefix=" + pathPrefix;
                link = new InsideLink(link.getType(), value, link.getLabel());
                // The intent is rebuilt because the one made above still holds the unmodified
                // link.
                intent = new InsideLinkIntent(itemView.getContext(), link);
                itemView.getContext().startActivity(intent);
                return;
            }

            itemView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置可以自定义的控件宽度
     */
    public final void adjustItemWidths() {
        // Sizes come from the screen width minus 36dp. Example: a 1080px screen where 36dp and 5dp
        // come to 108 and 15px gives width 972, item1 243 (a quarter), item2 364 (three eighths,
        // truncated) and item3 729. The container widths are then 243, 349, 350, 228, 228 and 228,
        // so the first three add up to width minus two spaces.
        int screenWith = ScreenMetrics.getScreenWidth(GlobalConfig.getInstance().getContext());
        DensityUtil2.init(GlobalConfig.getInstance().getContext());

        int margin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 36f);
        int width = screenWith - margin;
        //间隔5dp
        int space = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 5f);
        int item1 = width * 81 / 324;
        int item2 = (int) (width * 121.5f / 324);
        int item3 = width - item1;
        container1.getLayoutParams().width = item1;
        container2.getLayoutParams().width = item2 - space;

        container3.getLayoutParams().width = item3 - item2 - space;
        container4.getLayoutParams().width = item1 - space;
        container5.getLayoutParams().width = item1 - space;
        container6.getLayoutParams().width = item3 - item1 - item1 - space;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        container1 = (RelativeLayout) view.findViewById(R.id.rl_container1);
        title1 = (TextView) view.findViewById(R.id.tv_title1);
        cover1 = (ImageView) view.findViewById(R.id.iv_cover1);

        container2 = (RelativeLayout) view.findViewById(R.id.rl_container2);
        cover2 = (ImageView) view.findViewById(R.id.iv_cover2);
        title2 = (TextView) view.findViewById(R.id.tv_title2);

        container3 = (RelativeLayout) view.findViewById(R.id.rl_container3);
        cover3 = (ImageView) view.findViewById(R.id.iv_cover3);
        title3 = (TextView) view.findViewById(R.id.tv_title3);

        container4 = (RelativeLayout) view.findViewById(R.id.rl_container4);
        cover4 = (ImageView) view.findViewById(R.id.iv_cover4);
        title4 = (TextView) view.findViewById(R.id.tv_title4);

        container5 = (RelativeLayout) view.findViewById(R.id.rl_container5);
        cover5 = (ImageView) view.findViewById(R.id.iv_cover5);
        title5 = (TextView) view.findViewById(R.id.tv_title5);

        container6 = (RelativeLayout) view.findViewById(R.id.rl_container6);
        cover6 = (ImageView) view.findViewById(R.id.iv_cover6);
        title6 = (TextView) view.findViewById(R.id.tv_title6);

        containers = new ArrayList<>();
        covers = new ArrayList<>();
        titles = new ArrayList<>();
        BookCityUtils.addAll(containers, new View[]{container1, container2, container3, container4, container5, container6});
        BookCityUtils.addAll(covers, new ImageView[]{cover1, cover2, cover3, cover4, cover5, cover6});
        BookCityUtils.addAll(titles, new TextView[]{title1, title2, title3, title4, title5, title6});

        links = new SparseArray<>();

        // Listeners and widths are set once per holder, not on each bind.
        setContainerClickListeners();
        adjustItemWidths();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids other than the six containers only reach the click tracking.
        int id = v.getId();
        if (id == R.id.rl_container1) {
            openLink(v, 0);
        } else if (id == R.id.rl_container2) {
            openLink(v, 1);
        } else if (id == R.id.rl_container3) {
            openLink(v, 2);
        } else if (id == R.id.rl_container4) {
            openLink(v, 3);
        } else if (id == R.id.rl_container5) {
            openLink(v, 4);
        } else if (id == R.id.rl_container6) {
            openLink(v, 5);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Shows a row of up to five icon shortcuts from an AdvItem, each with an image, a title and an
 * optional badge. bind sets padding from the layout-type bits, caps the entry count at five and
 * shows that many slots. For each entry it fills the slot, parses the entry's link into the links
 * array keyed by slot index, reports the link's exposure and attaches a click listener. A click
 * resolves the saved link into an activity start: an exclusive-list page for a logged-out user
 * opens the login screen instead, a book-list page gets a navigation path appended to its URL, and
 * other links open directly. The slot lists are built in initViews in the same order, so index i
 * in each list refers to the same slot.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AccountManager;
import com.ixlefen.AdvItem;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookCityUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageLoader;
import com.ixlefen.InsideLinkParser;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.SensorsTracker;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BookCityMiddleBannerTangHuLuView extends BookCityItemBaseView<AdvItem> {

    public LinearLayout container;

    public LinearLayout iconContainer1;
    public LinearLayout iconContainer2;
    public LinearLayout iconContainer3;
    public LinearLayout iconContainer4;
    public LinearLayout iconContainer5;

    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public ImageView icon4;
    public ImageView icon5;

    public TextView content1;
    public TextView content2;
    public TextView content3;
    public TextView content4;
    public TextView content5;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView title4;
    public TextView title5;

    /**
     * icons, contents, titles and iconContainers are filled in slot order 1 to 5, so one index
     * picks matching views across all four lists.
     */
    public ArrayList<ImageView> icons;
    public List<TextView> contents;
    public ArrayList<TextView> titles;
    /**
     * Holds the parsed link for each slot index from 0 to 4; each bind overwrites the entries for
     * the slots it fills.
     */
    public SparseArray<InsideLink> links;
    public ArrayList<LinearLayout> iconContainers;

    public BookCityMiddleBannerTangHuLuView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityMiddleBannerTangHuLuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityMiddleBannerTangHuLuView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_tang_hu_lu;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the image of all five icons, whether or not the last bind showed them.
        int count = icons.size();
        for (int i = 0; i < count; i++) {
            icons.get(i).setImageDrawable(null);
        }
    }

    public void bind(AdvItem data) {
        updatePadding(data.getLayoutType());
        List<AdvBean> advBeans = data.getAdvBeans();
        // Caps at five because there are only five slots; for example, 7 entries show 5 and 3
        // entries show 3.
        int iconCount = advBeans.size() > 5 ? 5 : advBeans.size();
        // With zero entries this call matches no case, so every container keeps the visibility it
        // already had.
        updateIconVisibility(iconCount);
        for (int i = 0; i < iconCount; i++) {
            final AdvBean adv = advBeans.get(i);
            // A null entry is skipped, so that slot keeps the image, text, listener and links
            // entry set by any earlier bind.
            if (adv == null) {
                continue;
            }
            ImageLoader.getInstance().displayImage(icons.get(i), adv.getImg(), R.drawable.mineno_default);
            titles.get(i).setText(adv.getTitle());
            TextView content = contents.get(i);
            int special = adv.getSpecial();
            // When special is 1 the badge shows today's day of the month, for example "7" on the
            // 7th, in the entry's nav select color; any other value hides the badge.
            if (special == 1) {
                content.setVisibility(View.VISIBLE);
                content.setText(
                        String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                content.setTextColor(adv.getNavSelectColorInInt());
            } else {
                content.setVisibility(View.GONE);
            }

            try {
                // If parsing throws, the slot stores null, so a later click only reports the view
                // click and opens nothing.
                links.put(i, new InsideLinkParser().parseInsideLink(adv.getLink()));
            } catch (Exception e) {
                e.printStackTrace();
                links.put(i, null);
            }
            // The link is copied into a final local, so the listener keeps the link parsed in this
            // bind even if links is later overwritten.
            final InsideLink insideLink = links.get(i);
            BookExposureTracker.reportInsideLinkExposure(getBelongFragment(), insideLink);

            iconContainers.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    try {
                        // With no link the click is still reported, then the handler returns
                        // before building any intent.
                        if (insideLink == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        SensorsTracker.trackLinkClick(view, insideLink);
                        BookExposureTracker.reportAdSlotExposure(insideLink);
                        // This intent is started only in the final else branch below; the login
                        // and book-list branches start other intents.
                        Intent intent = new InsideLinkIntent(getContext(), insideLink);
                        if (InsideLinkType.CATEGORY == insideLink.getType()) {
                            // Category links are tagged with position id C1 before launch.
                            intent.putExtra("extra_bi_position_id", "C1");
                        }

                        if (InsideLinkType.BOOK_HELP_HOME == insideLink.getType()) {
                            // The path has the form 书城$_$<page name>$_$<link label>, built from
                            // the owning fragment's page name and the link label.
                            String NavigationPathPrefix =
                                    "书城$_$" + getBelongFragment().getPageName() + "$_$"
                                            + insideLink.getLabel();
                            // The owning fragment is told the page is being left under this label
                            // before the path extras are added to the intent.
                            BookCityExposureTracker.getInstance()
                                    .onPageLeft(getBelongFragment(), insideLink.getLabel());
                            PostSourceHelper.putPositionAndPath(intent, "C1",
                                    NavigationPathPrefix);
                        }
                        // An exclusive-list link for a user who is not logged in opens the login
                        // screen instead, and the link itself is not opened afterwards.
                        if (insideLink.getValue() != null && insideLink.getValue()
                                .contains("/v2/exclusiveList.html") && !AccountManager.isLoggedIn()) {
                            getContext().startActivity(
                                    ZssqLoginActivity.createIntent(getContext()));
                        } else {
                            if (insideLink.getValue() != null && insideLink.getValue()
                                    .contains("/v2/booklist2.html")) {
                                String NavigationPathPrefix =
                                        "书城$_$" + getBelongFragment().getPageName() + "$_$"
                                                + insideLink.getLabel();
                                // For example, a value of …/v2/booklist2.html?id=1 becomes
                                // …/v2/booklist2.html?id=1&navigationPathPrefix=书城$_$<page>$_$<label>;
                                // the original type and label are kept in the new link.
                                String urls = insideLink.getValue() + "&navigationPathPrefix="
                                        + NavigationPathPrefix;
                                InsideLink insideLink2 =
                                        new InsideLink(insideLink.getType(), urls,
                                                insideLink.getLabel());
                                Intent intent2 = new InsideLinkIntent(getContext(), insideLink2);
                                getContext().startActivity(intent2);

                            } else {
                                getContext().startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while building or starting the intent is printed, and the
                        // click is still reported on the next line.
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    public void initViews() {
        container = (LinearLayout) findViewById(R.id.ll_container);
        iconContainer1 = (LinearLayout) findViewById(R.id.icon_container_1);
        icon1 = (ImageView) findViewById(R.id.icon_1);
        content1 = (TextView) findViewById(R.id.tv_content1);
        title1 = (TextView) findViewById(R.id.title_1);

        iconContainer2 = (LinearLayout) findViewById(R.id.icon_container_2);
        icon2 = (ImageView) findViewById(R.id.icon_2);
        content2 = (TextView) findViewById(R.id.tv_content2);
        title2 = (TextView) findViewById(R.id.title_2);

        iconContainer3 = (LinearLayout) findViewById(R.id.icon_container_3);
        icon3 = (ImageView) findViewById(R.id.icon_3);
        content3 = (TextView) findViewById(R.id.tv_content3);
        title3 = (TextView) findViewById(R.id.title_3);

        iconContainer4 = (LinearLayout) findViewById(R.id.icon_container_4);
        icon4 = (ImageView) findViewById(R.id.icon_4);
        content4 = (TextView) findViewById(R.id.tv_content4);
        title4 = (TextView) findViewById(R.id.title_4);

        iconContainer5 = (LinearLayout) findViewById(R.id.icon_container_5);
        icon5 = (ImageView) findViewById(R.id.icon_5);
        content5 = (TextView) findViewById(R.id.tv_content5);
        title5 = (TextView) findViewById(R.id.title_5);

        icons = new ArrayList<>();
        contents = new ArrayList<>();
        titles = new ArrayList<>();
        iconContainers = new ArrayList<>();
        links = new SparseArray<>();

        // Each list is filled in slot order 1 to 5, which bind relies on when it indexes the lists
        // by the same counter.
        BookCityUtils.addAll(icons, icon1, icon2, icon3, icon4, icon5);
        BookCityUtils.addAll(contents, content1, content2, content3, content4, content5);
        BookCityUtils.addAll(titles, title1, title2, title3, title4, title5);
        BookCityUtils.addAll(iconContainers, iconContainer1, iconContainer2, iconContainer3,
                iconContainer4, iconContainer5);
        // The row takes the full width of its RecyclerView parent and only the height its content
        // needs.
        setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(0xFFFFFFFF);
    }

    public final void updateIconVisibility(int iconCount) {
        // A count of n shows the first n containers and hides the rest; counts outside 1 to 5 fall
        // to default and change nothing.
        switch (iconCount) {
            case 1:
                iconContainer1.setVisibility(View.VISIBLE);
                iconContainer2.setVisibility(View.GONE);
                iconContainer3.setVisibility(View.GONE);
                iconContainer4.setVisibility(View.GONE);
                iconContainer5.setVisibility(View.GONE);
                break;
            case 2:
                iconContainer1.setVisibility(View.VISIBLE);
                iconContainer2.setVisibility(View.VISIBLE);
                iconContainer3.setVisibility(View.GONE);
                iconContainer4.setVisibility(View.GONE);
                iconContainer5.setVisibility(View.GONE);
                break;
            case 3:
                iconContainer1.setVisibility(View.VISIBLE);
                iconContainer2.setVisibility(View.VISIBLE);
                iconContainer3.setVisibility(View.VISIBLE);
                iconContainer4.setVisibility(View.GONE);
                iconContainer5.setVisibility(View.GONE);
                break;
            case 4:
                iconContainer1.setVisibility(View.VISIBLE);
                iconContainer2.setVisibility(View.VISIBLE);
                iconContainer3.setVisibility(View.VISIBLE);
                iconContainer4.setVisibility(View.VISIBLE);
                iconContainer5.setVisibility(View.GONE);
                break;
            case 5:
                iconContainer1.setVisibility(View.VISIBLE);
                iconContainer2.setVisibility(View.VISIBLE);
                iconContainer3.setVisibility(View.VISIBLE);
                iconContainer4.setVisibility(View.VISIBLE);
                iconContainer5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // Bit 1 of the layout type adds top padding, bit 2 adds bottom padding.
    public final void updatePadding(int layoutType) {
        // For example, layoutType 1 gives top padding from dp2px with 3.0f and no bottom padding,
        // 3 gives both, and 0 removes both.
        setPadding(0, (layoutType & 0x00000001) != 0 ? DensityUtil2.dp2px(
                GlobalConfig.getInstance().getContext(), 3.0f) : 0, 0,
                (layoutType & 0x00000002) != 0 ? DensityUtil2.dp2px(
                        GlobalConfig.getInstance().getContext(), 7.0f) : 0);
    }

}

/*
 * Maps an integer area type to a new view holder, returning null for any type it does not know.
 * Each of the 27 area-type constants has exactly one case. Fourteen cases inflate an XML layout
 * against the parent ViewGroup, and thirteen build a custom view in code from the inflater's
 * Context and pass it to the holder. The single static method keeps no state between calls, so
 * each call makes a new holder and view, and it logs one line before and one after the switch.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookHelperView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookListView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookRankView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookReviewView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityFourBooksView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemOnePlusFourDataView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemOnePlusFourView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityItemThreeTableView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityMiddleBannerTangHuLuView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityPersonalSingleBookView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityPreferenceRecommendBookView;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityVideoItemView;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBaseViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBookHelperViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBookListViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBookRankViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBookReviewViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityCardBookRecommendViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityCiPian123ViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityCiPian124ViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityCiPian133ViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityInformationFlowViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityJiaoNiangViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityManualRankViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityMiddleBannerOneBigViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityMiddleBannerTangHuLuViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityMiddleBannerTwoRectangleViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityMiddleChangePreferenceViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityNewUserItemViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityPreferenceChangeViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityPreferenceRecommendViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityRecommendTitleViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityRecommendViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityTopBannerViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityVideoItemViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityVipTopBannerViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookFourCoverViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookOnePlusFourDataViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookOnePlusFourViewHolder;
import com.android.zhuishushenqi.module.homebookcity.viewholder.BookThreeTableViewHolder;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.zhuishushenqi.R;

public class ViewHolderFactory {

    /**
     * Area type codes matched by createViewHolder. The values are not contiguous: 4, 14 to 16, 21,
     * 22 and 25 to 32, among others, have no constant and fall to the default branch. A new type
     * needs both a constant here and a case below; a constant alone creates nothing.
     */
    private static final int AREA_TYPE_TOP_BANNER = 1;
    private static final int AREA_TYPE_MIDDLE_BANNER_ONE_BIG = 2;
    private static final int AREA_TYPE_MIDDLE_BANNER_TWO_RECTANGLE = 3;
    private static final int AREA_TYPE_MIDDLE_CHANGE_PREFERENCE = 5;
    private static final int AREA_TYPE_MIDDLE_BANNER_TANG_HU_LU = 6;
    private static final int AREA_TYPE_BOOK_RANK = 7;
    private static final int AREA_TYPE_PREFERENCE_RECOMMEND_BOOK = 8;
    private static final int AREA_TYPE_PREFERENCE_CHANGE = 9;
    private static final int AREA_TYPE_JIAO_NIANG = 10;
    private static final int AREA_TYPE_CIPIAN_123_ITEM = 11;
    private static final int AREA_TYPE_CIPIAN_124_ITEM = 12;
    private static final int AREA_TYPE_CIPIAN_133_ITEM = 13;
    private static final int AREA_TYPE_ONE_PLUS_FOUR = 17;
    private static final int AREA_TYPE_ONE_PLUS_FOUR_DATA = 18;
    private static final int AREA_TYPE_THREE_TABLE = 19;
    private static final int AREA_TYPE_FOUR_COVER = 20;
    private static final int AREA_TYPE_VIDEO = 23;
    private static final int AREA_TYPE_INFORMATION_FLOW = 24;
    private static final int AREA_TYPE_RECOMMEND = 33;
    private static final int AREA_TYPE_MANUAL_RANK = 34;
    private static final int AREA_TYPE_CARD_BOOK_RECOMMEND = 35;
    private static final int AREA_TYPE_RECOMMEND_TITLE = 49;
    private static final int AREA_TYPE_BOOK_LIST = 65;
    private static final int AREA_TYPE_BOOK_REVIEW = 66;
    private static final int AREA_TYPE_BOOK_HELPER = 67;
    private static final int AREA_TYPE_NEW_USER_BOOK = 97;
    /**
     * Switch labels are exact ints, so only 2457 itself reaches this case; a nearby value falls to
     * the default branch.
     */
    private static final int AREA_TYPE_VIP_TOP_BANNER = 2457;

    /**
     * Builds the holder for viewType. viewGroup serves only as the parent for layout inflation,
     * and inflate both inflates layouts and supplies the Context for views built in code. Returns
     * null when viewType matches no case, for example 4, so callers must handle null.
     */
    public static BookCityBaseViewHolder createViewHolder(int viewType, ViewGroup viewGroup, LayoutInflater inflate) {
        BookCityBaseViewHolder viewHolder = null;
        // The start and end lines both print System.currentTimeMillis, so subtracting them gives
        // the creation cost; a start of 1000 and an end of 1012 means 12 ms spent in the switch.
        Logger4.logWarn("ViewHolderFactory", "ababab onCreateViewHolder start==" + System.currentTimeMillis() + ", type=" + viewType);
        // Cases are matched by value and every case ends in break, so their order here, which does
        // not follow the numeric order, does not affect which holder is built.
        switch (viewType) {
            case AREA_TYPE_TOP_BANNER:
                // attachToRoot is false: the parent supplies layout parameters for the root view,
                // but the view is not added to it here. Every inflated case uses the same pattern.
                viewHolder = new BookCityTopBannerViewHolder(inflate.inflate(R.layout.book_city_top_banner_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_MIDDLE_BANNER_ONE_BIG:
                viewHolder = new BookCityMiddleBannerOneBigViewHolder(inflate.inflate(R.layout.book_city_middle_banner_one_big_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_MIDDLE_BANNER_TWO_RECTANGLE:
                viewHolder = new BookCityMiddleBannerTwoRectangleViewHolder(inflate.inflate(R.layout.book_city_middle_banner_two_rectangle_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_MIDDLE_CHANGE_PREFERENCE:
                // Inflates book_city_change_preference_old_recycler_item, a different layout from
                // the one AREA_TYPE_PREFERENCE_CHANGE uses below, so types 5 and 9 give distinct
                // holders and layouts.
                viewHolder = new BookCityMiddleChangePreferenceViewHolder(inflate.inflate(R.layout.book_city_change_preference_old_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_MIDDLE_BANNER_TANG_HU_LU:
                // No XML here: the view is constructed in code with the inflater's Context, so
                // viewGroup supplies no layout parameters at this point. The other code-built
                // cases follow the same pattern.
                viewHolder = new BookCityMiddleBannerTangHuLuViewHolder(new BookCityMiddleBannerTangHuLuView(inflate.getContext()));
                break;

            case AREA_TYPE_BOOK_RANK:
                viewHolder = new BookCityBookRankViewHolder(new BookCityBookRankView(inflate.getContext()));
                break;

            case AREA_TYPE_PREFERENCE_RECOMMEND_BOOK:
                viewHolder = new BookCityPreferenceRecommendViewHolder(new BookCityPreferenceRecommendBookView(inflate.getContext()));
                break;

            case AREA_TYPE_PREFERENCE_CHANGE:
                viewHolder = new BookCityPreferenceChangeViewHolder(inflate.inflate(R.layout.book_city_preference_change_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_JIAO_NIANG:
                viewHolder = new BookCityJiaoNiangViewHolder(inflate.inflate(R.layout.book_city_jiao_niang_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_CIPIAN_123_ITEM:
                viewHolder = new BookCityCiPian123ViewHolder(inflate.inflate(R.layout.book_city_cipian123_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_CIPIAN_124_ITEM:
                viewHolder = new BookCityCiPian124ViewHolder(inflate.inflate(R.layout.book_city_cipian124_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_CIPIAN_133_ITEM:
                viewHolder = new BookCityCiPian133ViewHolder(inflate.inflate(R.layout.book_city_cipian133_recycler_item, viewGroup, false));
                break;
            case AREA_TYPE_INFORMATION_FLOW:
                viewHolder = new BookCityInformationFlowViewHolder(inflate.inflate(R.layout.book_city_information_flow_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_CARD_BOOK_RECOMMEND:
                viewHolder = new BookCityCardBookRecommendViewHolder(inflate.inflate(R.layout.book_city_card_book_recommend_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_MANUAL_RANK:
                viewHolder = new BookCityManualRankViewHolder(inflate.inflate(R.layout.book_city_manual_rank_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_NEW_USER_BOOK:
                viewHolder = new BookCityNewUserItemViewHolder(inflate.inflate(R.layout.book_city_new_user_push_book_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_ONE_PLUS_FOUR_DATA:
                viewHolder = new BookOnePlusFourDataViewHolder(new BookCityItemOnePlusFourDataView(inflate.getContext()));
                break;

            case AREA_TYPE_ONE_PLUS_FOUR:
                viewHolder = new BookOnePlusFourViewHolder(new BookCityItemOnePlusFourView(inflate.getContext()));
                break;

            case AREA_TYPE_THREE_TABLE:
                viewHolder = new BookThreeTableViewHolder(new BookCityItemThreeTableView(inflate.getContext()));
                break;

            case AREA_TYPE_FOUR_COVER:
                viewHolder = new BookFourCoverViewHolder(new BookCityFourBooksView(inflate.getContext()));
                break;

            case AREA_TYPE_BOOK_REVIEW:
                viewHolder = new BookCityBookReviewViewHolder(new BookCityBookReviewView(inflate.getContext()));
                break;

            case AREA_TYPE_VIDEO:
                viewHolder = new BookCityVideoItemViewHolder(new BookCityVideoItemView(inflate.getContext()));
                break;

            case AREA_TYPE_BOOK_LIST:
                viewHolder = new BookCityBookListViewHolder(new BookCityBookListView(inflate.getContext()));
                break;

            case AREA_TYPE_BOOK_HELPER:
                viewHolder = new BookCityBookHelperViewHolder(new BookCityBookHelperView(inflate.getContext()));
                break;

            case AREA_TYPE_RECOMMEND:
                // Pairs BookCityRecommendViewHolder with a BookCityPersonalSingleBookView, whose
                // class name does not follow the constant, so look up this pairing by the constant
                // when changing it.
                viewHolder = new BookCityRecommendViewHolder(new BookCityPersonalSingleBookView(inflate.getContext()));
                break;

            case AREA_TYPE_VIP_TOP_BANNER:
                // Type 2457 is matched like any other label and, like the small-numbered banner
                // types, inflates its layout from XML.
                viewHolder = new BookCityVipTopBannerViewHolder(inflate.inflate(R.layout.book_city_vip_top_banner_recycler_item, viewGroup, false));
                break;

            case AREA_TYPE_RECOMMEND_TITLE:
                // Wraps BookCityNormalTitleLayout, a class from the widget package rather than the
                // view package, built in code like the other programmatic cases.
                viewHolder = new BookCityRecommendTitleViewHolder(new BookCityNormalTitleLayout(inflate.getContext()));
                break;

            // Unknown types leave viewHolder null; nothing is thrown, and the end log line prints
            // viewHolder=null for them.
            default:
                break;
        }
        // Logged after the switch for both known and unknown types, including the resulting
        // holder's toString.
        Logger4.logWarn("ViewHolderFactory", "ababab onCreateViewHolder end  ==" + System.currentTimeMillis() + ", type==" + viewType + ", viewHolder=" + viewHolder);
        return viewHolder;
    }
}

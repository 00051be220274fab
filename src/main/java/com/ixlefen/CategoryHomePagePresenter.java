/*
 * Builds the category home page from two server calls. loadCatsData keeps the category listing per
 * channel and indexes it by gender and major. loadHomePage merges a network stream and a
 * disk-cache stream, and turns each page model that arrives into a flat list of typed items for
 * the view: 1 for an ad, 2 for a section header, 3 for a category entry and 4 for a spacer. A
 * fresh network model is written to disk after it is emitted. A cached model is ignored once the
 * view's load state is 2. Disk reads and writes both lock on the presenter instance.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsBaseItemBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsEmptyItemBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsModel;
import com.zhuishushenqi.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class CategoryHomePagePresenter extends CategoryPage {

    public List<CategoryCatsModel.CatsBean> maleCats;

    public List<CategoryCatsModel.CatsBean> femaleCats;

    public List<CategoryCatsModel.CatsBean> pictureCats;

    public List<CategoryCatsModel.CatsBean> pressCats;

    /**
     * Keyed by gender and major joined with an underscore; a later bean with the same key replaces
     * the earlier one, and loadCatsData clears and refills the map on each successful load.
     */
    public Map<String, CategoryCatsModel.CatsBean> catsByGenderMajor = new HashMap<>();

    /**
     * Bound to the main thread's looper when the presenter is constructed.
     */
    public Handler mainHandler;

    public CategoryHomePagePresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 添加推广广告条目，最多4个
     */
    public final void addSpreadAds(List<CategoryV2StaticsBaseItemBean> items, CategoryV2StaticsModel model) {
        // Only the first spread bean's ads are used; a null first bean or an empty ad list adds
        // nothing.
        if (!CollectionUtils.isEmpty(model.getSpread())) {
            List<CategoryV2StaticsModel.SpreadBean> spreads = model.getSpread();
            if (spreads.get(0) == null) {
                return;
            }
            List<CategoryV2StaticsModel.SpreadBean.AdvsBean> ads = model.getSpread().get(0).getAdvs();
            if (CollectionUtils.isEmpty(ads)) {
                return;
            }
            // Caps the ads at four, in list order: 6 ads add the first 4, and 2 ads add both.
            int maxAdsCount = 4;
            if (ads.size() < 4) {
                maxAdsCount = ads.size();
            }

            for (int i = 0; i < maxAdsCount; i++) {
                CategoryV2StaticsModel.SpreadBean.AdvsBean ad = ads.get(i);
                // Tags the ad as item type 1 before it joins the mixed item list.
                ad.setItemType(1);
                items.add(ad);
            }

        }


    }

    /**
     * A null list is skipped, and beans keep the map's replace-on-duplicate rule, so the last bean
     * for a gender/major pair wins.
     */
    public final void indexCats(List<CategoryCatsModel.CatsBean> list) {
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CategoryCatsModel.CatsBean bean = list.get(i);
            String key = bean.getGender() + "_" + bean.getMajor();
            catsByGenderMajor.put(key, bean);
        }
    }

    /**
     * Orders the sections by the account's gender flag: a flag of 1 puts the female channel first,
     * and no account, no user or any other flag puts the male channel first. Before each later
     * section a 14dp spacer is added, but only when that section's list is non-empty. Each section
     * that gets a header also appends its title to sectionTitles, so the i-th title matches the
     * i-th header position from findHeaderPositions.
     */
    public final void addCategorySections(List<CategoryV2StaticsBaseItemBean> items, CategoryV2StaticsModel model, List<String> sectionTitles) {
        CategoryV2StaticsModel.CategoryDataBean categoryModel = model.getCategory();
        if (categoryModel == null) {
            return;
        }
        final int emptyViewHeight = DensityUtil2.dp2px(14);
        boolean isFemaleUser;
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getUser() != null &&
                AccountManager.getAccount().getUser().getGenderFlag() == 1) {
            isFemaleUser = true;
        } else {
            isFemaleUser = false;
        }

        if (!isFemaleUser) {
            //1.男生频道
            addSection(items, categoryModel.getMale(), sectionTitles,
                    "男生");

            // The second gender section gets a spacer only when it has entries, so an empty
            // channel leaves no stray gap.
            if (!CollectionUtils.isEmpty(categoryModel.getFemale())) {
                items.add(createEmptyItem(emptyViewHeight));
                //2.女生频道
                addSection(items, categoryModel.getFemale(), sectionTitles,
                        "女生");
            }
        } else {
            addSection(items, categoryModel.getFemale(), sectionTitles,
                    "女生");
            if (!CollectionUtils.isEmpty(categoryModel.getMale())) {
                items.add(createEmptyItem(emptyViewHeight));
                addSection(items, categoryModel.getMale(), sectionTitles,
                        "男生");
            }
        }


        // Comics, press and tag sections always get a leading spacer when present, even if both
        // gender sections were empty.
        if (!CollectionUtils.isEmpty(categoryModel.getPicture())) {
            items.add(createEmptyItem(emptyViewHeight));

            //3.漫画
            addSection(items, categoryModel.getPicture(), sectionTitles,
                    "漫画");
        }
        if (!CollectionUtils.isEmpty(categoryModel.getPress())) {
            items.add(createEmptyItem(emptyViewHeight));
            //4.出版
            addSection(items, categoryModel.getPress(), sectionTitles,
                    "出版");
        }

        if (!CollectionUtils.isEmpty(categoryModel.getTag())) {
            items.add(createEmptyItem(emptyViewHeight));
            //5.标签
            addTagSection(items, categoryModel.getTag(), sectionTitles,
                    "标签");
        }


    }

    /**
     * Builds a type 4 spacer whose height is already in pixels; callers convert from dp first.
     */
    public final CategoryV2StaticsEmptyItemBean createEmptyItem(int emptyViewHeight) {
        CategoryV2StaticsEmptyItemBean emptyItem = new CategoryV2StaticsEmptyItemBean();
        emptyItem.setEmptyViewHeight(emptyViewHeight);
        emptyItem.setItemType(4);
        return emptyItem;
    }

    /**
     * 添加一个分类区域：标题加上书籍数大于0的条目
     */
    public final void addSection(List<CategoryV2StaticsBaseItemBean> items,
                            List<CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean> list,
                            List<String> sectionTitles,
                            String title) {
        // Adds a header of type 2, then only the entries with a book count above zero, each
        // retagged as type 3. For counts 5, 0 and 2 this adds the header plus two entries. The
        // title is recorded even if every entry is filtered out, which keeps titles and headers
        // aligned.
        if (list != null && !list.isEmpty()) {
            CategoryV2StaticsBaseItemBean sectionTitle = new CategoryV2StaticsBaseItemBean();
            sectionTitle.setItemType(2);
            sectionTitle.setTitle(title);
            items.add(sectionTitle);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean item = list.get(i);
                if (item.getBookCount() > 0) {
                    item.setItemType(3);
                    items.add(item);
                }

            }
            sectionTitles.add(title);
        }
    }

    /**
     * 标签的区域和其他区域有差异，特殊处理：不按书籍数过滤
     */
    public final void addTagSection(List<CategoryV2StaticsBaseItemBean> items,
                               List<CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean> list,
                               List<String> sectionTitles,
                               String title) {
        // Same header and title handling as addSection, but every tag entry is added whatever its
        // book count.
        if (list != null && !list.isEmpty()) {
            CategoryV2StaticsBaseItemBean sectionTitle = new CategoryV2StaticsBaseItemBean();
            sectionTitle.setItemType(2);
            sectionTitle.setTitle(title);
            items.add(sectionTitle);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CategoryV2StaticsModel.CategoryDataBean.CategoryItemBean item = list.get(i);
                item.setItemType(3);
                items.add(item);
            }
            sectionTitles.add(title);
        }
    }

    /**
     * Scans from the end and returns the index of the last header position at or before the
     * target, which assumes the positions ascend, as findHeaderPositions produces them. For
     * positions [0, 5, 12], target 7 gives 1 and target 12 gives 2. An empty list, or a target
     * before the first header, gives 0.
     */
    public int findHeaderIndexAtOrBefore(List<Integer> headerPositions, int targetPosition) {
        int headerIndex = 0;
        for (int i = headerPositions.size() - 1; i >= 0; i--) {
            int headerPos = headerPositions.get(i);
            if (headerPos <= targetPosition) {
                headerIndex = i;
                break;
            }
        }
        return headerIndex;
    }

    /**
     * Collects the indices of type 2 items in ascending order; spacers, ads and entries are not
     * counted.
     */
    public final List<Integer> findHeaderPositions(List<CategoryV2StaticsBaseItemBean> items) {
        List<Integer> headerPositions = new ArrayList<>();
        int total = items.size();
        for (int i = 0; i < total; i++) {
            CategoryV2StaticsBaseItemBean item = items.get(i);
            if (item.getItemType() == 2) {
                headerPositions.add(i);
            }
        }
        return headerPositions;
    }

    @Override
    public void loadCatsData() {
        // Each successful, ok response replaces all four channel lists and rebuilds the index. A
        // null or not-ok response keeps the previous data, and errors are ignored.
        retrofitHelper.getCategoryCatsData("com.sollalix.zhuishushenqi.newadfree2")
                .compose(RxTransformers.bindLifecycle(mView))
                .subscribe(new NormalSubscriber<CategoryCatsModel>(mView) {
                    @Override
                    public void onSuccess(CategoryCatsModel categoryCatsModel) {
                        if (categoryCatsModel == null) {
                            return;
                        }

                        if (!categoryCatsModel.isOk()) {
                            return;
                        }

                        maleCats = categoryCatsModel.getMale();
                        femaleCats = categoryCatsModel.getFemale();
                        pictureCats = categoryCatsModel.getPicture();
                        pressCats = categoryCatsModel.getPress();

                        // Clearing first drops keys that are missing from the new response, so
                        // stale categories cannot be looked up.
                        if (!catsByGenderMajor.isEmpty()) {
                            catsByGenderMajor.clear();
                        }
                        indexCats(maleCats);
                        indexCats(femaleCats);
                        indexCats(pictureCats);
                        indexCats(pressCats);
                    }

                    @Override
                    public void onError(NormalSubscriber.ErrorType errorType, String errorMsg) {
                    }
                });
    }


    @Override
    public void loadHomePage() {
        // Network failures are logged and turned into an empty stream, so the merge below still
        // delivers the cached model.
        Flowable<CategoryV2StaticsModel> remotePageFlowable = retrofitHelper
                .getCategoryV2HomePageData("com.sollalix.zhuishushenqi.newadfree2", "true")
                .compose(RxTransformers.bindLifecycle(mView))
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends CategoryV2StaticsModel>>() {
                    @Override
                    public Publisher<? extends CategoryV2StaticsModel> apply(Throwable throwable) throws Exception {
                        Logger4.logInfo("CategoryHomePagePresenter", "分类首页获取服务器数据发生异常 throwable=" + throwable.getMessage());
                        return Flowable.empty();
                    }
                })
                .observeOn(Schedulers.io())
                .doAfterNext(new Consumer<CategoryV2StaticsModel>() {
                    @Override
                    public void accept(CategoryV2StaticsModel categoryV2StaticsModel) throws Exception {
                        if (categoryV2StaticsModel == null) {
                            return;
                        }
                        categoryV2StaticsModel.setFromCache(false);
                        if (!categoryV2StaticsModel.isOk()) {
                            return;
                        }
                        Logger4.logInfo("CategoryHomePagePresenter", "分类首页保存网络数据到本地");
                        synchronized (CategoryHomePagePresenter.this) {
                            DiskCacheUtil.writeToFile(categoryV2StaticsModel, "v2_category_statics");
                        }

                    }
                });

        // Reads the cached model on an io thread under the presenter lock and marks it as coming
        // from the cache, so onSuccess can tell it apart from a network result.
        Flowable<CategoryV2StaticsModel> cacheFlowable = Flowable.create(new FlowableOnSubscribe<CategoryV2StaticsModel>() {
            @Override
            public void subscribe(FlowableEmitter<CategoryV2StaticsModel> emitter) throws Exception {
                try {
                    CategoryV2StaticsModel cacheCategoryV2StaticsModel;
                    synchronized (CategoryHomePagePresenter.this) {
                        CategoryV2StaticsModel cacheObj = (CategoryV2StaticsModel) DiskCacheUtil.readFromFile("v2_category_statics");
                        cacheCategoryV2StaticsModel = cacheObj;
                    }
                    Logger4.logInfo("CategoryHomePagePresenter", "分类首页获取本地数据 cacheCategoryV2StaticsModel="
                            + cacheCategoryV2StaticsModel);
                    if (cacheCategoryV2StaticsModel != null) {
                        cacheCategoryV2StaticsModel.setFromCache(true);
                    }
                    emitter.onNext(cacheCategoryV2StaticsModel);
                } catch (Exception e) {
                    // When the subscriber has already cancelled, the failure is dropped instead of
                    // being reported to nobody.
                    if (emitter.isCancelled()) {
                        return;
                    }
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxTransformers.bindLifecycle(mView))
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends CategoryV2StaticsModel>>() {
                    @Override
                    public Publisher<? extends CategoryV2StaticsModel> apply(Throwable throwable) throws Exception {
                        Logger4.logWarn("CategoryHomePagePresenter", "分类首页获取本地数据异常 throwable=" + throwable.getMessage());
                        return Flowable.empty();
                    }
                })
                .subscribeOn(Schedulers.io());


        // Both sources run at once, and each model they emit reaches onSuccess on the main thread.
        // If neither emits anything before both finish, switchIfEmpty substitutes an error, so
        // onError shows the error state.
        Flowable.merge(remotePageFlowable, cacheFlowable)
                .switchIfEmpty(new Flowable<CategoryV2StaticsModel>() {
                    @Override
                    public void subscribeActual(Subscriber<? super CategoryV2StaticsModel> s) {
                        s.onError(new Throwable("网络和本地数据都异常，显示error界面"));
                    }
                })
                .compose(RxTransformers.bindLifecycle(mView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NormalSubscriber<CategoryV2StaticsModel>(mView) {
                    @Override
                    public void onSuccess(CategoryV2StaticsModel categoryV2StaticsModel) {
                        Logger4.logInfo("CategoryHomePagePresen", "onSuccess categoryV2StaticsModel=" + categoryV2StaticsModel.isOk() + ", fromCache=" + categoryV2StaticsModel.isFromCache());
                        // State 2 means content is already shown. A late cache result must not
                        // overwrite a network result, while an early cache result is shown and
                        // then replaced by the network one.
                        if (categoryV2StaticsModel.isFromCache() &&
                                mView.getLoadState() == 2) {
                            return;
                        }
                        // A not-ok model shows a toast. It moves the view to state 1 only when
                        // nothing is shown yet, so displayed content stays in place.
                        if (!categoryV2StaticsModel.isOk()) {
                            mView.showMessage(R.string.request_remote_date_failed_toast);
                            if (mView.getLoadState() != 2) {
                                mView.setLoadState(1);
                            }
                            return;
                        }

                        //1.添加推广广告
                        List<CategoryV2StaticsBaseItemBean> items = new ArrayList<>();
                        List<String> sectionTitles = new ArrayList<>();
                        addSpreadAds(items, categoryV2StaticsModel);

                        //2.添加分类列表
                        addCategorySections(items, categoryV2StaticsModel, sectionTitles);

                        // A model that yields no items leaves the view in state 1 rather than
                        // showing an empty list.
                        if (!items.isEmpty()) {
                            //3.在末尾添加空白条目
                            int emptyViewHeight = DensityUtil2.dp2px(296);
                            CategoryV2StaticsEmptyItemBean emptyItem = createEmptyItem(emptyViewHeight);
                            items.add(emptyItem);
                            // The titles and header positions passed here come from the same item
                            // list, so index i in each refers to the same section.
                            mView.setLeftCategories(sectionTitles, categoryV2StaticsModel.isFromCache());
                            mView.showRightCategories(items);
                            mView.setSectionPositions(findHeaderPositions(items));
                            mView.setLoadState(2);
                        } else {
                            mView.setLoadState(1);
                        }
                    }

                    @Override
                    public void onError(ErrorType type, String errorMsg) {
                        // The base subscriber's error handling runs first, then the failure tip
                        // and error state 3.
                        super.onError(type, errorMsg);
                        mView.showMessage(R.string.load_failed_tips);
                        mView.setLoadState(3);
                    }
                });
    }

}

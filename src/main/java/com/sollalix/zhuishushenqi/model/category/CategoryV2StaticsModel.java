/*
 * Holds the second version of the category page: a CategoryDataBean with five item lists (female,
 * male, picture, press and tag), a list of SpreadBean groups that each carry AdvsBean entries, an
 * ok flag and an isFromCache marker. CategoryItemBean and AdvsBean both extend
 * CategoryV2StaticsBaseItemBean. Together with CategoryV2StaticsEmptyItemBean they can therefore
 * share one list typed by the base class, where itemType is the field they have in common. Every
 * class here implements Serializable with a fixed serialVersionUID, and getFullCoverUrls is the
 * only member that computes a value.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryV2StaticsModel implements Serializable {
    /**
     * A fixed value lets instances serialized earlier still load after compatible edits; changing
     * it breaks reading them. Each nested class has its own value with the same role.
     */
    private static final long serialVersionUID = 4075543621709575993L;
    private CategoryDataBean category;
    /**
     * Changed only through setFromCache; nothing here sets it from the other fields.
     */
    private boolean isFromCache;
    private boolean ok;
    /**
     * Java serialization of the model walks into this list, so the list implementation and every
     * element in it must be serializable.
     */
    private List<SpreadBean> spread;

    public static class CategoryDataBean implements Serializable {
        private static final long serialVersionUID = -2376673894857922388L;
        private List<CategoryItemBean> female;
        private List<CategoryItemBean> male;
        private List<CategoryItemBean> picture;
        private List<CategoryItemBean> press;
        /**
         * A fifth list next to the four that CategoryHomePageModel also holds, using the same item
         * type as the others here.
         */
        private List<CategoryItemBean> tag;

        /**
         * Inherits itemType and title, so an instance can sit in a list of
         * CategoryV2StaticsBaseItemBean alongside AdvsBean and empty items.
         */
        public static class CategoryItemBean extends CategoryV2StaticsBaseItemBean implements Serializable {
            private static final long serialVersionUID = 4268686342911617119L;
            private String alias;
            private int bookCount;
            private List<String> bookCover;
            private String gender;
            /**
             * Typed as Object: serialization fails with NotSerializableException if the stored
             * value is not serializable, and callers must cast the value before use.
             */
            private Object icon;
            private int monthlyCount;
            private String name;

            public String getAlias() {
                return this.alias;
            }

            public int getBookCount() {
                return this.bookCount;
            }

            public List<String> getBookCover() {
                return this.bookCover;
            }

            // Always returns at least three entries, padded with empty strings.
            public List<String> getFullCoverUrls() {
                // Makes a new list on each call; the result is separate from bookCover.
                ArrayList arrayList = new ArrayList();
                List<String> list = this.bookCover;
                // A null or empty bookCover leaves the list empty at this point, so the padding
                // below gives three empty strings.
                if (list != null && list.size() > 0) {
                    for (String cover : this.bookCover) {
                        // For example, cover x.jpg becomes ApiService.staticsImageBase followed by
                        // x.jpg-coverxxl; a null entry is written as the text null.
                        arrayList.add(ApiService.staticsImageBase + cover + "-coverxxl");
                    }
                }
                // Pads up to three entries and never trims: one cover gives one address and two
                // empty strings, while four covers give four addresses.
                if (arrayList.size() < 3) {
                    int size = 3 - arrayList.size();
                    for (int i = 0; i < size; i++) {
                        arrayList.add("");
                    }
                }
                return arrayList;
            }

            public String getGender() {
                return this.gender;
            }

            public Object getIcon() {
                return this.icon;
            }

            public int getMonthlyCount() {
                return this.monthlyCount;
            }

            public String getName() {
                return this.name;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setBookCount(int bookCount) {
                this.bookCount = bookCount;
            }

            public void setBookCover(List<String> bookCover) {
                this.bookCover = bookCover;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setIcon(Object icon) {
                this.icon = icon;
            }

            public void setMonthlyCount(int monthlyCount) {
                this.monthlyCount = monthlyCount;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public List<CategoryItemBean> getFemale() {
            return this.female;
        }

        public List<CategoryItemBean> getMale() {
            return this.male;
        }

        public List<CategoryItemBean> getPicture() {
            return this.picture;
        }

        public List<CategoryItemBean> getPress() {
            return this.press;
        }

        public List<CategoryItemBean> getTag() {
            return this.tag;
        }

        public void setFemale(List<CategoryItemBean> female) {
            this.female = female;
        }

        public void setMale(List<CategoryItemBean> male) {
            this.male = male;
        }

        public void setPicture(List<CategoryItemBean> picture) {
            this.picture = picture;
        }

        public void setPress(List<CategoryItemBean> press) {
            this.press = press;
        }

        public void setTag(List<CategoryItemBean> tag) {
            this.tag = tag;
        }
    }

    /**
     * Groups AdvsBean entries under a title, a second title, an alias, an order and an advType
     * string; unlike its entries, it does not extend the base item.
     */
    public static class SpreadBean implements Serializable {
        private static final long serialVersionUID = -1311097566194807262L;
        private String advType;
        private List<AdvsBean> advs;
        private String alias;
        /**
         * Stored as given; nothing here sorts the spread list or the advs lists by order.
         */
        private int order;
        private String secondTitle;
        private String title;

        public static class AdvsBean extends CategoryV2StaticsBaseItemBean implements Serializable {
            private static final long serialVersionUID = -5674036585467543533L;
            private String fullDes;
            private String img;
            private String link;
            /**
             * Separate from the order of the enclosing SpreadBean; each is set on its own.
             */
            private int order;
            private String simpleDes;
            /**
             * Typed as Object like icon above, so the same serialization and cast rules apply.
             */
            private Object type;

            public String getFullDes() {
                return this.fullDes;
            }

            public String getImg() {
                return this.img;
            }

            public String getLink() {
                return this.link;
            }

            public int getOrder() {
                return this.order;
            }

            public String getSimpleDes() {
                return this.simpleDes;
            }

            public Object getType() {
                return this.type;
            }

            public void setFullDes(String fullDes) {
                this.fullDes = fullDes;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setSimpleDes(String simpleDes) {
                this.simpleDes = simpleDes;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }

        public String getAdvType() {
            return this.advType;
        }

        public List<AdvsBean> getAdvs() {
            return this.advs;
        }

        public String getAlias() {
            return this.alias;
        }

        public int getOrder() {
            return this.order;
        }

        public String getSecondTitle() {
            return this.secondTitle;
        }

        public String getTitle() {
            return this.title;
        }

        public void setAdvType(String advType) {
            this.advType = advType;
        }

        public void setAdvs(List<AdvsBean> advs) {
            this.advs = advs;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public CategoryDataBean getCategory() {
        return this.category;
    }

    public List<SpreadBean> getSpread() {
        return this.spread;
    }

    public boolean isFromCache() {
        return this.isFromCache;
    }

    public boolean isOk() {
        return this.ok;
    }

    /**
     * Stores the reference it is given; a null category makes getCategory return null, so callers
     * that go on to call getMale() or the other list getters must check for it first.
     */
    public void setCategory(CategoryDataBean categoryDataBean) {
        this.category = categoryDataBean;
    }

    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setSpread(List<SpreadBean> spread) {
        this.spread = spread;
    }
}

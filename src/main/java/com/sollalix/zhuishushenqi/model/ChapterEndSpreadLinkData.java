/*
 * Models a response that lists items for a link shown at the end of a chapter, together with an ok
 * flag and a message. Each item has a title, a type, an int weight and a nested object holding
 * three image strings. getCurrentModel picks one item from the list. With one item it returns that
 * item. With two items it asks WeightedPicker to choose between them by their weights. In every
 * other case, or on any exception, it returns null.
 */
package com.sollalix.zhuishushenqi.model;

import com.ixlefen.CollectionUtils;
import com.ixlefen.WeightedPicker;

import java.util.List;

public class ChapterEndSpreadLinkData {
    private List<Model> data;
    private String msg;
    private boolean ok;

    public static class Model {
        private String title;//标题文案
        private int weight;//展示概率
        private String type;
        private ImageModel imgs;

        public static class ImageModel {
            private String cpsimg;
            private String dashenfemaleimg;
            private String dashenmaleimg;

            public String getCpsimg() {
                return cpsimg;
            }

            public String getDashenfemaleimg() {
                return dashenfemaleimg;
            }

            public String getDashenmaleimg() {
                return dashenmaleimg;
            }

            public void setCpsimg(String cpsimg) {
                this.cpsimg = cpsimg;
            }

            public void setDashenfemaleimg(String dashenfemaleimg) {
                this.dashenfemaleimg = dashenfemaleimg;
            }

            public void setDashenmaleimg(String dashenmaleimg) {
                this.dashenmaleimg = dashenmaleimg;
            }
        }

        public ImageModel getImgs() {
            return imgs;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getWeight() {
            return weight;
        }

        public void setImgs(ImageModel imgs) {
            this.imgs = imgs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    public List<Model> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(List<Model> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the list as empty.
     */
    public Model getCurrentModel() {
        try {
            if (CollectionUtils.isEmpty(data)) {
                return null;
            } else {
                if (data.size() == 1) {
                    return data.get(0);
                } else if (data.size() == 2) {
                    // Joins the two weights with a colon, so weights 30 and 70 become "30:70". The
                    // item count, 2, is passed to the picker alongside this string.
                    String weighString = String.valueOf(data.get(0).getWeight()).concat(":").concat(String.valueOf(data.get(1).getWeight()));
                    int flag = WeightedPicker.pickWeightedFlag(weighString, data.size());
                    // The flag is read as 1-based: 1 selects data.get(0) and 2 selects
                    // data.get(1). A flag of -1, or any value outside 1 to size, gives null
                    // instead of an index error.
                    if (flag == -1) {
                        return null;
                    } else if (flag - 1 < 0 || flag - 1 >= data.size()) {
                        return null;
                    } else {
                        return data.get(flag - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the list has three or more items, because only sizes one and two are
        // handled above.
        return null;
    }
}

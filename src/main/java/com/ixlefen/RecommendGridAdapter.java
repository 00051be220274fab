package com.ixlefen;

public class RecommendGridAdapter {
    public static class ItemViewHolder {
    }
}

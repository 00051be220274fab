package com.ixlefen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltario.txtreader.lib.settings.PagerType;
import com.peltario.txtreader.lib.settings.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the scrolling reader, one item each. An item draws its page as the paged reader
 * does: background, title and text at the positions the layout gave its characters. The
 * chapter-end discuss page holds the review entry the reader's listener fills, at its own height.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    private static final int TYPE_ENTRY = 1;
    private final ReaderConfig config;
    private final ChapterPage host;
    private final Context context;
    private final BackgroundDrawer drawer;
    private final List<TextPage> pages = new ArrayList<>();
    public int firstVisiblePosition;

    public PageAdapter(ReaderConfig config, Context context, VerticalReaderView reader, ChapterPage host) {
        this.config = config;
        this.context = context;
        this.host = host;
        this.drawer = new BackgroundDrawer(context, config);
        // A rebind of every page (VerticalReaderView's answer to a new background or theme) drops
        // the scaled background, so that the pages draw the new one.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                drawer.background = null;
            }
        });
    }

    public void setPages(List<TextPage> list) {
        pages.clear();
        if (list != null) {
            pages.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendPages(List<TextPage> list) {
        if (list != null && !list.isEmpty()) {
            int start = pages.size();
            pages.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void insertPages(int position, List<TextPage> list) {
        if (list != null && !list.isEmpty()) {
            pages.addAll(position, list);
            notifyItemRangeInserted(position, list.size());
        }
    }

    public void clear() {
        pages.clear();
        notifyDataSetChanged();
    }

    public List<TextPage> getItems() {
        return pages;
    }

    public TextPage getItem(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    public void setFirstVisiblePosition(int position) {
        firstVisiblePosition = position;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public int getItemViewType(int position) {
        TextPage page = getItem(position);
        return page != null && page.pagerType == PagerType.PAGE_VIEW ? TYPE_ENTRY : 0;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ENTRY) {
            TextView entry = new TextView(context);
            entry.setGravity(Gravity.CENTER);
            int padding = DensityUtils2.dp2px(context, 12);
            entry.setPadding(padding, padding, padding, padding);
            entry.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PageHolder(entry);
        }
        PageItemView view = new PageItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        if (holder.itemView instanceof TextView) {
            // The discuss entry, filled as the bottom bar's is (updateDiscussView), as tall as it is.
            TextView entry = (TextView) holder.itemView;
            entry.setText("");
            if (host != null && host.getReaderListener() != null) {
                host.getReaderListener().applyTextStyle(entry, getItem(position));
            }
            // Without words (no comments) it keeps its place unseen, as the bottom bar's does.
            entry.setVisibility(entry.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
            return;
        }
        ((PageItemView) holder.itemView).bind(getItem(position));
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Draws one page; it is as tall as the page's text (the screen for pages without lines). */
    private class PageItemView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private TextPage page;

        PageItemView(Context context) {
            super(context);
        }

        void bind(TextPage page) {
            this.page = page;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = getResources().getDisplayMetrics().heightPixels;
            if (page != null && page.lines != null && !page.lines.isEmpty()) {
                LayoutInfo last = page.lines.get(page.lines.size() - 1);
                if (last.bounds != null) {
                    height = last.bounds.bottom + DensityUtils2.dp2px(getContext(), config.getLineSpace());
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (page == null) {
                return;
            }
            paint.setTextSize(DensityUtils2.sp2px(getContext(), config.getFontSize()));
            // At night the text takes the night colour, as the paged reader's does.
            paint.setColor(Color.parseColor(config.getTheme() == Theme.NIGHT_LIGHT ? "#666666" : config.getTextColor()));
            FontHolder font = config.getTypeface();
            if (font != null) {
                paint.setTypeface(font.getTypeface());
            }
            String title = page.chapter != null ? page.chapter.name : null;
            // The drawer sizes the reader's background drawable to this page; the reader view,
            // which shows the same drawable around the pages, keeps its own size.
            Drawable shared = config.getBackgroundDrawable();
            Rect bounds = shared != null ? shared.copyBounds() : null;
            drawer.drawPage(canvas, page, title, paint, getWidth(), getHeight());
            if (shared != null) {
                shared.setBounds(bounds);
            }
        }
    }
}

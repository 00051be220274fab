/*
 * Builds a book cover from a CategoryFile and attaches it to a container supplied by the caller.
 * setCoverUIDisplay is the entry point. It paints a screen-sized background and sets the author.
 * It then either shows the cover image at half the screen width with a horizontal title, or falls
 * back to setCoverView's text cover with a vertical title. The fallback is used when there is no
 * readable cover file or when any step throws. Both paths add this view to the stored container
 * only when it has no parent yet, and removeCover later detaches it from that same container.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.sdk.EpubReaderManager.CategoryFile;
import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.R;

import java.io.File;

public class CoverView  extends LinearLayout{

    private Context mContext;

    private TextView mAuthorTv;

    private ImageView mCoverIv;

    private TextView mBookNameHorTv;

    private TextView mBookNameHorSubTv;

    private TextView mBookNameVerTv;

    private TextView mBookNameVerSubTv;

    private EclipseView mBookNameVerSubEndTv;   //竖排书名末尾的省略号view

    private TextView mCopyrightTv;

    private ImageView mCoverImgView;//图片封面View

    private RelativeLayout mTextlayout;//文本封面View

    /**
     * Container last passed to setCoverUIDisplay; both cover paths add this view to it and
     * removeCover removes it from it.
     */
    private ViewGroup viewGroup;

    /**
     * Gate for setViewStatus; while false, visibility requests are ignored.
     */
    private boolean clickable = true;

    private Scroller mScroller;

    public CoverView(Context context) {
        super(context);
        initUI(context);
        mScroller = new Scroller(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
        mScroller = new Scroller(context);
    }

    /**
     * 全角转半角
     * @param input 需要转换的字符串
     * @return 半角字符串
     */
    public static String ToDBC(String input) {
        // Each char is mapped on its own. The full-width space 12288 becomes the ASCII space 32,
        // and every char from 65281 to 65374 is shifted down by 65248 onto the ASCII range, e.g.
        // 'Ａ' 65313 becomes 'A' 65. All other chars are kept, and input must not be null.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * The context must be an Activity, because it is cast to reach the window manager; any other
     * Context throws ClassCastException.
     */
    private DisplayMetrics getMetrics(Context mContext){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    private void initUI(Context mContext){
        // The layout is inflated without a parent and then added as this LinearLayout's only
        // child, so every cover widget lives one level down inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cover_epub, null);
        this.mContext = mContext;
        //初始化封面
        mAuthorTv = view.findViewById(R.id.tv_author);
        mCoverIv = view.findViewById(R.id.iv_cover);
        mBookNameHorTv = view.findViewById(R.id.tv_bookTitleHor);
        mBookNameHorSubTv = view.findViewById(R.id.tv_bookTitleSubHor);
        mBookNameVerSubTv = view.findViewById(R.id.tv_bookTitleVer2);
        mBookNameVerSubEndTv = view.findViewById(R.id.tv_end);
        mBookNameVerTv = view.findViewById(R.id.tv_bookTitleVer);
        mCopyrightTv = view.findViewById(R.id.tv_company);

        mCoverImgView=view.findViewById(R.id.img_layout);
        mTextlayout=view.findViewById(R.id.text_layout);
        addView(view);
    }

    /**
     * 文字封面
     */
    private void setCoverView(CategoryFile book){
        try {
            mCoverImgView.setVisibility(View.GONE);
            mTextlayout.setVisibility(View.VISIBLE);
            setVerticalBookName(book);
            mBookNameHorTv.setVisibility(View.GONE);

            mCoverIv.setVisibility(View.GONE);
            mBookNameVerTv.setVisibility(View.VISIBLE);
            mCopyrightTv.setText(book.bookCopyRight);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The parent check stops a repeated call from adding the view twice, which
        // ViewGroup.addView rejects for a child that already has a parent.
        if (viewGroup != null && getParent() == null) {
            viewGroup.addView(this);
        }
    }
    /**
     * 横向显示书名
     */
    private void setHorizonBookName(CategoryFile book) {
        // A null bookName throws here; setCoverUIDisplay catches that and shows the text cover
        // instead.
        String BookName = book.bookName;
        mBookNameHorTv.setVisibility(View.VISIBLE);
        int bookNameLen = BookName.length();
        // Up to 10 chars fit on one line and the second line is hidden.
        if (bookNameLen <= 10) {
            mBookNameHorTv.setText(book.bookName);
            mBookNameHorSubTv.setVisibility(View.GONE);
        } else if (bookNameLen <= 20) {
            // From 11 to 20 chars the title is split in half, with the extra char on the second
            // line: 15 chars give 7 and 8.
            int firstLineLen = bookNameLen/2;
            String firstLineStr = BookName.substring(0, firstLineLen);
            mBookNameHorTv.setText(firstLineStr);
            mBookNameHorSubTv.setVisibility(View.VISIBLE);
            String secondLineStr = BookName.substring(firstLineLen, bookNameLen);
            mBookNameHorSubTv.setText(secondLineStr);
        } else {
            // Over 20 chars the first line takes 10 and the second line takes all the rest, e.g.
            // 26 chars give 10 and 16.
            String firstLineStr = BookName.substring(0, 10);
            mBookNameHorTv.setText(firstLineStr);
            mBookNameHorSubTv.setVisibility(View.VISIBLE);
            String secondLineStr = BookName.substring(10, BookName.length());
            mBookNameHorSubTv.setText(secondLineStr);
        }
    }

    /**
     * 竖向显示书名
     */
    private void setVerticalBookName(CategoryFile book) {
        String BookName = book.bookName;
        int bookNameLen = BookName.length();
        // The one-line and halving rules match setHorizonBookName, but the end-dots view is also
        // switched on or off.
        if (bookNameLen <= 10) {
            mBookNameVerTv.setText(book.bookName);
            mBookNameVerSubTv.setVisibility(View.GONE);
            mBookNameVerSubEndTv.setVisibility(View.GONE);
        } else if (bookNameLen <= 20) {
            int firsVerLineLen = bookNameLen/2;
            String firstLineStr = BookName.substring(0, firsVerLineLen);
            mBookNameVerTv.setText(firstLineStr);
            mBookNameVerSubTv.setVisibility(View.VISIBLE);
            mBookNameVerSubEndTv.setVisibility(View.GONE);
            String secondLineStr = BookName.substring(firsVerLineLen, bookNameLen);
            mBookNameVerSubTv.setText(secondLineStr);
        } else {
            // Over 20 chars only chars 10 to 19 go in the second column and the rest is dropped,
            // with the dots view shown instead: 26 chars show 10, then 10, then the dots.
            String firstLineStr = BookName.substring(0, 10);
            mBookNameVerTv.setText(firstLineStr);
            mBookNameVerSubTv.setVisibility(View.VISIBLE);
            mBookNameVerSubEndTv.setVisibility(View.VISIBLE);
            String secondLineStr = BookName.substring(10, 20);
            mBookNameVerSubTv.setText(secondLineStr);
        }
    }

    /**
     * 移除封面
     */
    public void removeCover() {
        // Does nothing until setCoverUIDisplay has supplied a container.
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    /**
     * Returns true on every path, including after a caught failure, so the result does not tell
     * which cover was shown.
     */
    public boolean setCoverUIDisplay(CategoryFile book, ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        try {
            //取一张图片，创建一个指定宽高的新图片
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub_cover_bg);
            Bitmap bit = Bitmap.createScaledBitmap(bmp, DensityUtil.getScreenWidth(mContext), DensityUtil.getScreenHeight(mContext), false);
            //通过BitmapDrawable
            BitmapDrawable bd= new BitmapDrawable(bit);
            //最后通过setBackground()方法把BitmapDrawable对象传进去就可以了
            mTextlayout.setBackground(bd);

            mAuthorTv.setText(book.bookAuthor);
            // A null, empty or nonexistent cover path selects the text cover.
            if (TextUtils.isEmpty(book.bookCover) || !new File(book.bookCover).exists()) {
                //生成文字封面图片
                setCoverView(book);
                return true;
            }
            //加载封面图片
            Bitmap bitmap = BitmapFactory.decodeFile(book.bookCover);
            //宽为屏幕一半，高按520:700的比例
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCoverIv.getLayoutParams();
            // The ImageView's params are assumed to be RelativeLayout params. On a 1080 px wide
            // screen this gives width 540 and height 540*700/520 = 726 after integer division.
            params.width=getMetrics(mContext).widthPixels/2;
            params.height=params.width*700/520;
            mCoverIv.setLayoutParams(params);

            mCoverIv.setImageBitmap(bitmap);

            setHorizonBookName(book);
            // Hides the vertical-title widgets that an earlier text cover may have shown, since
            // the same view can be reused for another book.
            mBookNameVerSubTv.setVisibility(View.GONE);
            mBookNameVerSubEndTv.setVisibility(View.GONE);
            mCoverIv.setVisibility(View.VISIBLE);
            mBookNameVerTv.setVisibility(View.GONE);
            mCopyrightTv.setText(book.bookCopyRight);
            if (this.viewGroup != null && getParent() == null) {
                this.viewGroup.addView(this);
            }
            return true;
        }  catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
        setCoverView(book);
        return true;
    }

    /**
     * Visibility is applied only while clickable is true.
     */
    public void setViewStatus(int visibility, int percentage) {
        if (!clickable) {
            return;
        } else {
            setVisibility(visibility);
        }
    }

}

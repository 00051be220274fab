package com.ixlefen;

import com.peltario.txtreader.lib.view.TxtReaderView;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

/**
 * What the txt reader hands ReaderManager.initReader when it opens a book.
 */
public class ReaderInitParams {
    public String bookId;
    public String bookTitle;
    public String bookCategory;
    public String extraInfo;
    public String sourceBookId;
    public String enSource;
    public boolean isPurchased;
    public boolean isVipReader;
    public int bookType;
    public int chapterIndex;
    public int sourceIndex;
    public boolean isSubscribed;
    public boolean isTrial;
    public boolean noBuyRequired;
    public boolean isOfflineBook;
    public TxtReaderView readerView;
    public boolean showVipGuide;
    public int preloadCount;
    public boolean hasPreload;
    public ReaderOtherIntentParam intentParam;
    public boolean useVoucher;
}

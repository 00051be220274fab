package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BatchResponse.Batch;
import com.sollalix.zhuishushenqi.model.UnitePayProductsModel;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * What the chapter buy page knows: the book and chapter it was opened for (from the intent), the
 * balances and prices that the buy presenter fetched, and the batch the user picked. The page and
 * its presenter share one instance.
 */
public class BookData {

    // ---- the book and chapter, from the intent ----
    public String bookId;
    public String bookTitle;
    public String tocId;
    public String chapterId;
    public String chapterName;
    public int chapterIndex;
    public int chapterCount;
    public int currentChapterNumber;
    public int currentChapterOrder;
    public int totalChapterNumber;
    public int remainChapterCount;
    public int remainingChapterCount;
    public int buyType;
    public int buySense;
    public String whereFrom;
    public String clickSource;
    public String sourceTag;
    public boolean needPay;
    public boolean canUseFreeBuy;
    public boolean serial;
    public boolean questionUser;
    public boolean notQuestionOrAnswerUser;
    public boolean allowFree;
    public boolean monthlyBook;
    public boolean bookIsMonthly;
    public boolean singleBuy;
    public boolean singleChapter;
    public boolean newUser;
    public BookInfoDecorator bookInfoDecorator;

    // ---- balances and prices ----
    public int balance;
    public int coinBalance;
    public int cornBalance;
    public int voucherBalance;
    public boolean allowVoucher;
    public boolean enoughBalance;
    public int lackAmount;
    public int price;
    public int payPrice;
    public int realPrice;
    public float priceDiscount;
    public boolean discountEnabled;
    public boolean hasDiscount;
    public boolean noCharge;
    public String eventDesc;
    public int payMode;
    public int levelType;
    public UnitePayProductsModel payProducts;
    public UnitePayProductsModel rechargeProducts;

    // ---- the user's choice and the page state ----
    public Batch batchItem;
    public int batchIndex;
    public String selectedBatchId;
    public boolean subPageShowing;
    public boolean subPageShown;
    public boolean checkPending;
    public boolean detached;
}

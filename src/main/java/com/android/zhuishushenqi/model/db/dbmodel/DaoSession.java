package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one Dao of each entity that DaoMaster registers, sharing one identity scope per session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountInfoDaoConfig;
    private final DaoConfig audioHistoryRecordDaoConfig;
    private final DaoConfig audioReaderHistoryRecordDaoConfig;
    private final DaoConfig bookCityInfoDaoConfig;
    private final DaoConfig bookCityTabsInfoDaoConfig;
    private final DaoConfig bookClickRecordDaoConfig;
    private final DaoConfig bookDlRecordDaoConfig;
    private final DaoConfig bookFileDaoConfig;
    private final DaoConfig bookHelpQuestionIdsDaoConfig;
    private final DaoConfig bookListRecordDaoConfig;
    private final DaoConfig bookNetReadRecordDaoConfig;
    private final DaoConfig bookReadExposureRecordDaoConfig;
    private final DaoConfig bookReadRecordDaoConfig;
    private final DaoConfig bookRecordV3DaoConfig;
    private final DaoConfig bookSubRecordDaoConfig;
    private final DaoConfig bookSyncRecordDaoConfig;
    private final DaoConfig bookTopicEnterRecordDaoConfig;
    private final DaoConfig bookUnSubRecordDaoConfig;
    private final DaoConfig bookVisitRecordDaoConfig;
    private final DaoConfig cloudReadRecordDaoConfig;
    private final DaoConfig coinReadChapterRecordDaoConfig;
    private final DaoConfig directAdShowBeanDaoConfig;
    private final DaoConfig dnsCacheRecordDaoConfig;
    private final DaoConfig downModelRecordDaoConfig;
    private final DaoConfig downStateInfoDaoConfig;
    private final DaoConfig downloadChapterInfoDaoConfig;
    private final DaoConfig downloadItemDaoConfig;
    private final DaoConfig downloadItemInfoDaoConfig;
    private final DaoConfig downloadStatusRecordDaoConfig;
    private final DaoConfig errorModelDaoConfig;
    private final DaoConfig followRecordDaoConfig;
    private final DaoConfig gameGiftRecordDaoConfig;
    private final DaoConfig introGameInfoDaoConfig;
    private final DaoConfig mixTocRecordDaoConfig;
    private final DaoConfig postAgreeRecordDaoConfig;
    private final DaoConfig postUsefulRecordDaoConfig;
    private final DaoConfig readHistoryInfoDaoConfig;
    private final DaoConfig retweenRecordDaoConfig;
    private final DaoConfig sourceRecordDaoConfig;
    private final DaoConfig sourceWebReadRecordDaoConfig;
    private final DaoConfig splashRecordDaoConfig;
    private final DaoConfig syncAccountDaoConfig;
    private final DaoConfig tocReadRecordDaoConfig;
    private final DaoConfig tweetCacheDaoConfig;
    private final DaoConfig voteRecordDaoConfig;
    private final DaoConfig xunFeiCurrentBeanDaoConfig;

    private final AccountInfoDao accountInfoDao;
    private final AudioHistoryRecordDao audioHistoryRecordDao;
    private final AudioReaderHistoryRecordDao audioReaderHistoryRecordDao;
    private final BookCityInfoDao bookCityInfoDao;
    private final BookCityTabsInfoDao bookCityTabsInfoDao;
    private final BookClickRecordDao bookClickRecordDao;
    private final BookDlRecordDao bookDlRecordDao;
    private final BookFileDao bookFileDao;
    private final BookHelpQuestionIdsDao bookHelpQuestionIdsDao;
    private final BookListRecordDao bookListRecordDao;
    private final BookNetReadRecordDao bookNetReadRecordDao;
    private final BookReadExposureRecordDao bookReadExposureRecordDao;
    private final BookReadRecordDao bookReadRecordDao;
    private final BookRecordV3Dao bookRecordV3Dao;
    private final BookSubRecordDao bookSubRecordDao;
    private final BookSyncRecordDao bookSyncRecordDao;
    private final BookTopicEnterRecordDao bookTopicEnterRecordDao;
    private final BookUnSubRecordDao bookUnSubRecordDao;
    private final BookVisitRecordDao bookVisitRecordDao;
    private final CloudReadRecordDao cloudReadRecordDao;
    private final CoinReadChapterRecordDao coinReadChapterRecordDao;
    private final DirectAdShowBeanDao directAdShowBeanDao;
    private final DnsCacheRecordDao dnsCacheRecordDao;
    private final DownModelRecordDao downModelRecordDao;
    private final DownStateInfoDao downStateInfoDao;
    private final DownloadChapterInfoDao downloadChapterInfoDao;
    private final DownloadItemDao downloadItemDao;
    private final DownloadItemInfoDao downloadItemInfoDao;
    private final DownloadStatusRecordDao downloadStatusRecordDao;
    private final ErrorModelDao errorModelDao;
    private final FollowRecordDao followRecordDao;
    private final GameGiftRecordDao gameGiftRecordDao;
    private final IntroGameInfoDao introGameInfoDao;
    private final MixTocRecordDao mixTocRecordDao;
    private final PostAgreeRecordDao postAgreeRecordDao;
    private final PostUsefulRecordDao postUsefulRecordDao;
    private final ReadHistoryInfoDao readHistoryInfoDao;
    private final RetweenRecordDao retweenRecordDao;
    private final SourceRecordDao sourceRecordDao;
    private final SourceWebReadRecordDao sourceWebReadRecordDao;
    private final SplashRecordDao splashRecordDao;
    private final SyncAccountDao syncAccountDao;
    private final TocReadRecordDao tocReadRecordDao;
    private final TweetCacheDao tweetCacheDao;
    private final VoteRecordDao voteRecordDao;
    private final XunFeiCurrentBeanDao xunFeiCurrentBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        accountInfoDaoConfig = daoConfigMap.get(AccountInfoDao.class).clone();
        accountInfoDaoConfig.initIdentityScope(type);

        audioHistoryRecordDaoConfig = daoConfigMap.get(AudioHistoryRecordDao.class).clone();
        audioHistoryRecordDaoConfig.initIdentityScope(type);

        audioReaderHistoryRecordDaoConfig = daoConfigMap.get(AudioReaderHistoryRecordDao.class).clone();
        audioReaderHistoryRecordDaoConfig.initIdentityScope(type);

        bookCityInfoDaoConfig = daoConfigMap.get(BookCityInfoDao.class).clone();
        bookCityInfoDaoConfig.initIdentityScope(type);

        bookCityTabsInfoDaoConfig = daoConfigMap.get(BookCityTabsInfoDao.class).clone();
        bookCityTabsInfoDaoConfig.initIdentityScope(type);

        bookClickRecordDaoConfig = daoConfigMap.get(BookClickRecordDao.class).clone();
        bookClickRecordDaoConfig.initIdentityScope(type);

        bookDlRecordDaoConfig = daoConfigMap.get(BookDlRecordDao.class).clone();
        bookDlRecordDaoConfig.initIdentityScope(type);

        bookFileDaoConfig = daoConfigMap.get(BookFileDao.class).clone();
        bookFileDaoConfig.initIdentityScope(type);

        bookHelpQuestionIdsDaoConfig = daoConfigMap.get(BookHelpQuestionIdsDao.class).clone();
        bookHelpQuestionIdsDaoConfig.initIdentityScope(type);

        bookListRecordDaoConfig = daoConfigMap.get(BookListRecordDao.class).clone();
        bookListRecordDaoConfig.initIdentityScope(type);

        bookNetReadRecordDaoConfig = daoConfigMap.get(BookNetReadRecordDao.class).clone();
        bookNetReadRecordDaoConfig.initIdentityScope(type);

        bookReadExposureRecordDaoConfig = daoConfigMap.get(BookReadExposureRecordDao.class).clone();
        bookReadExposureRecordDaoConfig.initIdentityScope(type);

        bookReadRecordDaoConfig = daoConfigMap.get(BookReadRecordDao.class).clone();
        bookReadRecordDaoConfig.initIdentityScope(type);

        bookRecordV3DaoConfig = daoConfigMap.get(BookRecordV3Dao.class).clone();
        bookRecordV3DaoConfig.initIdentityScope(type);

        bookSubRecordDaoConfig = daoConfigMap.get(BookSubRecordDao.class).clone();
        bookSubRecordDaoConfig.initIdentityScope(type);

        bookSyncRecordDaoConfig = daoConfigMap.get(BookSyncRecordDao.class).clone();
        bookSyncRecordDaoConfig.initIdentityScope(type);

        bookTopicEnterRecordDaoConfig = daoConfigMap.get(BookTopicEnterRecordDao.class).clone();
        bookTopicEnterRecordDaoConfig.initIdentityScope(type);

        bookUnSubRecordDaoConfig = daoConfigMap.get(BookUnSubRecordDao.class).clone();
        bookUnSubRecordDaoConfig.initIdentityScope(type);

        bookVisitRecordDaoConfig = daoConfigMap.get(BookVisitRecordDao.class).clone();
        bookVisitRecordDaoConfig.initIdentityScope(type);

        cloudReadRecordDaoConfig = daoConfigMap.get(CloudReadRecordDao.class).clone();
        cloudReadRecordDaoConfig.initIdentityScope(type);

        coinReadChapterRecordDaoConfig = daoConfigMap.get(CoinReadChapterRecordDao.class).clone();
        coinReadChapterRecordDaoConfig.initIdentityScope(type);

        directAdShowBeanDaoConfig = daoConfigMap.get(DirectAdShowBeanDao.class).clone();
        directAdShowBeanDaoConfig.initIdentityScope(type);

        dnsCacheRecordDaoConfig = daoConfigMap.get(DnsCacheRecordDao.class).clone();
        dnsCacheRecordDaoConfig.initIdentityScope(type);

        downModelRecordDaoConfig = daoConfigMap.get(DownModelRecordDao.class).clone();
        downModelRecordDaoConfig.initIdentityScope(type);

        downStateInfoDaoConfig = daoConfigMap.get(DownStateInfoDao.class).clone();
        downStateInfoDaoConfig.initIdentityScope(type);

        downloadChapterInfoDaoConfig = daoConfigMap.get(DownloadChapterInfoDao.class).clone();
        downloadChapterInfoDaoConfig.initIdentityScope(type);

        downloadItemDaoConfig = daoConfigMap.get(DownloadItemDao.class).clone();
        downloadItemDaoConfig.initIdentityScope(type);

        downloadItemInfoDaoConfig = daoConfigMap.get(DownloadItemInfoDao.class).clone();
        downloadItemInfoDaoConfig.initIdentityScope(type);

        downloadStatusRecordDaoConfig = daoConfigMap.get(DownloadStatusRecordDao.class).clone();
        downloadStatusRecordDaoConfig.initIdentityScope(type);

        errorModelDaoConfig = daoConfigMap.get(ErrorModelDao.class).clone();
        errorModelDaoConfig.initIdentityScope(type);

        followRecordDaoConfig = daoConfigMap.get(FollowRecordDao.class).clone();
        followRecordDaoConfig.initIdentityScope(type);

        gameGiftRecordDaoConfig = daoConfigMap.get(GameGiftRecordDao.class).clone();
        gameGiftRecordDaoConfig.initIdentityScope(type);

        introGameInfoDaoConfig = daoConfigMap.get(IntroGameInfoDao.class).clone();
        introGameInfoDaoConfig.initIdentityScope(type);

        mixTocRecordDaoConfig = daoConfigMap.get(MixTocRecordDao.class).clone();
        mixTocRecordDaoConfig.initIdentityScope(type);

        postAgreeRecordDaoConfig = daoConfigMap.get(PostAgreeRecordDao.class).clone();
        postAgreeRecordDaoConfig.initIdentityScope(type);

        postUsefulRecordDaoConfig = daoConfigMap.get(PostUsefulRecordDao.class).clone();
        postUsefulRecordDaoConfig.initIdentityScope(type);

        readHistoryInfoDaoConfig = daoConfigMap.get(ReadHistoryInfoDao.class).clone();
        readHistoryInfoDaoConfig.initIdentityScope(type);

        retweenRecordDaoConfig = daoConfigMap.get(RetweenRecordDao.class).clone();
        retweenRecordDaoConfig.initIdentityScope(type);

        sourceRecordDaoConfig = daoConfigMap.get(SourceRecordDao.class).clone();
        sourceRecordDaoConfig.initIdentityScope(type);

        sourceWebReadRecordDaoConfig = daoConfigMap.get(SourceWebReadRecordDao.class).clone();
        sourceWebReadRecordDaoConfig.initIdentityScope(type);

        splashRecordDaoConfig = daoConfigMap.get(SplashRecordDao.class).clone();
        splashRecordDaoConfig.initIdentityScope(type);

        syncAccountDaoConfig = daoConfigMap.get(SyncAccountDao.class).clone();
        syncAccountDaoConfig.initIdentityScope(type);

        tocReadRecordDaoConfig = daoConfigMap.get(TocReadRecordDao.class).clone();
        tocReadRecordDaoConfig.initIdentityScope(type);

        tweetCacheDaoConfig = daoConfigMap.get(TweetCacheDao.class).clone();
        tweetCacheDaoConfig.initIdentityScope(type);

        voteRecordDaoConfig = daoConfigMap.get(VoteRecordDao.class).clone();
        voteRecordDaoConfig.initIdentityScope(type);

        xunFeiCurrentBeanDaoConfig = daoConfigMap.get(XunFeiCurrentBeanDao.class).clone();
        xunFeiCurrentBeanDaoConfig.initIdentityScope(type);

        accountInfoDao = new AccountInfoDao(accountInfoDaoConfig, this);
        audioHistoryRecordDao = new AudioHistoryRecordDao(audioHistoryRecordDaoConfig, this);
        audioReaderHistoryRecordDao = new AudioReaderHistoryRecordDao(audioReaderHistoryRecordDaoConfig, this);
        bookCityInfoDao = new BookCityInfoDao(bookCityInfoDaoConfig, this);
        bookCityTabsInfoDao = new BookCityTabsInfoDao(bookCityTabsInfoDaoConfig, this);
        bookClickRecordDao = new BookClickRecordDao(bookClickRecordDaoConfig, this);
        bookDlRecordDao = new BookDlRecordDao(bookDlRecordDaoConfig, this);
        bookFileDao = new BookFileDao(bookFileDaoConfig, this);
        bookHelpQuestionIdsDao = new BookHelpQuestionIdsDao(bookHelpQuestionIdsDaoConfig, this);
        bookListRecordDao = new BookListRecordDao(bookListRecordDaoConfig, this);
        bookNetReadRecordDao = new BookNetReadRecordDao(bookNetReadRecordDaoConfig, this);
        bookReadExposureRecordDao = new BookReadExposureRecordDao(bookReadExposureRecordDaoConfig, this);
        bookReadRecordDao = new BookReadRecordDao(bookReadRecordDaoConfig, this);
        bookRecordV3Dao = new BookRecordV3Dao(bookRecordV3DaoConfig, this);
        bookSubRecordDao = new BookSubRecordDao(bookSubRecordDaoConfig, this);
        bookSyncRecordDao = new BookSyncRecordDao(bookSyncRecordDaoConfig, this);
        bookTopicEnterRecordDao = new BookTopicEnterRecordDao(bookTopicEnterRecordDaoConfig, this);
        bookUnSubRecordDao = new BookUnSubRecordDao(bookUnSubRecordDaoConfig, this);
        bookVisitRecordDao = new BookVisitRecordDao(bookVisitRecordDaoConfig, this);
        cloudReadRecordDao = new CloudReadRecordDao(cloudReadRecordDaoConfig, this);
        coinReadChapterRecordDao = new CoinReadChapterRecordDao(coinReadChapterRecordDaoConfig, this);
        directAdShowBeanDao = new DirectAdShowBeanDao(directAdShowBeanDaoConfig, this);
        dnsCacheRecordDao = new DnsCacheRecordDao(dnsCacheRecordDaoConfig, this);
        downModelRecordDao = new DownModelRecordDao(downModelRecordDaoConfig, this);
        downStateInfoDao = new DownStateInfoDao(downStateInfoDaoConfig, this);
        downloadChapterInfoDao = new DownloadChapterInfoDao(downloadChapterInfoDaoConfig, this);
        downloadItemDao = new DownloadItemDao(downloadItemDaoConfig, this);
        downloadItemInfoDao = new DownloadItemInfoDao(downloadItemInfoDaoConfig, this);
        downloadStatusRecordDao = new DownloadStatusRecordDao(downloadStatusRecordDaoConfig, this);
        errorModelDao = new ErrorModelDao(errorModelDaoConfig, this);
        followRecordDao = new FollowRecordDao(followRecordDaoConfig, this);
        gameGiftRecordDao = new GameGiftRecordDao(gameGiftRecordDaoConfig, this);
        introGameInfoDao = new IntroGameInfoDao(introGameInfoDaoConfig, this);
        mixTocRecordDao = new MixTocRecordDao(mixTocRecordDaoConfig, this);
        postAgreeRecordDao = new PostAgreeRecordDao(postAgreeRecordDaoConfig, this);
        postUsefulRecordDao = new PostUsefulRecordDao(postUsefulRecordDaoConfig, this);
        readHistoryInfoDao = new ReadHistoryInfoDao(readHistoryInfoDaoConfig, this);
        retweenRecordDao = new RetweenRecordDao(retweenRecordDaoConfig, this);
        sourceRecordDao = new SourceRecordDao(sourceRecordDaoConfig, this);
        sourceWebReadRecordDao = new SourceWebReadRecordDao(sourceWebReadRecordDaoConfig, this);
        splashRecordDao = new SplashRecordDao(splashRecordDaoConfig, this);
        syncAccountDao = new SyncAccountDao(syncAccountDaoConfig, this);
        tocReadRecordDao = new TocReadRecordDao(tocReadRecordDaoConfig, this);
        tweetCacheDao = new TweetCacheDao(tweetCacheDaoConfig, this);
        voteRecordDao = new VoteRecordDao(voteRecordDaoConfig, this);
        xunFeiCurrentBeanDao = new XunFeiCurrentBeanDao(xunFeiCurrentBeanDaoConfig, this);

        registerDao(AccountInfo.class, accountInfoDao);
        registerDao(AudioHistoryRecord.class, audioHistoryRecordDao);
        registerDao(AudioReaderHistoryRecord.class, audioReaderHistoryRecordDao);
        registerDao(BookCityInfo.class, bookCityInfoDao);
        registerDao(BookCityTabsInfo.class, bookCityTabsInfoDao);
        registerDao(BookClickRecord.class, bookClickRecordDao);
        registerDao(BookDlRecord.class, bookDlRecordDao);
        registerDao(BookFile.class, bookFileDao);
        registerDao(BookHelpQuestionIds.class, bookHelpQuestionIdsDao);
        registerDao(BookListRecord.class, bookListRecordDao);
        registerDao(BookNetReadRecord.class, bookNetReadRecordDao);
        registerDao(BookReadExposureRecord.class, bookReadExposureRecordDao);
        registerDao(BookReadRecord.class, bookReadRecordDao);
        registerDao(BookRecordV3.class, bookRecordV3Dao);
        registerDao(BookSubRecord.class, bookSubRecordDao);
        registerDao(BookSyncRecord.class, bookSyncRecordDao);
        registerDao(BookTopicEnterRecord.class, bookTopicEnterRecordDao);
        registerDao(BookUnSubRecord.class, bookUnSubRecordDao);
        registerDao(BookVisitRecord.class, bookVisitRecordDao);
        registerDao(CloudReadRecord.class, cloudReadRecordDao);
        registerDao(CoinReadChapterRecord.class, coinReadChapterRecordDao);
        registerDao(DirectAdShowBean.class, directAdShowBeanDao);
        registerDao(DnsCacheRecord.class, dnsCacheRecordDao);
        registerDao(DownModelRecord.class, downModelRecordDao);
        registerDao(DownStateInfo.class, downStateInfoDao);
        registerDao(DownloadChapterInfo.class, downloadChapterInfoDao);
        registerDao(DownloadItem.class, downloadItemDao);
        registerDao(DownloadItemInfo.class, downloadItemInfoDao);
        registerDao(DownloadStatusRecord.class, downloadStatusRecordDao);
        registerDao(ErrorModel.class, errorModelDao);
        registerDao(FollowRecord.class, followRecordDao);
        registerDao(GameGiftRecord.class, gameGiftRecordDao);
        registerDao(IntroGameInfo.class, introGameInfoDao);
        registerDao(MixTocRecord.class, mixTocRecordDao);
        registerDao(PostAgreeRecord.class, postAgreeRecordDao);
        registerDao(PostUsefulRecord.class, postUsefulRecordDao);
        registerDao(ReadHistoryInfo.class, readHistoryInfoDao);
        registerDao(RetweenRecord.class, retweenRecordDao);
        registerDao(SourceRecord.class, sourceRecordDao);
        registerDao(SourceWebReadRecord.class, sourceWebReadRecordDao);
        registerDao(SplashRecord.class, splashRecordDao);
        registerDao(SyncAccount.class, syncAccountDao);
        registerDao(TocReadRecord.class, tocReadRecordDao);
        registerDao(TweetCache.class, tweetCacheDao);
        registerDao(VoteRecord.class, voteRecordDao);
        registerDao(XunFeiCurrentBean.class, xunFeiCurrentBeanDao);
    }

    public void clear() {
        accountInfoDaoConfig.clearIdentityScope();
        audioHistoryRecordDaoConfig.clearIdentityScope();
        audioReaderHistoryRecordDaoConfig.clearIdentityScope();
        bookCityInfoDaoConfig.clearIdentityScope();
        bookCityTabsInfoDaoConfig.clearIdentityScope();
        bookClickRecordDaoConfig.clearIdentityScope();
        bookDlRecordDaoConfig.clearIdentityScope();
        bookFileDaoConfig.clearIdentityScope();
        bookHelpQuestionIdsDaoConfig.clearIdentityScope();
        bookListRecordDaoConfig.clearIdentityScope();
        bookNetReadRecordDaoConfig.clearIdentityScope();
        bookReadExposureRecordDaoConfig.clearIdentityScope();
        bookReadRecordDaoConfig.clearIdentityScope();
        bookRecordV3DaoConfig.clearIdentityScope();
        bookSubRecordDaoConfig.clearIdentityScope();
        bookSyncRecordDaoConfig.clearIdentityScope();
        bookTopicEnterRecordDaoConfig.clearIdentityScope();
        bookUnSubRecordDaoConfig.clearIdentityScope();
        bookVisitRecordDaoConfig.clearIdentityScope();
        cloudReadRecordDaoConfig.clearIdentityScope();
        coinReadChapterRecordDaoConfig.clearIdentityScope();
        directAdShowBeanDaoConfig.clearIdentityScope();
        dnsCacheRecordDaoConfig.clearIdentityScope();
        downModelRecordDaoConfig.clearIdentityScope();
        downStateInfoDaoConfig.clearIdentityScope();
        downloadChapterInfoDaoConfig.clearIdentityScope();
        downloadItemDaoConfig.clearIdentityScope();
        downloadItemInfoDaoConfig.clearIdentityScope();
        downloadStatusRecordDaoConfig.clearIdentityScope();
        errorModelDaoConfig.clearIdentityScope();
        followRecordDaoConfig.clearIdentityScope();
        gameGiftRecordDaoConfig.clearIdentityScope();
        introGameInfoDaoConfig.clearIdentityScope();
        mixTocRecordDaoConfig.clearIdentityScope();
        postAgreeRecordDaoConfig.clearIdentityScope();
        postUsefulRecordDaoConfig.clearIdentityScope();
        readHistoryInfoDaoConfig.clearIdentityScope();
        retweenRecordDaoConfig.clearIdentityScope();
        sourceRecordDaoConfig.clearIdentityScope();
        sourceWebReadRecordDaoConfig.clearIdentityScope();
        splashRecordDaoConfig.clearIdentityScope();
        syncAccountDaoConfig.clearIdentityScope();
        tocReadRecordDaoConfig.clearIdentityScope();
        tweetCacheDaoConfig.clearIdentityScope();
        voteRecordDaoConfig.clearIdentityScope();
        xunFeiCurrentBeanDaoConfig.clearIdentityScope();
    }

    public AccountInfoDao getAccountInfoDao() {
        return accountInfoDao;
    }

    public AudioHistoryRecordDao getAudioHistoryRecordDao() {
        return audioHistoryRecordDao;
    }

    public AudioReaderHistoryRecordDao getAudioReaderHistoryRecordDao() {
        return audioReaderHistoryRecordDao;
    }

    public BookCityInfoDao getBookCityInfoDao() {
        return bookCityInfoDao;
    }

    public BookCityTabsInfoDao getBookCityTabsInfoDao() {
        return bookCityTabsInfoDao;
    }

    public BookClickRecordDao getBookClickRecordDao() {
        return bookClickRecordDao;
    }

    public BookDlRecordDao getBookDlRecordDao() {
        return bookDlRecordDao;
    }

    public BookFileDao getBookFileDao() {
        return bookFileDao;
    }

    public BookHelpQuestionIdsDao getBookHelpQuestionIdsDao() {
        return bookHelpQuestionIdsDao;
    }

    public BookListRecordDao getBookListRecordDao() {
        return bookListRecordDao;
    }

    public BookNetReadRecordDao getBookNetReadRecordDao() {
        return bookNetReadRecordDao;
    }

    public BookReadExposureRecordDao getBookReadExposureRecordDao() {
        return bookReadExposureRecordDao;
    }

    public BookReadRecordDao getBookReadRecordDao() {
        return bookReadRecordDao;
    }

    public BookRecordV3Dao getBookRecordV3Dao() {
        return bookRecordV3Dao;
    }

    public BookSubRecordDao getBookSubRecordDao() {
        return bookSubRecordDao;
    }

    public BookSyncRecordDao getBookSyncRecordDao() {
        return bookSyncRecordDao;
    }

    public BookTopicEnterRecordDao getBookTopicEnterRecordDao() {
        return bookTopicEnterRecordDao;
    }

    public BookUnSubRecordDao getBookUnSubRecordDao() {
        return bookUnSubRecordDao;
    }

    public BookVisitRecordDao getBookVisitRecordDao() {
        return bookVisitRecordDao;
    }

    public CloudReadRecordDao getCloudReadRecordDao() {
        return cloudReadRecordDao;
    }

    public CoinReadChapterRecordDao getCoinReadChapterRecordDao() {
        return coinReadChapterRecordDao;
    }

    public DirectAdShowBeanDao getDirectAdShowBeanDao() {
        return directAdShowBeanDao;
    }

    public DnsCacheRecordDao getDnsCacheRecordDao() {
        return dnsCacheRecordDao;
    }

    public DownModelRecordDao getDownModelRecordDao() {
        return downModelRecordDao;
    }

    public DownStateInfoDao getDownStateInfoDao() {
        return downStateInfoDao;
    }

    public DownloadChapterInfoDao getDownloadChapterInfoDao() {
        return downloadChapterInfoDao;
    }

    public DownloadItemDao getDownloadItemDao() {
        return downloadItemDao;
    }

    public DownloadItemInfoDao getDownloadItemInfoDao() {
        return downloadItemInfoDao;
    }

    public DownloadStatusRecordDao getDownloadStatusRecordDao() {
        return downloadStatusRecordDao;
    }

    public ErrorModelDao getErrorModelDao() {
        return errorModelDao;
    }

    public FollowRecordDao getFollowRecordDao() {
        return followRecordDao;
    }

    public GameGiftRecordDao getGameGiftRecordDao() {
        return gameGiftRecordDao;
    }

    public IntroGameInfoDao getIntroGameInfoDao() {
        return introGameInfoDao;
    }

    public MixTocRecordDao getMixTocRecordDao() {
        return mixTocRecordDao;
    }

    public PostAgreeRecordDao getPostAgreeRecordDao() {
        return postAgreeRecordDao;
    }

    public PostUsefulRecordDao getPostUsefulRecordDao() {
        return postUsefulRecordDao;
    }

    public ReadHistoryInfoDao getReadHistoryInfoDao() {
        return readHistoryInfoDao;
    }

    public RetweenRecordDao getRetweenRecordDao() {
        return retweenRecordDao;
    }

    public SourceRecordDao getSourceRecordDao() {
        return sourceRecordDao;
    }

    public SourceWebReadRecordDao getSourceWebReadRecordDao() {
        return sourceWebReadRecordDao;
    }

    public SplashRecordDao getSplashRecordDao() {
        return splashRecordDao;
    }

    public SyncAccountDao getSyncAccountDao() {
        return syncAccountDao;
    }

    public TocReadRecordDao getTocReadRecordDao() {
        return tocReadRecordDao;
    }

    public TweetCacheDao getTweetCacheDao() {
        return tweetCacheDao;
    }

    public VoteRecordDao getVoteRecordDao() {
        return voteRecordDao;
    }

    public XunFeiCurrentBeanDao getXunFeiCurrentBeanDao() {
        return xunFeiCurrentBeanDao;
    }
}

/*
 * Turns a book-city page description, which is a list of node beans, into a flat list of
 * MultiItemEntity rows, each tagged with a numeric item type. transformNativePageData walks the
 * nodes in order and picks a handler by which collection of a node is non-empty. Books and ads are
 * then split further by the node's data-type string. Every book handler reads and grows one shared
 * haveShowedBookIdList, so the order of the nodes decides which books later rows avoid. The pick
 * helpers choose books using that list and the TagCache tags, and fall back to leading books or to
 * the whole source when too few qualify. buildUserInfoJson stands apart and joins account, device
 * and preference values into one JSON-like string.
 */
package com.ixlefen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.model.homebookcity.BookVideosBean;
import com.sollalix.zhuishushenqi.model.homebookcity.VideoBean;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.AdvBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookAnswerBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNativePageBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookListBean;
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookReviewBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every member is static and the only field is TAG. Callers pass in both the output list and the
 * seen-ID list, and the methods append to both.
 */
public class DataTransformHelper {

	public static String TAG = "DataTransformHelper";

	/**
	 * Only a node whose data type is exactly "bookreview" adds rows. It adds at most three review
	 * items, and each one carries the node's id and title.
	 */
	public static void addBookReviews(BookCityNodeDataBean node, List<MultiItemEntity> data){
		if (!"bookreview".equals(node.getDataType())){
			Logger4.logWarn(TAG, "bookReview Transform and add To List failed: no type matched");
			return;
		}
		List<BookReviewBean> reviewBeans= takeFirst(node.getPost(), 3);
		int size1 = reviewBeans.size();
		for (int i = 0; i < size1; i++) {
			BookReviewBean review = reviewBeans.get(i);
			ReviewItem reviewItem = new ReviewItem();
			reviewItem.setId(node.get_id());
			reviewItem.setTitle(node.getTitle());
			reviewItem.setReview(review);
			// Count works as a bit set. Every item starts at 2 and the first also gets bit 1, so
			// the first review holds 3 and the ones after it hold 2.
			reviewItem.setItemType(66);
			reviewItem.setCount(2);
			if(i==0)
				reviewItem.setCount(reviewItem.getCount() | 1);
			data.add(reviewItem);
		}
	}


	/**
	 * Sends a books node to a row builder chosen by its data-type key. In the numeric arguments,
	 * addBookRow takes count, item type, position and style in that order; addBookRowByCount takes
	 * the same without style; addTimedBookRow takes item type and style.
	 */
	public static void addBooks(BookCityNodeDataBean bookNode, List<MultiItemEntity> data,
								 List<String> haveShowedBookIdList){
		// Shuffles the node's own book list in place, so the change stays in the bean. Three cases
		// keep the server order: the key handled by the first case, nodes flagged as sorted, and
		// informationflow.
		if (!"\u53e3\u5473\u5206\u7c7b\u8df3\u8f6c".equals(bookNode.getDataType())
				&& !bookNode.isSort()
				&& !"informationflow".equals(bookNode.getDataType())){
			Collections.shuffle(bookNode.getBooks());
		}
		// A switch on a null string throws NullPointerException. transformNativePageData skips
		// nodes whose type is null, so this switch never sees one when called from there.
		switch (bookNode.getDataType()){
			case "\u53e3\u5473\u5206\u7c7b\u8df3\u8f6c":
				// Needs five books and emits item type 17 at position 3 with style 1.
				// addBookRowByCount always passes style 0.
				addBookRow(bookNode, haveShowedBookIdList, data, 5, 17, 3, 1);
				break;
			case "\u731c\u4f60\u559c\u6b22\u4e0b\u62c9":
				addBookListWithTitle(bookNode, haveShowedBookIdList, data);
				break;
			case "2\u4e584":
				// Emits two four-book rows of item type 20 from at least eight books.
				addTwoRowBooks(bookNode, haveShowedBookIdList, data, 20);
				break;
			case "1\u52a04":
				addBookRowByCount(bookNode, haveShowedBookIdList, data, 5, 17, 3);
				break;
			case "3\u5217\u8868":
				addBookRowByCount(bookNode, haveShowedBookIdList, data, 3, 19, 3);
				break;
			case "4\u5c01\u9762":
				addTimedBookRow(bookNode, haveShowedBookIdList, data, 20, 1);
				break;
			case "\u9650\u514d":
				// getEndTime is compared in epoch seconds. With endTime 1000 and a current time of
				// 999 seconds, restTime is 1 and the row is added; at 1000 seconds restTime is 0
				// and nothing is added.
				long time1 = System.currentTimeMillis()/1000L;
				long restTime1 = (long) bookNode.getEndTime() - time1;
				if(restTime1>0){
					addTimedBookRow(bookNode, haveShowedBookIdList, data, 20, 2);
				}
				break;
			case "video":
				addVideoItem(bookNode, data);
				break;
			case "\u5361\u7247\u63a8\u4e66":
				addCardRecommend(bookNode, data, haveShowedBookIdList);
				break;
			case "1\u52a04\u6570\u636e":
				addBookRowByCount(bookNode, haveShowedBookIdList, data, 5, 18, 3);
				break;
			case "\u624b\u5de5\u699c\u5355":
				addRankingList(bookNode, data);
				break;
			case "\u65b0\u4eba\u6837\u5f0f":
				addNewUserBooks(bookNode, data);
				break;
			case "\u731c\u4f60\u559c\u6b22":
				addGuessLikeBooks(bookNode, haveShowedBookIdList, data);
				break;
			case "\u9650\u65f6\u6298\u6263":
				// Uses the same expiry rule as the case above, but with style 3.
				long time = System.currentTimeMillis()/1000L;
				long restTime = (long) bookNode.getEndTime() - time;
				if(restTime>0){
					addTimedBookRow(bookNode, haveShowedBookIdList, data, 20, 3);
				}
				break;
			case "informationflow":
				// Adds one item per non-null book, with no upper limit and without recording the
				// IDs as seen.
				addInfoFlowBooks(bookNode, data);
				break;
			default:
				// An unknown key adds nothing and only logs a warning.
				Logger4.logWarn(TAG, "books Transform and add To List failed: no type matched");
				break;
		}
	}

	/**
	 * Builds the page in node order. isNewUser only changes the item type of the rotation ad. If
	 * haveShowedBookIdList already holds IDs from earlier loads, the book picks here steer away
	 * from those books.
	 */
	public static List<MultiItemEntity> transformNativePageData(BookCityNativePageBean bookCityNativePageBean,
																 boolean isNewUser,
																 List<String> haveShowedBookIdList){
		Logger4.logInfo(TAG, "transformNativePageDataToList start=" + System.currentTimeMillis() + ", thread=" + Thread.currentThread());
		List<MultiItemEntity> nodeList = new ArrayList<>();
		List<BookCityNodeDataBean> nodeBeanList = bookCityNativePageBean.getData();
		// An empty node list gives a new, empty result list.
		if (CollectionUtils.isEmpty(nodeBeanList)){
			return nodeList;
		}
		for (BookCityNodeDataBean nodeDataBean : nodeBeanList) {
			if (nodeDataBean == null || nodeDataBean.getDataType()==null){
				continue;
			}
			// The first non-empty collection wins, checked in this order: ads, books, book lists,
			// posts, answers. A node that carries both ads and books is shown as ads only.
			if (!CollectionUtils.isEmpty(nodeDataBean.getAdvs())){
				addAdsByType(nodeDataBean, nodeList, haveShowedBookIdList, isNewUser);
			}else if (!CollectionUtils.isEmpty(nodeDataBean.getBooks())){
				addBooks(nodeDataBean, nodeList, haveShowedBookIdList);
			}else if (!CollectionUtils.isEmpty(nodeDataBean.getBooklist())){
				addBookLists(nodeDataBean, nodeList);
			}else if (!CollectionUtils.isEmpty(nodeDataBean.getPost())){
				addBookReviews(nodeDataBean, nodeList);
			}else if (!CollectionUtils.isEmpty(nodeDataBean.getAnswer())){
				addBookAnswers(nodeDataBean, nodeList);
			}
		}
		Logger4.logInfo(TAG, "transformNativePageDataToList end  =" + System.currentTimeMillis() + ", haveShowedBookIdList.size=" + haveShowedBookIdList.size());
		return nodeList;
	}

	/**
	 * Adds the id of each non-null book to the seen list. It does not check for duplicates, so the
	 * same id can appear more than once; contains checks still behave the same.
	 */
	public static void collectBookIds(List<BookCityBookBean> bookList, List<String> haveShowedBookIdList) {
		int size = bookList.size();
		for (int i = 0; i < size; i++) {
			BookCityBookBean bookBean = bookList.get(i);
			if (bookBean != null){
				haveShowedBookIdList.add(bookBean.get_id());
			}
		}
	}

	/**
	 * When the list is longer than count, this returns a new list of the non-null entries among
	 * the first count positions, so it can hold fewer than count items. For size 5, count 3 and a
	 * null at index 1, it returns 2 items. Otherwise it returns the same list object unchanged,
	 * nulls included.
	 */
	public static <T> List<T> takeFirst(List<T> list, int count){
		List<T> result = new ArrayList<>();
		if (list.size() > count) {
			for (int i = 0; i < count; i++){
				if (list.get(i)!=null) {
					result.add(list.get(i));
				}
			}
		} else {
			return list;
		}
		return result;
	}

	/**
	 * 从数据源中获取count个没有展示过的有效的书，如果不足count个，取数据源前count个；数据源少于count个时直接返回数据源
	 * @param bookList 数据源
	 * @param haveShowedBookList 当前页面已展示的书籍集合
	 * @param count 获取多少个
	 * @return 无重复id的有效书籍
	 */
	public static List<BookCityBookBean> pickUnseenBooksOrFirst(List<BookCityBookBean> bookList, List<String> haveShowedBookList,
    			int count) {
		List<BookCityBookBean> result = new ArrayList<>();
		int size = bookList.size();
		// A source shorter than count comes back as the same list object, with seen books and
		// nulls left in. Callers then reject it by checking its size.
		if(size<count){
			return bookList;
		}
		int pickedCount = 0;
		for (int i = 0; i < size; i++) {
			BookCityBookBean bookBean = bookList.get(i);
			if (bookBean == null) {
				continue;
			}
			// Keeps source order and stops at count. Example: count 4, six books, and positions 0
			// and 2 already seen; the result is positions 1, 3, 4 and 5.
			if (!haveShowedBookList.contains(bookBean.get_id())){
				pickedCount++;
				result.add(bookBean);
			}
			if (pickedCount >= count){
				break;
			}
		}
		//未展示过的书不足count个时，取数据源前count个
		if(pickedCount<count){
			result = takeFirst(bookList, count);
			return result;
		}else{
			return result;
		}
	}


	/**
	 * 从数据源中获取count个没有展示过的有效的书且不被屏蔽，如果低于count个，返回pickUnseenBooksOrFirst的结果
	 * @param bookList 数据源
	 * @param haveShowedBookList 当前页面已展示的书籍集合
	 * @param count 获取多少个
	 * @return 无重复id且未被屏蔽的有效书籍
	 */
	public static List<BookCityBookBean> pickUnseenNonShieldedBooks(List<BookCityBookBean> bookList,
			List<String> haveShowedBookList, int count) {
		boolean typeShield = false;
		// A book counts as shielded when its id equals any of the cached tags. With no tags, the
		// whole choice goes to pickUnseenBooksOrFirst.
		final String[] tags = TagCache.getInstance().getTags();
		final int size = bookList.size();
		final List<BookCityBookBean> result = new ArrayList<>();
		if(tags == null||tags.length==0){
			return pickUnseenBooksOrFirst(bookList, haveShowedBookList, count);
		}else{
			int pickedCount = 0;
			for (int i = 0; i < size; i++) {
				BookCityBookBean bookBean = bookList.get(i);
				if (bookBean == null) {
					continue;
				}
				int tagsLength = tags.length;
				// typeShield is reset to false on each tag that does not match, and the loop
				// breaks on the first match. After the loop, the flag is true exactly when this
				// book's id equals some tag.
				for (int j = 0; j < tagsLength; j++) {
					if(tags[j].equals(bookBean.get_id())){
						typeShield = true;
						break;
					}else{
						typeShield = false;
					}
				}
				boolean showed = haveShowedBookList.contains(bookBean.get_id());
				if(!typeShield && !showed){
					pickedCount++;
					result.add(bookBean);
				}
				if (pickedCount >= count){
					break;
				}
			}
			//符合条件的书不足count个时，改用pickUnseenBooksOrFirst
			if(pickedCount<count){
				return pickUnseenBooksOrFirst(bookList, haveShowedBookList, count);
			}else{
				return result;
			}
		}
	}



	/**
	 * 从数据源中获取所有没有展示过且不被屏蔽的书，如果不多于count个，返回pickUnseenBooks的结果
	 * @param bookList 数据源
	 * @param haveShowedBookList 当前页面已展示的书籍集合
	 * @param count 获取多少个
	 * @return 无重复id的有效书籍
	 */
	public static List<BookCityBookBean> pickUnseenNonShieldedBooksOrAll(List<BookCityBookBean> bookList,
			List<String> haveShowedBookList, int count) {
		// Unlike pickUnseenNonShieldedBooks, this loop does not stop at count. It gathers every
		// unseen, unshielded book.
		boolean typeShield = false;
		final String[] tags = TagCache.getInstance().getTags();
		if (tags == null || tags.length == 0){
			return pickUnseenBooks(bookList, haveShowedBookList, count);
		}else{
			final List<BookCityBookBean> result = new ArrayList<>();
			final int size = bookList.size();
			int pickedCount = 0;
			for (int i = 0; i < size; i++) {
				BookCityBookBean bookBean = bookList.get(i);
				if (bookBean == null) {
					continue;
				}
				int tagsLength = tags.length;
				for (int j = 0; j < tagsLength; j++) {
					if(tags[j].equals(bookBean.get_id())){
						typeShield = true;
						break;
					}else{
						typeShield = false;
					}
				}
				boolean showed = haveShowedBookList.contains(bookBean.get_id());
				if(!typeShield && !showed){
					pickedCount++;
					result.add(bookBean);
				}
			}
			//符合条件的书不多于count个时，改用pickUnseenBooks
			if (pickedCount <= count){
				return pickUnseenBooks(bookList, haveShowedBookList, count);
			}else{
				return result;
			}
		}
	}
	
	/**
	 * 从数据源中获取所有没有展示过的书，如果不多于count个，返回整个数据源
	 * @param bookList 数据源
	 * @param haveShowedBookList 当前页面已展示的书籍集合
	 * @param count 获取多少个
	 * @return 未展示过的书籍或整个数据源
	 */
	public static List<BookCityBookBean> pickUnseenBooks(List<BookCityBookBean> bookList, List<String> haveShowedBookList,
			int count){
		List<BookCityBookBean> result = new ArrayList<>();
		int size = bookList.size();
		// A source shorter than count is returned as the same list object.
		if (size < count){
			return bookList;
		}
		int pickedCount = 0;
		for (int i = 0; i < size; i++) {
			BookCityBookBean bookBean = bookList.get(i);
			if (bookBean == null) {
				continue;
			}
			if (haveShowedBookList.contains(bookBean.get_id())){
				continue;
			}
			pickedCount++;
			result.add(bookBean);
		}
		// The unseen books are used only when there are more than count of them. Example: count 4
		// and six books; five unseen books gives those five, but four unseen books gives all six,
		// seen ones included.
		if (pickedCount <= count){
			return bookList;
		}else{
			return result;
		}
	}

	/**
	 * Builds a brace-wrapped string whose keys have no quotes and whose values are wrapped in
	 * double quotes. Any field left null is written through string concatenation as the text null,
	 * for example nick:"null".
	 */
	@NonNull
	public static String buildUserInfoJson(Context context) {
		Account account = AccountManager.getAccount();
        String token = null;
        String uid = null;
        User user = null;
        // token and uid come from the account when there is one. Without an account, both stay
        // null.
        if (account != null) {
            user = account.getUser();
            token = account.getToken();
            uid = user.getId();
        }
        String channel = AppChannelManager.getChannel();
        int version = AccountManager.getVersionCode(context);
        String imei = AccountManager.getImei(context);
        String nick = null;
        String avatar = null;
        boolean isMonthOpen = false;
        long isMonthTime = 0L;
        // The nickname, avatar and monthly values are filled only when the user has both a
        // nickname and an avatar. Otherwise the output keeps null, false and 0 for them.
        if ((user != null) && (user.getNickname() != null) && (user.getAvatar() != null)) {
            isMonthOpen = SharedPreferencesUtil.getBoolean2(context, "user_account_monthly", false);
            isMonthTime = SharedPreferencesUtil.getLong2(context, "user_account_monthly_time", 0L);
            nick = user.getNickname();
            avatar = user.getAvatar();
        }
        // IMEI is read with the passed-in context, while deviceIMEI is read with the context held
        // by GlobalConfig.
        return "{nick:\"" + nick + "\",token:\"" + token + "\",userId:\"" + uid + "\",IMEI:\"" + imei +
                "\",deviceIMEI:\"" + AccountManager.getImei(GlobalConfig.getInstance().getContext()) +
                "\",version:\"" + version + "\",channel:\"" + channel + "\",avatar:\"" + avatar + "\",isMonthOpen:\"" + isMonthOpen
                + "\",isMonthTime:\"" + isMonthTime + "\"}";
	}

	/**
	 * Looks only at the first book of the node. It emits one item of type 23 when that book has a
	 * video entry whose type is "2". get(0) needs a non-empty list, which transformNativePageData
	 * makes sure of before it routes the node here.
	 */
	public static void addVideoItem(final BookCityNodeDataBean videoNode, final List<MultiItemEntity> data) {
		BookCityBookBean book = videoNode.getBooks().get(0);
		if (book == null) {
			return;
		}
		BookVideosBean videos = book.getVideo();
		if (videos == null || CollectionUtils.isEmpty(videos.getVideo())) {
			return;
		}
		String videoPath = null;
		// The first non-null entry of type "2" supplies the file path, and any later entries are
		// ignored. If no entry has type "2", nothing is added.
		for (VideoBean videoBean : videos.getVideo()) {
			if (videoBean == null) {
				continue;
			}
			if ("2".equals(videoBean.getVideoType())) {
				videoPath = videoBean.getFilepath();
				break;
			}
		}
		if (videoPath == null) {
			return;
		}
		BookVideoItem bookVideoItem = new BookVideoItem();
		bookVideoItem.setItemType(23);
		bookVideoItem.setTitle(videoNode.getTitle());
		bookVideoItem.setBook(book);
		bookVideoItem.setShowDataType(videoNode.getShowDataType());
		bookVideoItem.setShowReadButton(videoNode.getShowReadButton());
		bookVideoItem.setVideoPath(videoPath);
		bookVideoItem.setCover(videos.getCover());
		data.add(bookVideoItem);
	}

	/**
	 * Shows the first book as an item of type 35 with no unseen filtering, then records that
	 * book's id as seen.
	 */
	public static void addCardRecommend(BookCityNodeDataBean node, List<MultiItemEntity> data, List<String> haveShowedBookIdList) {
		BookCityBookBean book = node.getBooks().get(0);
		if (book == null) {
			return;
		}
		BookItem bookItem = new BookItem();
		bookItem.setId(node.get_id());
		bookItem.setTitle(node.getTitle());
		bookItem.setShowDataType(node.getShowDataType());
		bookItem.setShowReadButton(node.getShowReadButton());
		bookItem.setBook(book);
		bookItem.setItemType(35);
		data.add(bookItem);
		haveShowedBookIdList.add(book.get_id());
	}

	/**
	 * Maps the item type to the number of ads it needs: 11 needs 6, while 12 and 13 need 7. Any
	 * other type adds nothing.
	 */
	public static void addAdPosterGroup(BookCityNodeDataBean node, List<MultiItemEntity> data, int itemType) {
		int picCount = 0;
		switch (itemType){
			case 11:
				picCount = 6;
				break;
			case 12:
			case 13:
				picCount = 7;
				break;
		}

		if (picCount == 0) {
			return;
		}

		List<AdvBean> advBeans = takeFirst(node.getAdvs(), picCount);
		// Example: type 12 with eight ads, one of the first seven null, gives takeFirst 6 items,
		// which is under 7, so nothing is added. Exactly seven ads are returned as they are and
		// pass this check.
		if (advBeans.size() < picCount) {
			return;
		}
		AdvItem adv = new AdvItem();
		adv.setAdvBeans(advBeans);
		adv.setTitle(node.getTitle());
		adv.setSubtitle(node.getSecondTitle());
		adv.setItemType(itemType);
		data.add(adv);

	}

	public static void addBookRowByCount(BookCityNodeDataBean node, List<String> haveShowedBookIdList, List<MultiItemEntity> data, int count, int type, int position) {
		addBookRow(node, haveShowedBookIdList, data, count, type, position, 0);
	}

	/**
	 * Needs at least count books in the source. A node with exposure type 2 also leaves out books
	 * whose id matches a cached tag, unless too few books remain after that.
	 */
	public static void addBookRow(BookCityNodeDataBean node, List<String> haveShowedBookIdList, List<MultiItemEntity> data, int count, int type, int position, int style) {
		List<BookCityBookBean> books = node.getBooks();
		if (books.size()<count){
			return;
		}
		BookCityManualRankModel manualRank = new BookCityManualRankModel();

		manualRank.setTitle(node.getTitle());
		manualRank.setId(node.get_id());
		manualRank.setSecondTitle(node.getSecondTitle());
		manualRank.setShowDataType(node.getShowDataType());
		if(node.getExposureType()==2){
			manualRank.setBooks(pickUnseenNonShieldedBooks(books, haveShowedBookIdList, count));
		}else{
			manualRank.setBooks(pickUnseenBooksOrFirst(books, haveShowedBookIdList, count));
		}

		// The pick can still come back short, because takeFirst leaves out nulls. In that case the
		// row is dropped and no IDs are recorded.
		if(manualRank.getBooks().size()<count)return;

		manualRank.setAlias(node.getAlias());
		manualRank.setGender(node.getGender());
		manualRank.setMajorCat(node.getMajorCat());
		manualRank.setItemType(type);
		manualRank.setShowReadButton(node.getShowReadButton());
		manualRank.setPosition(position);
		manualRank.setStyle(style);
		data.add(manualRank);
		// The IDs are recorded only after the row is added, so later nodes skip these books and
		// dropped rows do not hide any books.
		collectBookIds(manualRank.getBooks(), haveShowedBookIdList);
	}

	/**
	 * Has no minimum-size check, always uses position 3, and adds the row even when it holds fewer
	 * than four books.
	 */
	public static void addTimedBookRow(BookCityNodeDataBean node, List<String> haveShowedBookIdList, List<MultiItemEntity> data, int type, int style) {
		BookCityManualRankModel manualRank = new BookCityManualRankModel();
		manualRank.setTitle(node.getTitle());
		manualRank.setId(node.get_id());
		manualRank.setSecondTitle(node.getSecondTitle());
		manualRank.setEndTime((long)node.getEndTime());
		manualRank.setShowDataType(node.getShowDataType());
		if(node.getExposureType()==2){
			// With exposure type 2, count is the smaller of 4 and the book count. A node with
			// three books asks for 3, so a short source is not simply returned as it is.
			if(node.getBooks().size()>4){
				manualRank.setBooks(pickUnseenNonShieldedBooks(
						node.getBooks(), haveShowedBookIdList, 4));
			}else{
				manualRank.setBooks(pickUnseenNonShieldedBooks(
						node.getBooks(), haveShowedBookIdList, node.getBooks().size()));
			}

		}else{
			manualRank.setBooks(pickUnseenBooksOrFirst(node.getBooks(),
					haveShowedBookIdList, 4));
		}
		
		manualRank.setItemType(type);
		manualRank.setShowReadButton(node.getShowReadButton());
		manualRank.setPosition(3);
		manualRank.setStyle(style);
		data.add(manualRank);
		collectBookIds(manualRank.getBooks(), haveShowedBookIdList);
	}

	/**
	 * Takes up to four leading ads. Two or fewer become one item with layout 3. Otherwise the
	 * first two go into layout 1 and the rest into layout 2: three ads split 2+1, and six ads are
	 * cut to four and split 2+2.
	 */
	public static void addAdvPairs(BookCityNodeDataBean node, List<MultiItemEntity> data, int type) {
		int needAdCount = 4;
		List<AdvBean> advBeans = takeFirst(node.getAdvs(), needAdCount);
		int size = advBeans.size();
		if (size <= 2) {
			AdvItem adv = new AdvItem();
			adv.setAdvBeans(node.getAdvs());
			adv.setTitle(node.getTitle());
			adv.setSubtitle(node.getSecondTitle());
			adv.setAdvBeans(advBeans);
			adv.setItemType(type);
			adv.setLayoutType(3);
			data.add(adv);
		} else {
			AdvItem advLeft = new AdvItem();
			advLeft.setAdvBeans(node.getAdvs());
			advLeft.setTitle(node.getTitle());
			advLeft.setSubtitle(node.getSecondTitle());
			advLeft.setAdvBeans(advBeans.subList(0, 2));
			advLeft.setItemType(type);
			advLeft.setLayoutType(1);
			data.add(advLeft);

			AdvItem advRight = new AdvItem();
			advRight.setAdvBeans(node.getAdvs());
			advRight.setTitle(node.getTitle());
			advRight.setSubtitle(node.getSecondTitle());
			advRight.setAdvBeans(advBeans.subList(2, size));
			advRight.setItemType(type);
			advRight.setLayoutType(2);
			data.add(advRight);
		}
	}

	/**
	 * Adds one item of type 24 for each non-null book, in list order.
	 */
	public static void addInfoFlowBooks(BookCityNodeDataBean bookNode, List<MultiItemEntity> data) {
		List<BookCityBookBean> books = bookNode.getBooks();
		int size1 = books.size();
		for (int i = 0; i < size1; i++) {
			BookCityBookBean recommendBook = books.get(i);
			if (recommendBook == null) {
				continue;
			}
			BookItem bookItem = new BookItem();
			bookItem.setItemType(24);
			bookItem.setTitle(bookNode.getTitle());
			bookItem.setBook(recommendBook);
			bookItem.setShowDataType(bookNode.getShowDataType());
			bookItem.setShowReadButton(bookNode.getShowReadButton());
			data.add(bookItem);
		}
	}

	/**
	 * Needs at least ten books and shows exactly the first ten, as a subList view when there are
	 * more. It emits type 34 and records no IDs.
	 */
	public static void addRankingList(BookCityNodeDataBean rankList, List<MultiItemEntity> data) {
		List<BookCityBookBean> bookList = rankList.getBooks();
		if(bookList.size()<10)return;
		BookCityManualRankModel manualRank = new BookCityManualRankModel();
		manualRank.setTitle(rankList.getTitle());
		manualRank.setId(rankList.get_id());
		manualRank.setSecondTitle(rankList.getSecondTitle());
		manualRank.setShowDataType(rankList.getShowDataType());
		if(bookList.size()>10){
			manualRank.setBooks(rankList.getBooks().subList(0, 10));
		}else{
			manualRank.setBooks(rankList.getBooks());
		}
		
		manualRank.setItemType(34);
		data.add(manualRank);
	}

	/**
	 * Shows up to six books with no minimum and emits type 97. Like addRankingList, it records no
	 * IDs as seen.
	 */
	public static void addNewUserBooks(BookCityNodeDataBean node, List<MultiItemEntity> data) {
		BookCityManualRankModel manualRank = new BookCityManualRankModel();
		manualRank.setTitle(node.getTitle());
		manualRank.setId(node.get_id());
		manualRank.setSecondTitle(node.getSecondTitle());
		manualRank.setShowDataType(node.getShowDataType());
		if(node.getBooks().size()>6){
			manualRank.setBooks(node.getBooks().subList(0, 6));
		}else{
			manualRank.setBooks(node.getBooks());
		}
		manualRank.setItemType(97);
		data.add(manualRank);
	}

	/**
	 * Wraps the node's whole ad list in one item with layout 3 and the given type. It does not
	 * check the ad count.
	 */
	public static void addSingleAdv(BookCityNodeDataBean node, List<MultiItemEntity> data, int itemType) {
		AdvItem adv = new AdvItem();
		adv.setAdvBeans(node.getAdvs());
		adv.setTitle(node.getTitle());
		adv.setSubtitle(node.getSecondTitle());
		adv.setLayoutType(3);
		adv.setItemType(itemType);
		data.add(adv);
	}

	/**
	 * Reads the first ad. If that ad has no books, the node becomes a type 9 item with its ads
	 * only. Otherwise the first ad's books are replaced in the bean by the pick result, the item
	 * gets type 8, and no IDs are recorded.
	 */
	public static void addTasteAdv(BookCityNodeDataBean node, List<MultiItemEntity> data, List<String> haveShowedBookIdList) {
		AdvItem adv = new AdvItem();
		AdvBean advBean = node.getAdvs().get(0);
		if(CollectionUtils.isEmpty(advBean.getBooks())){
			adv.setItemType(9);
			adv.setAdvBeans(node.getAdvs());
			data.add(adv);
			return;
		}
		List<BookCityBookBean> pickBooks = null;
		if(node.getExposureType()==2){
			pickBooks = pickUnseenNonShieldedBooksOrAll(advBean.getBooks(),
					haveShowedBookIdList, 7);
		}else{
			pickBooks = pickUnseenBooks(advBean.getBooks(),
					haveShowedBookIdList, 7);
		}
		advBean.setBooks(pickBooks);
		adv.setTitle(node.getTitle());
		adv.setSubtitle(node.getSecondTitle());
		adv.setAdvBeans(node.getAdvs());
		adv.setItemType(8);
		adv.setLayoutType(3);
		data.add(adv);
	}

	/**
	 * Adds a header of type 49 first when the title is non-empty, which also sets the tracker's
	 * source tag to that title. Then it adds one item of type 33 per non-null picked book and
	 * finally records their IDs.
	 */
	public static void addBookListWithTitle(BookCityNodeDataBean rankList, List<String> haveShowedBookIdList, List<MultiItemEntity> data) {
		List<BookCityBookBean> bookList = null;
		if(rankList.getExposureType()==2){
			// With count 4, the unseen books are used only when there are more than four of them;
			// otherwise every book in the source is listed.
			bookList = pickUnseenNonShieldedBooksOrAll(rankList.getBooks(), haveShowedBookIdList, 4);
		}else{
			bookList = pickUnseenBooks(rankList.getBooks(), haveShowedBookIdList, 4);
		}

		String title = rankList.getTitle();
		if (title != null && !title.isEmpty()) {
			MultiItemBean titleItem = new MultiItemBean();
			titleItem.setItemType(49);
			titleItem.setTitle(title);
			data.add(titleItem);
			BookCityTracker.getInstance().setSourceTag(title);
		}

		for (BookCityBookBean book : bookList) {
			if (book == null) {
				continue;
			}
			BookItem rankItem = new BookItem();
			rankItem.setItemType(33);
			rankItem.setTitle(rankList.getTitle());
			rankItem.setBook(book);
			rankItem.setShowReadButton(rankList.getShowReadButton());
			rankItem.setShowDataType(rankList.getShowDataType());
			data.add(rankItem);
		}
		collectBookIds(bookList, haveShowedBookIdList);
	}

	/**
	 * Only 4, 5, 8 or 10 ads produce output; any other count adds nothing. Four or five ads become
	 * one strip with layout 3, and 8 or 10 split into equal halves (4+4 or 5+5) with layout 1 on
	 * top and layout 2 below.
	 */
	public static void addAdvGrid(BookCityNodeDataBean node, List<MultiItemEntity> data, int type) {
		List<AdvBean> advBeans = node.getAdvs();
		int size = advBeans.size();
		if(size == 4 || size == 5){ //4,5格
			AdvItem advStrip = new AdvItem();
			advStrip.setAdvBeans(node.getAdvs());
			advStrip.setTitle(node.getTitle());
			advStrip.setSubtitle(node.getSecondTitle());
			advStrip.setAdvBeans(node.getAdvs());
			advStrip.setLayoutType(3);
			advStrip.setItemType(type);
			data.add(advStrip);
		}else if(size==8 || size==10){  //8,10格
			AdvItem advUpTab = new AdvItem();
			advUpTab.setAdvBeans(node.getAdvs());
			advUpTab.setTitle(node.getTitle());
			advUpTab.setSubtitle(node.getSecondTitle());
			int center = size/2;
			advUpTab.setAdvBeans(advBeans.subList(0, center));
			advUpTab.setLayoutType(1);
			advUpTab.setItemType(type);
			data.add(advUpTab);

			AdvItem advBottomTab = new AdvItem();
			advBottomTab.setAdvBeans(node.getAdvs());
			advBottomTab.setTitle(node.getTitle());
			advBottomTab.setSubtitle(node.getSecondTitle());
			advBottomTab.setAdvBeans(advBeans.subList(center, size));
			advBottomTab.setLayoutType(2);
			advBottomTab.setItemType(type);
			data.add(advBottomTab);
		}
	}

	/**
	 * Needs three books from the front of the list and does no unseen filtering. It emits three
	 * items of type 33 with style 2.
	 */
	public static void addGuessLikeBooks(BookCityNodeDataBean rankList, List<String> haveShowedBookIdList,
										  List<MultiItemEntity> data) {
		List<BookCityBookBean> rankBookList = takeFirst(rankList.getBooks(), 3);
		if (rankBookList.size() < 3){
			return;
		}

		// The loop has no update clause. setIndex(++i) advances i after get(i) has run, so the
		// books at positions 0, 1 and 2 get the indexes 1, 2 and 3.
		for(int i = 0; i<3;){
			BookCityBookBean book = rankBookList.get(i);
			BookItem rankItem = new BookItem();
			rankItem.setItemType(33);
			rankItem.setTitle(rankList.getTitle());
			rankItem.setBook(book);
			rankItem.setShowDataType(rankList.getShowDataType());
			rankItem.setIndex(++i);
			rankItem.setShowReadButton(rankList.getShowReadButton());
			rankItem.setStyle(2);
			data.add(rankItem);
		}
		collectBookIds(rankBookList, haveShowedBookIdList);
	}

	public static void addTwoRowBooks(BookCityNodeDataBean rankList, List<String> haveShowedBookIdList,
									   List<MultiItemEntity> data, int type) {
		List<BookCityBookBean> rankBookList = rankList.getBooks();
		// Needs at least eight books both before and after the pick. The first four become
		// position 1, and the next four become position 2 with start index 4.
		if (rankBookList.size() < 8){
			return;
		}
		List<BookCityBookBean> fitBooks = null;
		if(rankList.getExposureType() == 2){
			fitBooks = pickUnseenNonShieldedBooks(rankBookList, haveShowedBookIdList, 8);
		}else{
			fitBooks = pickUnseenBooksOrFirst(rankBookList, haveShowedBookIdList, 8);
		}
		if (fitBooks.size() < 8){
			return;
		}

		BookCityManualRankModel manualRank = new BookCityManualRankModel();
		manualRank.setTitle(rankList.getTitle());
		manualRank.setId(rankList.get_id());
		manualRank.setSecondTitle(rankList.getSecondTitle());
		manualRank.setShowDataType(rankList.getShowDataType());
		manualRank.setBooks(fitBooks.subList(0, 4));
		manualRank.setItemType(type);
		manualRank.setShowReadButton(rankList.getShowReadButton());
		manualRank.setPosition(1);
		data.add(manualRank);

		BookCityManualRankModel manualRank2 = new BookCityManualRankModel();
		manualRank2.setTitle(rankList.getTitle());
		manualRank2.setId(rankList.get_id());
		manualRank2.setSecondTitle(rankList.getSecondTitle());
		manualRank2.setShowDataType(rankList.getShowDataType());
		manualRank2.setBooks(fitBooks.subList(4, 8));
		manualRank2.setItemType(type);
		manualRank2.setShowReadButton(rankList.getShowReadButton());
		manualRank2.setPosition(2);
		manualRank2.setStartIndex(4);
		data.add(manualRank2);
		collectBookIds(rankBookList, haveShowedBookIdList);
	}

	/**
	 * The third argument of each builder call is the item type. The rotation case chooses 2457 for
	 * a new user and 1 otherwise, and an unmatched key only logs a warning.
	 */
	public static void addAdsByType(BookCityNodeDataBean nodeDataBean, List<MultiItemEntity> nodeList, List<String> haveShowedBookIdList, boolean isNewUser) {
		switch (nodeDataBean.getDataType()){
			case "\u4e2d\u90e8\u7cd6\u846b\u82a6":
				addAdvGrid(nodeDataBean, nodeList, 6);
				break;
			case "\u74f7\u7247123":
				addAdPosterGroup(nodeDataBean, nodeList, 11);
				break;
			case "\u74f7\u7247124":
				addAdPosterGroup(nodeDataBean, nodeList, 12);
				break;
			case "\u74f7\u7247133":
				addAdPosterGroup(nodeDataBean, nodeList, 13);
				break;
			case "\u8c03\u6574\u9605\u8bfb\u53e3\u5473":
				addSingleAdv(nodeDataBean, nodeList, 5);
				break;
			case "1\u5927\u56fe":
				addSingleAdv(nodeDataBean, nodeList, 2);
				break;
			case "2\u77e9\u5f62":
				addSingleAdv(nodeDataBean, nodeList, 3);
				break;
			case "4\u77e9\u5f62":
				addAdvPairs(nodeDataBean, nodeList, 3);
				break;
			case "\u8f6e\u6362":
				if(isNewUser){
					addSingleAdv(nodeDataBean, nodeList, 2457);
				}else{
					addSingleAdv(nodeDataBean, nodeList, 1);
				}
				break;
			case "\u6392\u884c\u699c":
				addSingleAdv(nodeDataBean, nodeList, 7);
				break;
			case "\u53e3\u5473\u63a8\u8350":
				addTasteAdv(nodeDataBean, nodeList, haveShowedBookIdList);
				break;
			case "\u80f6\u56ca\u5e7f\u544a":
				addSingleAdv(nodeDataBean, nodeList, 10);
				break;
			default:
				Logger4.logWarn(TAG, "Ads Transform and add To List failed: no type matched");
				break;
		}
	}

	/**
	 * Follows the same pattern as addBookReviews: at most three answers, only for the "bookanswer"
	 * type, item type 67, and count 3 on the first item and 2 on the others.
	 */
	public static void addBookAnswers(BookCityNodeDataBean bookAnswerNode, List<MultiItemEntity> data) {
		if (!"bookanswer".equals(bookAnswerNode.getDataType())){
			Logger4.logWarn(TAG, "bookAnswer Transform and add To List failed: no type matched");
			return;
		}
		List<BookAnswerBean> answerBeans = takeFirst(bookAnswerNode.getAnswer(), 3);
		int size1 = answerBeans.size();
		for (int i = 0; i < size1; i++) {
			BookAnswerBean answer = answerBeans.get(i);
			BookAnswerItem answerItem = new BookAnswerItem();
			answerItem.setId(bookAnswerNode.get_id());
			answerItem.setTitle(bookAnswerNode.getTitle());
			answerItem.setAnswer(answer);
			answerItem.setItemType(67);
			answerItem.setCount(2);
			if(i==0)
				answerItem.setCount(answerItem.getCount() | 1);
			data.add(answerItem);
		}
	}

	/**
	 * Follows the same pattern again: at most three book lists, only for the "booklist" type, item
	 * type 65, and the same count bits.
	 */
	public static void addBookLists(BookCityNodeDataBean bookListNode, List<MultiItemEntity> data) {
		if (!"booklist".equals(bookListNode.getDataType())){
			Logger4.logWarn(TAG, "bookList Transform and add To List failed: no type matched");
			return;
		}
		List<BookListBean> bookListBeans = takeFirst(bookListNode.getBooklist(), 3);
		int size1 = bookListBeans.size();
		for (int i = 0; i < size1; i++) {
			BookListBean bookList = bookListBeans.get(i);
			BookListItem bookListItem = new BookListItem();
			bookListItem.setId(bookListNode.get_id());
			bookListItem.setTitle(bookListNode.getTitle());
			bookListItem.setBookList(bookList);
			bookListItem.setItemType(65);
			bookListItem.setCount(2);
			if(i==0)
				bookListItem.setCount(bookListItem.getCount() | 1);
			data.add(bookListItem);
		}
	}
}

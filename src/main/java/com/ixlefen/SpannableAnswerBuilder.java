/*
 * Turns answer text containing {{...}} tag blocks into a SpannableString. render marks short 《...》
 * titles with BookTitleSpan, covers each image tag with a placeholder ImageSpan while
 * loadImageAsync fetches the real image, and then handles book tags: in card mode each tag keeps
 * its range and gets a BookCardSpan drawn from an inflated layout; otherwise tags are rewritten to
 * <<title>> and get BookAnswerSpan links. Loaded bitmaps are stored on the ImageTag objects and
 * announced through LoadCallback, after which setImageSpans can cover the tag ranges with them.
 * The listener is read only when a load finishes, not during render.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableAnswerBuilder {
    public Context context;
    /**
     * Image tags from parseImageRanges, each holding the tag's offsets, raw text, decoded URL and,
     * once a load finishes, a bitmap.
     */
    public ArrayList<ImageTag> imageTags;
    public ArrayList<BookDetailRange> bookRanges;
    public List<TitleRange> titleRanges;
    /**
     * The text being decorated; in non-card mode replaceBookTags puts a new SpannableString here,
     * built from the plain string.
     */
    public SpannableString text;
    public String sourceId;
    public String pageName;
    public String channel;
    public String statPage;
    public String refPage;
    public String extra;
    /**
     * Chooses whether book tags become card image spans over their original text or are rewritten
     * as <<title>> link spans.
     */
    public boolean cardMode;
    /**
     * Called from loadImageAsync's callbacks; it stays null unless setListener is called.
     */
    public LoadCallback listener;

    public SpannableAnswerBuilder() {
    }

    /**
     * Renders at once, so getText already returns the decorated text once construction ends.
     */
    public SpannableAnswerBuilder(Context context, String text, boolean cardMode) {
        this.context = context;
        this.text = new SpannableString(text);
        this.cardMode = cardMode;
        render();
    }

    /**
     * The statistics fields are assigned before render because setBookSpans and addBookCards pass
     * them into spans and exposure reports during that call.
     */
    public SpannableAnswerBuilder(Context context, String text, boolean cardMode, String sourceId, String pageName, String channel, String statPage, String refPage, String extra) {
        this.context = context;
        this.text = new SpannableString(text);
        this.cardMode = cardMode;
        this.sourceId = sourceId;
        this.pageName = pageName;
        if (channel != null) {
            this.channel = channel;
        }
        this.statPage = statPage;
        this.refPage = refPage;
        this.extra = extra;
        render();
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Image and book tags are both found by their offsets in the current text, so they are parsed
     * before replaceBookTags changes the text; setBookSpans then scans the rewritten text again to
     * get the new positions.
     */
    public void render() {
        titleRanges = findTitleMarks();
        setTitleSpans(titleRanges);

        imageTags = parseImageRanges();

        // Each tag needs its url set before loading starts; a url: piece with nothing after the
        // colon gives the literal "emptyUrl".
        parseImageUrls(imageTags);
        if (imageTags.size() > 0) {
            loadImageSpans(imageTags);
        }

        bookRanges = parseBookRanges();
        // In card mode the {{...}} text stays in place, so the offsets recorded by parseBookRanges
        // can be used directly for the card spans.
        if (cardMode) {
            if (bookRanges.size() > 0) {
                addBookCards(bookRanges);
            }
        } else {
            if (bookRanges.size() > 0) {
                // Every book tag is rewritten as <<title>>, which moves the positions of all later
                // text, so setBookSpans has to find the titles again.
                text = replaceBookTags();
                setBookSpans(bookRanges);
            }
        }

    }

    public SpannableString getText() {
        return text;
    }

    /**
     * Scales each tag's stored bitmap with BitmapUtils3.fitToScreen and places it over the tag's
     * start..end range; the bitmaps come from loadImageAsync, so this is meant to run after the
     * loads have reported back.
     */
    public void setImageSpans(ArrayList<ImageTag> imageRanges) {
        for (ImageTag imageRange : imageRanges) {
            Bitmap needBitmap = BitmapUtils3.fitToScreen(imageRange.getBitmap(),context);
            text.setSpan(new ImageSpan(context, needBitmap), imageRange.getStart(), imageRange.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }


    public final void setTitleSpans(List<TitleRange> titleRanges) {
        for (TitleRange range : titleRanges) {
            // A TitleRange's end is the index of the closing 》, and setSpan treats its end as
            // exclusive, so adding 1 brings the mark inside the span.
            text.setSpan(new BookTitleSpan(context, range), range.getStart(),
                    range.getEnd() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public final void parseImageUrls(ArrayList<ImageTag> imageTags) {
        try {
            // The whole loop runs inside one try, so an exception on one tag stops URL parsing for
            // every tag after it, and those tags keep a null url.
            for (ImageTag imageTag : imageTags) {
                String text = imageTag.getText();
                String[] split = text.split(",");
                for (int i = 0; i < split.length; i++) {
                    // Any comma piece containing url: is used, and a later matching piece replaces
                    // the url set by an earlier one.
                    if (split[i].contains("url:")) {
                        String[] split2 = null;
                        // Only the last piece carries the closing braces, which are cut off before
                        // the value is split out.
                        boolean contains = split[i].endsWith("}}");
                        if (contains) {
                            String answerUrl = split[i].substring(0, split[i].length() - 2);
                            split2 = answerUrl.split(":");
                        } else {
                            split2 = split[i].split(":");
                        }
                        // For example "url:".split(":") returns just ["url"], because trailing
                        // empty strings are dropped, so the tag is given "emptyUrl".
                        if (split2 != null && split2.length < 2) {
                            imageTag.setUrl("emptyUrl");
                        } else {
                            // Only the text between the first and second colon is decoded, so
                            // "url:a%2Fb.png}}" gives "a/b.png"; a colon left unencoded in the
                            // address cuts the value short at that colon.
                            imageTag.setUrl(URLDecoder.decode(split2[1], "utf-8"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each tag is first covered with the placeholder drawable so the raw tag text does not show
     * while its image loads; every request passes the same imagePos, which is the total number of
     * image tags.
     */
    public final void loadImageSpans(ArrayList<ImageTag> imageTags) {

        int imagePos=imageTags.size();
        for (ImageTag imageTag : imageTags) {

            Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dafalt);
            Bitmap bitmap = BitmapUtils3.fitToScreen(defaultBitmap,context);
            text.setSpan(new ImageSpan(context, bitmap), imageTag.getStart(), imageTag.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A failure to start one load is caught here, so requests for the remaining tags
                // are still made.
                loadImageAsync(imageTag,imagePos);
            }catch (Exception e){
                e.printStackTrace();
            }
             }
    }

    /**
     * 查找超链接文本的标签
     */
    public final ArrayList<BookDetailRange> parseBookRanges() {
        // Reads each book tag's key:value pieces into a BookDetailRange whose from/to are the raw
        // {{...}} offsets, and returns the ranges in text order.
        ArrayList<BookDetailRange> imageTags = new ArrayList<>();
        String textString = text.toString();
        // The non-greedy pattern stops each match at the first closing braces, and "." does not
        // match line breaks, so a tag that spans lines is not found.
        Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
        Matcher matcher = pattern.matcher(textString);
        try {
            while (matcher.find()) {
                String group = textString.substring(matcher.start(0), matcher.end(0));
                boolean isValidTag = group.contains("type:book") && group.contains("id:");
                if (!isValidTag) continue;
                BookDetailRange imageTag = new BookDetailRange();
                // Serial defaults to true and changes only if an isSerial: piece has a value.
                imageTag.setSerial(true);
                imageTag.setFrom(matcher.start(0));
                imageTag.setTo(matcher.end(0));
                // Each comma piece goes to the first key in the chain below that it contains;
                // values are read as the text after the first colon, so a key in the last piece
                // keeps the trailing }} unless its branch trims it.
                String[] split = group.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].contains("id:")) {
                        imageTag.setBookId(split[i].split(":")[1]);
                    } else if (split[i].contains("title:")) {
                        imageTag.setBookTitle(split[i].split(":")[1]);
                    } else if (split[i].contains("author")) {
                        imageTag.setAuthor(split[i].split(":")[1]);
                    } else if (split[i].contains("cover:")) {
                        // The cover keeps everything after the first colon, so a value that itself
                        // contains colons comes through whole.
                        int coverEndInd = split[i].indexOf(":") + 1;
                        imageTag.setCover(split[i].substring(coverEndInd, split[i].length()));
                    } else if (split[i].contains("latelyFollower:")) {
                        // parseInt throws on a value that is not a number, including one that
                        // still ends in }}; the catches below then stop parsing, and the ranges
                        // already added are still returned.
                        imageTag.setLatelyFollower(Integer.parseInt(split[i].split(":")[1]));
                    } else if (split[i].contains("wordCount:")) {
                        imageTag.setWordCount(Integer.parseInt(split[i].split(":")[1]));
                    } else if (split[i].contains("retentionRatio:")) {
                        if (split[i].contains("}")) {
                            String rtString = split[i].split(":")[1];
                            // When a } is present the last two characters are dropped:
                            // "retentionRatio:45.6}}" gives "45.6}}" and then 45.6.
                            String realString = rtString.substring(0, rtString.length() - 2);
                            imageTag.setRetentionRatio(Double.parseDouble(realString));
                        } else {
                            imageTag.setRetentionRatio(Double.parseDouble(split[i].split(":")[1]));
                        }
                    } else if (split[i].contains("allowMonthly:")) {
                        // allowMonthly, allowFree, superscript and contentType are set only when
                        // something follows the colon; otherwise the range keeps its default
                        // value.
                        if (split[i].split(":").length > 1) {
                            imageTag.setAllowMonthly(Boolean.parseBoolean(split[i].split(":")[1]));
                        }
                    } else if (split[i].contains("allowFree:")) {
                        if (split[i].split(":").length > 1) {
                            imageTag.setAllowFree(Boolean.parseBoolean(split[i].split(":")[1]));
                        }
                    } else if (split[i].contains("isSerial:")) {
                        if (split[i].split(":").length > 1) {
                            if (split[i].contains("}")) {
                                String serialString = split[i].split(":")[1];
                                String realString = serialString.substring(0, serialString.length() - 2);
                                imageTag.setSerial(Boolean.parseBoolean(realString));
                            } else {
                                imageTag.setSerial(Boolean.parseBoolean(split[i].split(":")[1]));
                            }
                        }
                    } else if (split[i].contains("superscript:")) {
                        if (split[i].split(":").length > 1) {
                            imageTag.setSuperscript(split[i].split(":")[1]);
                        }
                    } else if (split[i].contains("contentType:")) {
                        if (split[i].split(":").length > 1) {
                            imageTag.setContentType(split[i].split(":")[1]);
                        }
                    }
                }
                imageTags.add(imageTag);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageTags;
    }

    public final ArrayList<ImageTag> parseImageRanges() {
        ArrayList<ImageTag> imageTags = new ArrayList<>();
        String textString = text.toString();
        Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
        Matcher matcher = pattern.matcher(textString);
        // Every {{...}} block is checked, but only those containing both type:image and url: are
        // kept, with their raw text saved for parseImageUrls.
        while (matcher.find()) {
            ImageTag imageTag = new ImageTag();
            imageTag.setStart(matcher.start(0));
            imageTag.setEnd(matcher.end(0));
            String group = textString.substring(imageTag.getStart(), imageTag.getEnd());
            boolean isValidTag = group.contains("type:image") && group.contains("url:");
            if (isValidTag) {
                imageTag.setText(group);
                imageTags.add(imageTag);

            }
        }
        return imageTags;
    }

    /**
     * 解析给定文本中的图片标签并解出其中的地址
     */
    public ArrayList<ImageTag> parseImageTags(String content) {
        ArrayList<ImageTag> imageTags = new ArrayList<>();
        // Works on any given string instead of the builder's text and sets no spans;
        // TextUtils.isEmpty returns an empty list for both null and "".
        if (TextUtils.isEmpty(content)) {
            return imageTags;
        }
        Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            ImageTag imageTag = new ImageTag();
            imageTag.setStart(matcher.start(0));
            imageTag.setEnd(matcher.end(0));
            String group = content.substring(imageTag.getStart(), imageTag.getEnd());
            boolean isValidTag = group.contains("type:image") && group.contains("url:");
            if (isValidTag) {
                imageTag.setText(group);
                imageTags.add(imageTag);
            }
        }
        parseImageUrls(imageTags);
        return imageTags;
    }

    /**
     * 替换超链接文本的标签为<<书名>>
     */
    public final SpannableString replaceBookTags() {
        String textString = text.toString();
        Pattern pattern = Pattern.compile("\\{\\{.+?\\}\\}");
        Matcher matcher = pattern.matcher(textString);
        ArrayList<String> titles = new ArrayList<>();
        while (matcher.find()) {
            String titleTagName = textString.substring(matcher.start(0), matcher.end(0));
            // Book tags are chosen here by title:, while parseBookRanges chooses them by id:, so
            // setBookSpans pairs the two lists correctly only when each book tag contains both.
            boolean containsTitle = titleTagName.contains("type:book") && titleTagName.contains("title:");
            if (containsTitle) {
                titles.add(titleTagName);
            }
        }
        for (String tag : titles) {
            String[] split = tag.split(",");
            for (String str : split) {
                // For example "{{type:book,title:Foo,id:1}}" becomes "<<Foo>>"; String.replace
                // changes every identical copy of that tag in one call.
                if (str.contains("title") && str.split(":").length > 1) {
                    String bookTitle = str.split(":")[1];
                    String bookTitleString = "<<" + bookTitle + ">>";
                    textString = textString.replace(tag, bookTitleString);
                }
            }
        }

        return new SpannableString(textString);

    }

    /**
     * Finds each <<...>> in the rewritten text, gives the n-th match's offsets to the n-th parsed
     * range and reports an exposure for it, then places a BookAnswerSpan on every range with a
     * 1-based index.
     */
    public final void setBookSpans(ArrayList<BookDetailRange> boolBookDetailRanges) {
        try {
            String textString = text.toString();
            Pattern pattern = Pattern.compile("\\<\\<.+?\\>\\>");
            Matcher matcher = pattern.matcher(textString);
            int serialNumber = 0;
            while (matcher.find()) {
                // Matches and ranges are paired by order alone, so a <<...>> already present in
                // the answer also uses up a range; more matches than ranges throws before the
                // second loop, which leaves no book spans set.
                BookDetailRange bookDetailRange = boolBookDetailRanges.get(serialNumber);
                bookDetailRange.setFrom(matcher.start(0));
                bookDetailRange.setTo(matcher.end(0));
                ExposureTracker.reportCachedBookExposure(context, bookDetailRange.getBookId(), bookDetailRange.getBookTitle(), statPage);
                serialNumber++;


            }
            for (int index = 0, size = boolBookDetailRanges.size() ; index < size ; ++index) {
                BookDetailRange range = boolBookDetailRanges.get(index);
                BookAnswerSpan bookAnswerSpan = new BookAnswerSpan(context, range, sourceId, pageName,
                        channel, index + 1, statPage, refPage, extra);
                text.setSpan(bookAnswerSpan, range.getFrom(), range.getTo(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the 1-based card number, passed to both the exposure report and the span.
     */
    public final void addBookCards(ArrayList<BookDetailRange> ranges) {
        int i = 1;
        for (BookDetailRange range : ranges) {
            // A fresh layout is inflated for each book, filled with that book's fields and then
            // drawn into a bitmap.
            View view = View.inflate(context, R.layout.answer_detail_bookview, null);
            CoverView cover = (CoverView) view.findViewById(R.id.cover);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView author = (TextView) view.findViewById(R.id.author);
            TextView followerCount = (TextView) view.findViewById(R.id.followcount);
            TextView bookCount = (TextView) view.findViewById(R.id.book_count);
            TextView remain = (TextView) view.findViewById(R.id.remain);
            String bookUrl = ApiService.staticsImageBase + range.getCover() + "-coverl";
            cover.setImageUrl(bookUrl);
            title.setText(range.getBookTitle());
            author.setText(range.getAuthor());
            followerCount.setText(String.format("%s人气", NumberFormatUtil.formatWan(range.getLatelyFollower())));
            bookCount.setText(String.format("%s字", NumberFormatUtil.formatCompact(range.getWordCount())));
            remain.setText(range.getRetentionRatio() + "%留存");
            // The width uses integer math, so a 1080 px wide screen gives 1080 * 9 / 10 = 972 px;
            // the height is 130 dp converted to pixels.
            Bitmap res = BitmapUtils3.createBitmapFromView(view, BitmapUtils3.getScreenSize(context)[0] * 9 / 10, DensityUtil2.dip2px(context, 130.0F));
            ExposureTracker.reportCachedCommunityExposure(context, range.getBookId(), range.getBookTitle(), statPage, i);
            BookCardSpan bookCardSpan = new BookCardSpan(context, res, range, sourceId, pageName, statPage, refPage, i++);

            text.setSpan(bookCardSpan, range.getFrom(), range.getTo(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }


    /**
     * Asks ImageLoader for the tag's URL sized to the full screen; success stores the loaded
     * bitmap, failure stores the whimper drawable, and in both cases the listener then receives i.
     */
    public final void loadImageAsync(final ImageTag imageTag, final int i) {
        ImageSize imgeSize = new ImageSize(BitmapUtils3.getScreenSize(context)[0], BitmapUtils3.getScreenSize(context)[1]);
        GlideRequestOptions options = new GlideRequestOptions().
                applyDiskCacheStrategy(0).applySize(imgeSize).applySkipMemoryCache(1);
        ImageLoader.getInstance().loadImage(imageTag.getUrl(), options, new ImageLoadListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                WeakReference<ImageTag> tagWeakReference = new WeakReference<>(imageTag);
                ImageTag tempTag = tagWeakReference.get();
                if (tempTag!=null){
                    try {
                        imageTag.setBitmap(loadedImage);
                        // setBitmap runs before the listener call, so the bitmap is stored even if
                        // the call throws, for example when no listener has been set.
                        listener.onCardLoaded(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, Throwable exception) {
                WeakReference<ImageTag> tagWeakReference = new WeakReference<>(imageTag);
                ImageTag tempTag = tagWeakReference.get();
                if (tempTag!=null){
                    try {
                        imageTag.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.whimper));
                        listener.onCardLoaded(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * One image tag: start and end are its offsets into text at parse time, text is the raw
     * {{...}} block, and url is the decoded address.
     */
    public class ImageTag {
        public Bitmap bitmap;
        public int start;
        public int end;
        public String url;
        public int position;
        public String text;
        public int spanIndex;

        public Bitmap getBitmap() {
            return bitmap;
        }
        public String getText() {
            return text;
        }

        public int getStart() {
            return start;
        }


        public int getSpanIndex() {
            return spanIndex;
        }

        public int getEnd() {
            return end;
        }


        public String getUrl() {
            return url;
        }

        public int getPosition() {
            return position;
        }


        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setSpanIndex(int spanIndex) {
            this.spanIndex = spanIndex;
        }

        public void setEnd(int end) {
            this.end = end;
        }


        public void setUrl(String url) {
            this.url = url;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * A two-state scan in which state 0 waits for 《 and any nonzero state waits for 》; for example
     * 《Abc》 at indexes 0 to 4 gives title "Abc" with start 0 and end 4.
     */
    public final List<TitleRange> findTitleMarks() {
        List<TitleRange> pieces = new ArrayList<TitleRange>();
        int startInd = 0;
        int state = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (state == 0) {
                if (ch == '《') {
                    startInd = i;
                    // Any nonzero value works as the flag here; the code of 《 is used as that
                    // value.
                    state = '《';
                }
            } else if (ch == '》') {
                // The pair is kept only if 》 comes fewer than 20 characters after 《, which skips
                // long bracketed passages.
                if (i - startInd < 20) {
                    pieces.add(new SpannableAnswerBuilder.TitleRange(text.toString().substring(startInd + 1, i),startInd, i));
                }

                state = 0;
                startInd = 0;
            }
        }

        return pieces;
    }

    /**
     * end is the index of the closing 》, counted inside the range, and title excludes both marks.
     */
    public class TitleRange {
        public String title;
        public int start;
        public int end;

        public TitleRange(String title, int start, int end) {
            this.title = title;
            this.start = start;
            this.end = end;
        }

        public String getTitle() {
            return title;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
    /**
     * Receives the value given to loadImageAsync each time a load completes or fails.
     */
    public interface  LoadCallback{
        void onCardLoaded(int position);
    }
}

/*
 * Splits a local text file into blocks, each starting from a 262144-byte read. For each block it
 * records the byte range in the file and the character range in the decoded text, and it splits
 * each block into chapters by matching title patterns. loadBook drives this: it resets state,
 * detects the charset, reads block after block, calls splitChapters on each block and selects the
 * block holding the bookmark. readBlock and readBlockFrom later decode one block back from the
 * file. The chosen title pattern, the open file and the byte buffer persist between calls, and
 * loadBook clears them through reset.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChapterCache {
    public Book book;
    public RandomAccessFile fileAccess;

    public Context context;
    /**
     * findChapterMatcher resumes its search at patternIndex; chapterPattern caches the first
     * pattern that matched, so every later block of the book uses it.
     */
    public int patternIndex=-1;
    public Pattern chapterPattern=null;

    /**
     * loadBook, readBlock and readBlockFrom all fill this buffer, and they are synchronized so
     * they never fill it at once. A block is decoded straight from it, so a block's byteLength
     * must fit.
     */
    public byte[] buffer = new byte[529408];

    public ChapterCache(Context context){
        this.context = context;
    }

    /**
     * 拆分章节
     */
    public List<TxtChapter> splitChapters(ChapterData txtBook,String text,ChapterBlock block,boolean isFirst,String chapterCharset,long fileLength){
        // Chapter offsets and lengths count characters within this block's text. A chapter starts
        // just after its title match and ends where the next accepted title begins, so a title's
        // own text lies between two chapters.
        if(txtBook==null||TextUtils.isEmpty(text)||block==null){
            return null;
        }

        List<TxtChapter> chapters = new ArrayList<TxtChapter>(); // 用于临时保存章节集合

        Matcher matcher = findChapterMatcher(text);
        if(matcher==null){
            TxtChapter chapter = new TxtChapter();
            chapter.stringOffset = 0;
            chapter.stringLength = block.stringLength;
            chapter.mBlock = block;
            chapter.charset = chapterCharset;
            chapter.drawChapterName = false;
            chapters.add(chapter);
            block.chapters = chapters;
            return chapters;

        }

        int nextChapterStrIndex = 0; // 上一个章节标题结束处的文本偏移
        // A cached pattern from an earlier block may find nothing in this one; the whole block
        // then becomes one untitled chapter.
        if (!matcher.find(0)) {
            Log.d("readerdev123","分虚拟章节======================");
            TxtChapter chapter = new TxtChapter();
            chapter.stringOffset = 0;
            chapter.stringLength = block.stringLength;
            chapter.mBlock = block;
            chapter.charset = chapterCharset;
            chapter.drawChapterName = false;
            chapters.add(chapter);
            block.chapters = chapters;

        } else {
            int index = 0;
            // Both flags apply only to the first title in the block and are cleared once a chapter
            // has been added.
            boolean isSubTitle = !isFirst;
            long tlength = block.stringLength;

            while (index < text.length()) {
                if (!matcher.find(index)) {
                    break;
                }
                int indexStart = matcher.start();
                int indexEnd = matcher.end();
                String chapterTitle = matcher.group();
                index = indexEnd;

                //过滤空章节
                if (ContentUtils2.hasMultipleLeadingSpaces(chapterTitle)) {
                    nextChapterStrIndex = indexEnd;
                    continue;
                }


                // Closes the previous chapter at this title's start: if the previous chapter is at
                // offset 17 and this title is at 100, its length becomes 83. Header chapters keep
                // the length they were given.
                if (chapters.size() > 0&&!chapters.isEmpty()) {
                    TxtChapter lastChapter = chapters.get(chapters.size()-1);
                    if (!lastChapter.isHeader) {
                        lastChapter.stringLength = indexStart - lastChapter.stringOffset;
                    }
                }

                //先添加一个自定义的封面到章节列表
                if (isFirst&&indexStart > 0) {

                    // In the first block, text before the first title becomes a header chapter
                    // covering [0, indexStart); a 10-character preface gives offset 0, length 10.
                    TxtChapter chapter = new TxtChapter();
                    chapter.isHeader = true;
                    chapter.stringOffset = 0;
                    chapter.stringLength = indexStart;
                    chapter.mBlock = block;
                    chapter.charset = chapterCharset;
                    chapter.drawChapterName = false;
                    chapters.add(chapter);

                } else if (isSubTitle && indexStart > 0&&txtBook!=null) {
                    // 前面的块没有可合并的章节时，照常添加当前章节
                    mergeTop:
                    try {
                        List<ChapterBlock> blocks = txtBook.blocks;
                        if(blocks==null||blocks.isEmpty()){
                            break mergeTop;
                        }
                        // The block to merge into is the one just before this block in
                        // txtBook.blocks; the first block (index1 of -1) has none.
                        int index1 = blocks.indexOf(block)-1;
                        if(index1<0||index1>=blocks.size()){
                            break mergeTop;
                        }
                        ChapterBlock lastBlock = blocks.get(index1);
                        if(lastBlock.chapters==null||lastBlock.chapters.isEmpty()){
                            break mergeTop;
                        }
                        List<TxtChapter> lastChapters = lastBlock.chapters;
                        TxtChapter lastChapter = lastChapters.get(lastChapters.size()-1);

                        //取顶部标题
                        String topText = sliceText(text,0,indexStart);

                        int topTextLength =topText.length();//取前面的文本，合并到上一个章节
                        // The byte count in the book's charset keeps the file ranges consistent. A
                        // 10-character Chinese prefix in UTF-8 is 30 bytes, so the previous block
                        // grows by 30 bytes and this block starts 30 bytes later, with no gap or
                        // overlap.
                        int topTextBlen = topText.getBytes(chapterCharset).length;

                        //将本来属于当前ChapterBlock的Bytes长度减一些，当前ChapterBlock前面的Block的Bytes长度加一些
                        lastChapter.stringLength+=topTextLength;

                        lastBlock.byteLength+=topTextBlen;
                        lastBlock.stringLength+=topTextLength;

                        block.byteStart += topTextBlen;
                        block.byteLength -= topTextBlen;
                        block.stringOffset += topTextLength;
                        block.stringLength -= topTextLength;

                        //更新一下当前的text
                        String subText = text.substring(topTextLength,text.length());

                        //递归执行
                        return splitChapters(txtBook,subText, block, false, chapterCharset,fileLength);


                    } catch (Exception e) {
                        // If an exception is thrown here, the remaining merge steps are skipped
                        // and the title is added below as an ordinary chapter.
                        e.printStackTrace();
                    }

                }

                TxtChapter chapter = new TxtChapter();
                chapter.charset = chapterCharset;


                chapter.mBlock = block;
                chapter.name = chapterTitle;
                chapter.drawChapterName = false;

                chapter.stringOffset = indexEnd;
                chapters.add(chapter);

                isFirst=isSubTitle=false;
                nextChapterStrIndex = indexEnd;
            }

            if(chapters!=null&&!chapters.isEmpty()){
                TxtChapter chapter = chapters.get(chapters.size() - 1);
                if (!chapter.isHeader) {
                    // The last chapter runs to the end of the block: offset 17 in a 1000-character
                    // block gives length 983.
                    chapter.stringLength = tlength - chapter.stringOffset;
                }
            }else{
                    // Every match was rejected, so the block falls back to one untitled chapter.
                    chapters = new ArrayList<>();

                    TxtChapter chapter = new TxtChapter();
                    chapter.stringOffset = 0;
                    chapter.stringLength = block.stringLength;
                    chapter.mBlock = block;
                    chapter.charset = chapterCharset;
                    chapter.drawChapterName = false;
                    chapters.add(chapter);
                    block.chapters = chapters;

            }

        }

        return chapters;
    }

    /**
     * Opens book.filePath on first use, then decodes exactly the block's byte range with the
     * block's charset; returns null on a null block or any read failure.
     */
    public synchronized String readBlock(ChapterBlock block){
        if(block==null)return null;
        try{
            if(fileAccess==null){
                fileAccess = new RandomAccessFile(new File(book.filePath), "r");
            }
            fileAccess.seek(block.byteStart);
            fileAccess.read(buffer, 0, block.byteLength);

            return new String(buffer, 0, block.byteLength,block.charset);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as readBlock, but reads through the given file; loadBook uses it to decode the
     * bookmark's block while its file is open.
     */
    public synchronized String readBlockFrom(RandomAccessFile raf,ChapterBlock block){
        try{
            if(block==null)return null;
            raf.seek(block.byteStart);
            raf.read(buffer, 0, block.byteLength);

            return new String(buffer, 0, block.byteLength,block.charset);//当前块的数据
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public String sliceText(String text,int start,int end){
        if(TextUtils.isEmpty(text)||start<0||end<=0){
            return null;
        }
        return text.substring(start,end);
    }

    public long getBookMarkOffset(Book book){

        return book!=null?book.bookMark.stringOffset:0;
    }

    public String chunkText;
    public byte[] encodedBytes;
    public void reset(){
        // patternIndex goes to 0 so the next title search starts at the first pattern, and
        // clearing chapterPattern makes each book detect its own.
        patternIndex = 0;
        chapterPattern = null;
        encodedBytes=null;
        chunkText=null;
        fileAccess=null;
    }


    public ChapterData toTxtBook(Book book){
        // Wraps an already loaded chapter, not a file, with no blocks. The chapter is changed in
        // place: its offset becomes 0 and its length becomes the content length. Its charset is
        // detected from the content when none is set.
        if(book==null||book.chapter==null)return null;
        ChapterData txtBook = new ChapterData();
        txtBook.bookId = book.bookId;
        txtBook.isLocal = book.isLocal;
         txtBook.bookName = book.bookName;
        txtBook.cache  = this;
        txtBook.currentChapter = book.chapter;
        txtBook.currentChapter.stringOffset = 0;
        txtBook.currentChapter.stringLength = TextUtils.isEmpty(txtBook.currentChapter.content)?0:book.chapter.content.length();
        txtBook.currentChapter.charset = TextUtils.isEmpty(book.chapter.charset)? ContentUtils2.detectCharset(book.chapter.content) : book.chapter.charset;

        return txtBook;
    }

    /**
     * Returns null if anything throws. Block byte ranges follow one another through the file, and
     * block character offsets are running sums of the decoded lengths.
     */
    public synchronized ChapterData loadBook(Book book) {
        long begin = System.currentTimeMillis();
        try {
            this.reset();
            this.book = book;

            File file = new File(book.filePath);
            fileAccess = new RandomAccessFile(file, "r");

            //每段的byte范围 block.byteStart-block.byteStart+block.byteLength
            long fileLength = file.length();
            // This first read becomes the first block; the loop reads again only once a block
            // exists.
            int len = fileAccess.read(buffer,0,262144);
            String charset = TextEncodingDetector.detectFileEncoding(book.filePath);
            chunkText = CharsetDetector.decodeText(buffer, charset,262144);

            // A line break in the book's charset: each later chunk is extended to the end of its line.
            encodedBytes = "\n".getBytes(charset);

            long tstringLength = 0;

            ChapterData txtBook = new ChapterData();
            txtBook.bookId = book.bookId;
            txtBook.isLocal = book.isLocal;
            txtBook.bookName = book.bookName;
            txtBook.cache  = this;
            txtBook.blocks = new ArrayList<ChapterBlock>();

            byte[] buffer = this.buffer;
            boolean isFirst = true;
            int tstringStart = 0;
            while (true) {

                if (txtBook.blocks.size() != 0) {
                    len = fileAccess.read(buffer,0,262144);
                }

                // Zero or fewer bytes means the end of the file; an empty file ends here with no
                // blocks and no current text.
                if (len <= 0) {//已经读取完了

                    if (book.bookMark != null && book.bookMark.isPercentage) {
                        // A percentage bookmark becomes a character offset over the whole book:
                        // 1,000,000 characters at progress 25 gives 250,000.
                        book.bookMark.progressOffset = (long)(tstringLength* (book.bookMark.progress/100.f));

                    }

                    txtBook.currentText = readBlockFrom(fileAccess,txtBook.currentBlock);//当前显示的数据

                    Log.d("readerdev","time=====加载TxtChapter========="+(System.currentTimeMillis() - begin));

                    return txtBook;
                }

                //未读到结尾，但buffer已满, 继续读下next一段块
                if(len>=262144&&(tstringStart+len)<fileLength){
                    int len2  = ContentUtils2.readUntilPattern(encodedBytes, fileAccess, buffer, len);
                    len+= len2;
                }

                ReaderHelper.init(context);

                String blockText = new String(buffer, 0, len,charset);

                int stringLength = blockText.length();

                ChapterBlock block = new ChapterBlock();
                block.charset = charset;
                block.byteStart = tstringStart;//开始
                block.byteLength = len;//长度
                // byteStart is a byte position in the file, while stringOffset counts decoded
                // characters.
                block.stringOffset = (int) tstringLength;
                block.stringLength = stringLength;
                tstringStart += len;
                tstringLength += stringLength;

                if(txtBook.blocks.indexOf(block)<0) {
                    txtBook.blocks.add(block);
                }

                //执行拆分章节
                if(book.isLocal){
                    List<TxtChapter> chapters = splitChapters(txtBook,blockText, block,isFirst,charset,fileLength);
                    if (chapters != null && !chapters.isEmpty()) {
                        block.chapters = chapters;

                        if (chapters.size() == 1 && TextUtils.isEmpty(chapters.get(0).name)) {
                            // A block holding one unnamed chapter is named after its position, so
                            // the third block is named "3".
                            chapters.get(0).name = "" + txtBook.blocks.size();
                        }
                    }

                    if (isFirst) {
                        isFirst = false;
                    }
                }else{
                    List<TxtChapter> chapters = new ArrayList<TxtChapter>(); // 用于临时保存章节集合

                    TxtChapter chapter = new TxtChapter();
                    // Non-local books get one chapter per block, whose stringOffset is the block's
                    // offset in the whole book.
                    chapter.stringOffset = (int) block.stringOffset;
                    chapter.stringLength = block.stringLength;
                    chapter.mBlock = block;
                    chapter.charset = charset;
                    chapter.drawChapterName = false;
                    chapters.add(chapter);
                    block.chapters  = chapters;

                }

                long textOffset = getBookMarkOffset(book);
                // Blocks arrive in ascending order, so the last block starting at or before the
                // bookmark wins. A bookmark at 300,000 with blocks at 0, 131,000, 262,000 and
                // 393,000 selects 262,000.
                if (textOffset >= block.stringOffset) {
                    txtBook.currentBlock = block;//当前要加载的内容就定位了
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public Matcher findChapterMatcher(String chunkText){
        Matcher matcher;
        if(chapterPattern!=null){
            return chapterPattern.matcher(chunkText);
        }
        int i = patternIndex;
        // Patterns are compiled in MULTILINE mode, so ^ and $ match at each line. The first
        // pattern that finds a match is cached; otherwise null is returned, and patternIndex keeps
        // the last index tried.
        for(;i<CharsetDetector.chapterPatterns.length;i++){
            patternIndex = i;
            Pattern pattern0 = Pattern.compile(CharsetDetector.chapterPatterns[i],Pattern.MULTILINE);
            Matcher matcher0 = pattern0.matcher(chunkText);
            if(matcher0.find()){
                chapterPattern = pattern0;
                matcher = matcher0;
                return matcher;
            }
        }
        return null;
    }
}

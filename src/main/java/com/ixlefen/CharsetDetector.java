package com.ixlefen;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/** Reading help for local txt books: decoding a chunk of the file, and the chapter title patterns. */
public class CharsetDetector {
    /**
     * Title lines that split a txt book into chapters, tried in this order: the first that
     * matches the book's start is used for the whole book.
     */
    public static final String[] chapterPatterns = {
            "^[ \\t\\u3000]*第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇][^\\n]{0,30}$",
            "^[ \\t\\u3000]*(序章|楔子|引子|序言|前言|尾声|后记|番外)[^\\n]{0,30}$",
            "^[ \\t\\u3000]*[Cc]hapter[ \\t]*[0-9IVXLC]+[^\\n]{0,30}$",
            "^[ \\t\\u3000]*[0-9]{1,4}[、.．][^\\n]{1,30}$",
    };

    /**
     * The text of the first length bytes of buffer in charset. A character cut at the end of the
     * chunk is left out, so the text ends on a whole character.
     */
    public static String decodeText(byte[] buffer, String charset, int length) {
        CharsetDecoder decoder = Charset.forName(charset).newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer out = CharBuffer.allocate(length);
        decoder.decode(ByteBuffer.wrap(buffer, 0, Math.min(length, buffer.length)), out, false);
        out.flip();
        return out.toString();
    }
}

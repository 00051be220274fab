/*
 * Recognises and splits links of the form type:value into InsideLink objects.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsideLinkParser
{
    /**
     * Needs word characters on both sides of some colon anywhere in the text, so "book:123" passes
     * and ":x" does not.
     */
    public boolean isInsideLink(final String s) {
        return !TextUtils.isEmpty(s) && Pattern.compile("\\w+:\\w+").matcher(s).find();
    }
    
    public InsideLink parseInsideLink(final String input) {
        // The lazy first group stops at the first colon, so "a:b:c" gives type "a" and value
        // "b:c"; text with no such split throws IllegalStateException.
        final Matcher matcher = Pattern.compile("(.+?):(.+)").matcher(input);
        if (matcher.find() && matcher.groupCount() == 2) {
            return InsideLinkFactory.create(matcher.group(1), matcher.group(2));
        }
        throw new IllegalStateException("Type not found exception");
    }
}

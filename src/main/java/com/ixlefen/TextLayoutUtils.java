/*
 * Measures text for a collapsible text view, using StaticLayouts that copy the TextView's paint,
 * padding and spacing. ellipsizeText decides whether the text needs collapsing. If it does, it
 * trims the text until the text plus the bold suffix from createEllipsisSuffix fits the line
 * limit, and records both heights. formatCount shortens large counts.
 */
package com.ixlefen;

import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;

public class TextLayoutUtils {
    public static ExpandableTextInfo ellipsizeText(TextView textView, String text, int width, int maxLines, StaticLayout staticLayout, List<String> list) {
        ExpandableTextInfo expandableTextInfo = new ExpandableTextInfo();
        StaticLayout fullLayout = buildStaticLayout(textView, text, width);
        expandableTextInfo.setOriginalText(text);
        expandableTextInfo.setOriginalTextHeight(fullLayout.getHeight());
        // The text is not expandable only when three things hold: the full text fits in maxLines,
        // the passed layout has at most one line, and the list is empty. Otherwise even short text
        // gets the suffix appended.
        if (fullLayout.getLineCount() <= maxLines && staticLayout.getLineCount() <= 1 && CollectionUtils.isEmpty(list)) {
            expandableTextInfo.setExpandable(false);
            expandableTextInfo.setShrunkenText(text);
            expandableTextInfo.setShrunkenTextHeight(fullLayout.getHeight());
            return expandableTextInfo;
        }
        expandableTextInfo.setExpandable(true);
        int min = Math.min(maxLines, fullLayout.getLineCount()) - 1;
        int lineEnd = fullLayout.getLineEnd(min);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text.subSequence(0, lineEnd));
        SpannableString suffix = createEllipsisSuffix();
        spannableStringBuilder.append(suffix);
        StaticLayout shrunkenLayout = buildStaticLayout(textView, spannableStringBuilder, width);
        // Drop characters until the text plus suffix fits within the allowed lines
        while (shrunkenLayout.getLineCount() > min + 1 && (lineEnd = lineEnd - 1) != 0) {
            // Each pass removes one character and lays the text out again, so the cost grows with
            // how far the text must shrink. The loop stops before lineEnd reaches 0, keeping at
            // least one character.
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(text.subSequence(0, lineEnd));
            spannableStringBuilder2.append(suffix);
            spannableStringBuilder = spannableStringBuilder2;
            shrunkenLayout = buildStaticLayout(textView, spannableStringBuilder2, width);
        }
        expandableTextInfo.setShrunkenText(spannableStringBuilder);
        expandableTextInfo.setShrunkenTextHeight(shrunkenLayout.getHeight());
        return expandableTextInfo;
    }

    public static StaticLayout buildStaticLayout(TextView textView, CharSequence charSequence, int i) {
        StaticLayout build;
        // The padding is subtracted from the width because the layout measures only the text area.
        int paddingStart = textView.getPaddingStart() + textView.getPaddingEnd();
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder include = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textView.getPaint(), i - paddingStart).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(textView.getIncludeFontPadding()).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setBreakStrategy(textView.getBreakStrategy()).setHyphenationFrequency(textView.getHyphenationFrequency());
            if (Build.VERSION.SDK_INT >= 28) {
                enableFallbackLineSpacing(include, textView);
            }
            build = include.build();
        } else {
            // The old constructor takes the multiplier before the extra spacing, the reverse of
            // the order in the Builder's setLineSpacing.
            build = new StaticLayout(charSequence, textView.getPaint(), i - paddingStart, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        }
        return build;
    }

    public static String formatCount(int i) {
        // Example: 9999 gives 9999, 12345 gives 1.2w, and 99999 gives 10.0w after rounding to one
        // decimal.
        if (i < 10000) {
            return i + "";
        }
        return new DecimalFormat(".0").format(i / 10000.0) + "w";
    }

    public static SpannableString createEllipsisSuffix() {
        SpannableString spannableString = new SpannableString("...展开");
        int length = spannableString.length();
        // Both spans cover the whole suffix: style 1 is bold, color -1 is opaque white, and flag
        // 33 makes the span exclusive at both ends.
        spannableString.setSpan(new StyleSpan(1), 0, length, 33);
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, length, 33);
        return spannableString;
    }

    public static void enableFallbackLineSpacing(StaticLayout.Builder builder, TextView textView) {
        try {
            // Both methods are looked up by reflection. Any failure is printed and ignored, which
            // leaves the builder's default fallback spacing in place.
            Method declaredMethod = builder.getClass().getDeclaredMethod("setUseLineSpacingFromFallbacks", Boolean.TYPE);
            Method method = textView.getClass().getMethod("isFallbackLineSpacing", new Class[0]);
            declaredMethod.invoke(builder, method.invoke(textView, new Object[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

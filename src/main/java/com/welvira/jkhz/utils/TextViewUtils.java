/*
 * Static helpers for text views: they resize an existing compound drawable to a 16 dp square and
 * build spanned text that enlarges the first two characters, colours one range, or highlights
 * every literal occurrence of a keyword. None of them keeps state; the drawable helpers change the
 * view passed in, and matcherSearchText sets its result on the view directly.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvira.jkhz.adapter.base.ViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtils {

    public static void setSize(TextView textView, Context context) {
        // Array order is left, top, right, bottom, so index 0 is the left drawable, which must
        // already be set or the next line fails.
        Drawable[] drawables = textView.getCompoundDrawables();
        int size = DensityUtils.dip2px(context, 16);
        drawables[0].setBounds(0, 0, size, size);
        // setCompoundDrawables uses the bounds set above rather than intrinsic ones; passing null
        // for the other sides removes any top, right or bottom drawable.
        textView.setCompoundDrawables(drawables[0], null, null, null);
    }

    public static void setReightSize(TextView textView, Context context) {
        Drawable[] drawables = textView.getCompoundDrawables();
        int size = DensityUtils.dip2px(context, 16);
        // Index 2 is the right drawable; left, top and bottom drawables are dropped when it is
        // re-set.
        drawables[2].setBounds(0, 0, size, size);
        textView.setCompoundDrawables(null, null, drawables[2], null);
    }

    public static void setSize(CheckBox checkBox, Context context) {
        Drawable[] drawables = checkBox.getCompoundDrawables();
        int size = DensityUtils.dip2px(context, 16);
        drawables[0].setBounds(0, 0, size, size);
        checkBox.setCompoundDrawables(drawables[0], null, null, null);
    }

    /**
     * 前两个字符放大1.5倍
     */
    public static SpannableString setTextSize(String text) {
        SpannableString msp = new SpannableString(text);
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1.5f);
        // Covers characters 0 and 1 only, so text shorter than two characters makes setSpan throw
        // IndexOutOfBoundsException.
        msp.setSpan(sizeSpan01, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return msp;
    }

    public static SpannableStringBuilder setTextColor(String content, int colorID, int start, int end, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(colorID));
        // start and end must lie within content; the exclusive flags keep text later inserted at
        // either edge uncoloured.
        spannableStringBuilder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder setTextColor(int contentID, int colorID, int start, int end, Context context) {
        String content = context.getResources().getString(contentID);
        return setTextColor(content, colorID, start, end, context);
    }

    public static TextView getTextView(ViewHolder holder, int id) {
        TextView textView = holder.getView(id);
        return textView;
    }

    public static void matcherSearchText(String searchText, String keyword, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                searchText);
        // quote makes the keyword literal, so a character such as a dot matches only itself;
        // matching is case-sensitive.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(builder);
        // Each find resumes after the previous match, so matches never overlap: keyword bc in
        // abcabc colours positions 1 to 3 and 4 to 6.
        while (m.find()) {
            // 设置高亮显示
            int startPosition = m.start();
            int endPosition = m.end();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#50ABF1")), startPosition, endPosition,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
    }

}

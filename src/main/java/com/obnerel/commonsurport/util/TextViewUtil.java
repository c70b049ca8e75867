/*
 * Static helpers that style a TextView's text with Android spans or attach drawables to its sides.
 * Each span method wraps the given string in a new SpannableString or SpannableStringBuilder,
 * attaches spans over a character range where start is included and end is not, and replaces the
 * view's whole text with the result. Because of that, a later call drops the styling of an earlier
 * one. setTextDrawable loads resource drawables and gives them explicit bounds before attaching
 * them. setUnderLineText builds the text by clearing the view and appending three pieces in order.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;

public class TextViewUtil {

    /**
     * Tag for the error log written by setUnderLineText.
     */
    private static final String TAG = TextViewUtil.class.getSimpleName();

    /**
     * 文字放大显示
     * @param mTextView
     * @param text
     */
    public static void relativeSize(TextView mTextView, String text, int start, int end){
        // start and end are char indices into text, with end exclusive, and setSpan throws if they
        // fall outside the text or end is before start; e.g. text "abc" with start 1 and end 2
        // draws only "b" at twice the default size, and EXCLUSIVE_EXCLUSIVE keeps characters later
        // inserted at either edge at normal size.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new RelativeSizeSpan(2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置大小
        mTextView.setText(style);
    }

    /**
     * 高亮显示
     * @param mTextView
     * @param text
     * @param start
     * @param end
     */
    public static void highLight(TextView mTextView, String text, int start, int end){
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Same range rules as relativeSize; only the chars from start up to end-1 turn dark gray.
        style.setSpan(new ForegroundColorSpan(Color.DKGRAY), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
        mTextView.setText(style);
    }

    /**
     * 按字替换成图片
     * @param mTextView
     * @param mDrawable
     * @param text
     * @param start
     * @param end
     */
    public static void drawableReplaceText(TextView mTextView, Drawable mDrawable, String text, int start, int end){
        // A Drawable's bounds start empty and ImageSpan draws within them, so without this line
        // the image would take no space.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        // The image is drawn in place of chars start to end-1, e.g. start 2 and end 3 replace a
        // single char; ALIGN_BASELINE puts the image bottom on the text baseline.
        SpannableString mSpannableString = new SpannableString(text);

        //指定类型
        mSpannableString.setSpan(new ImageSpan(mDrawable,ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置
        mTextView.setText(mSpannableString);
    }

    public static void changeText(TextView mTextView) {
        // The fixed string has 19 chars, and each span below names its run by index: 0-2 red, 2-5
        // link and double size, 5-7 bold italic, 7-10 strikethrough, 10-16 underline, 10-13 green,
        // and 18-19 the icon.
        SpannableString ss = new SpannableString("红色打电话斜体删除线绿色下划线图片:.");
        /**
         设置字体前景色
         */

        ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         设置拨打电话的超链接
         */

        ss.setSpan(new URLSpan("tel:4155551212"), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         设置字体相对大小
         参数表示为默认字体大小的多少倍
         */

        ss.setSpan(new RelativeSizeSpan(2f), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * 设置样式
         */

        ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * 设置删除线
         */

        ss.setSpan(new StrikethroughSpan(), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * 设置下划线和前景色
         */

        ss.setSpan(new UnderlineSpan(), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This overlaps the start of the underline, so chars 10 to 12 are both green and
        // underlined, while 13 to 15 are only underlined.
        ss.setSpan(new ForegroundColorSpan(Color.GREEN), 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * 设置图片
         */
        Drawable d = mTextView.getContext().getResources().getDrawable(android.R.drawable.ic_delete);
        // Bounds must be set before the ImageSpan draws the icon, for the same reason as in
        // drawableReplaceText.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Index 18 is the final "." of the 19-char string, so the icon replaces it.
        ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 18, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextView.setText(ss);
    }

    public static void changTextMutiply(TextView mTextView, String text, int start, int end){
        // Italic and red are separate span objects over the same range, because setting one span
        // object a second time moves it rather than adding it.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        StyleSpan mStyleSpan = new StyleSpan(Typeface.ITALIC);//倾斜
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.RED);//前景色
        style.setSpan(mStyleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(mForegroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.setText(style);
    }

    /***
     *
     * @param tv
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setTextDrawable(Context ctx, TextView tv, int left, int top, int right, int bottom) {
        Drawable drawableLeft, drawableRight, drawableTop, drawableBottom;
        drawableLeft = drawableRight = drawableTop = drawableBottom = null;
        // Each side is filled only for an id above 0, so passing 0 leaves that side empty.
        if (left > 0) {
            drawableLeft = ctx.getResources().getDrawable(left);
        }
        if (right > 0) {
            drawableRight = ctx.getResources().getDrawable(right);
        }
        if (top > 0) {
            drawableTop = ctx.getResources().getDrawable(top);
        }
        if (bottom > 0) {
            drawableBottom = ctx.getResources().getDrawable(bottom);
        }
        // setCompoundDrawables draws each drawable with the bounds it already has, so each one is
        // sized here to its minimum width and height.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                    drawableLeft.getMinimumHeight());
        }

        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                    drawableRight.getMinimumHeight());

        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                    drawableTop.getMinimumHeight());

        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(),
                    drawableBottom.getMinimumHeight());
        }

        // The view takes the drawables in the order left, top, right, bottom, not the order in
        // which they were loaded.
        tv.setCompoundDrawables(drawableLeft, drawableTop, drawableRight,
                drawableBottom);
    }

	/**
	 * @param tv
	 * @param allText
	 * @param lineText
	 */
	public static void setUnderLineText(TextView tv, String allText,
			String lineText) {
        try {
            // Clearing first lets the three appends below build the text from empty.
            tv.setText("");
            // Only the first match is used; e.g. allText "abcd" with lineText "bc" gives start 1
            // and appends "a", the underlined link, then "d". With no match, start is -1 and
            // substring throws, so the exception is logged and the view stays empty.
            int start = allText.indexOf(lineText);
            tv.append(allText.substring(0, start));
            // The href carries the numeric start index rather than an address, and fromHtml turns
            // the markup into a link span with an underline.
            tv.append(Html.fromHtml("<a href=" + start + " ><u>" + lineText + "</u></a>"));
            tv.append(allText.substring(start+lineText.length()));
        } catch (Exception e){
            MLog.e(TAG, "setUnderLineText()", e);
        }
	}
}

/*
 * Formatting helpers for display text: phone masking, one- and two-decimal numbers, seconds as
 * hh:mm:ss, question-type labels and the spanned text for a CaiFenDian. buildCaiFenDianSpan sorts
 * the inner items, inserts a placeholder space after each annotated one, shifts every item's
 * indices to match, then lays underline, score and annotation spans over the padded text. It
 * changes the passed object in place, so callers see the padded text and moved indices afterwards.
 */
package com.dalrotia.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.beans.shenlun.CaiFenDian;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.span.ClickablePiZhuSpan;
import com.dalrotia.view.widget.span.CustomUnderLineNew2;
import com.dalrotia.view.widget.span.PiZhuSpan;
import com.dalrotia.view.widget.span.ScoreSpan;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * 字符串处理类
 */
public class StringUtils {
    private static String number;

    /**
     * 格式化手机号
     */
    public static String famterPhoneNumber(String phoneNumber) {
        // Keeps characters 0–2 and 7–10: "12345678901" → "123****8901". Null or empty returns
        // null; fewer than 11 characters throws StringIndexOutOfBoundsException, and characters
        // after index 10 are dropped.
        String number = null;
        if (!TextUtils.isEmpty(phoneNumber)) {
            number = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        }
        return number;
    }

    /**
     * double转换 并保留一位小数
     */
    public static String format2(double d) {
        // One decimal with DecimalFormat's half-even rounding, e.g. 3.14159 → "3.1"; the separator
        // follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String dou = decimalFormat.format(d);
        return dou;
    }

    public static String floatTrans(float floatValue) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(floatValue);
    }

    public static String floatTransA(String floatValue) {
        // Non-numeric text throws NumberFormatException and null throws NullPointerException;
        // nothing is caught here.
        Double dValue = Double.valueOf(floatValue);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(dValue);
    }

    public static String floatTrans(String floatValue) {
        // Two decimals, e.g. "2.5" → "2.50"; unparsable input comes back unchanged.
        try {
            Double dValue = Double.valueOf(floatValue);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(dValue);
        } catch (Exception e) {
            return floatValue;
        }
    }

    /**
     * 获取 秒转化的 时间  00：00：00
     *
     * @param cnt
     * @return
     */
    public static String getStringTime(long cnt) {
        // E.g. 3725 → "01:02:05"; hours never wrap, so 90000 → "25:00:00".
        long hour = cnt / 3600;
        long min = cnt % 3600 / 60;
        long second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * 1、单选   2、不定项  3、是非   4、 主观题 5.多选 7.填空题 8.连线题，其他按多选
     * 题型转换
     */
    public static String getTextByForm(int paperForm) {
        String name;
        // Codes 5, 6 and every unlisted value get the multiple-choice label.
        if (paperForm == 1) {  //单选题
            name = "单选";
        } else if (paperForm == 2) {  //不定项选择
            name = "不定选";
        } else if (paperForm == 3) {  //判断题
            name = "是非";
        } else if (paperForm == 4) {  //主观
            name = "主观题";
        } else if (paperForm == 7) {
            name = "填空";
        } else if (paperForm == 8) {
            name = "连线题";
        } else {
            name = "多选";
        }
        return name;
    }

    public static SpannableString buildCaiFenDianSpan(Context context, CaiFenDian caiFenDian) {

        // 先对内部元素进行排序。
        Collections.sort(caiFenDian.innerBeans, new Comparator<CaiFenDian.InnerBean>() {
            @Override
            public int compare(CaiFenDian.InnerBean o1, CaiFenDian.InnerBean o2) {
                return Integer.compare(o1.start, o2.start);
            }
        });

        //文本加工，增加空格。
        // 因为批注和评分的显示是在同一个字符上下显示的，如果二者同时存在，意味着两个span同时作用于一个字符，会发生重叠。
        //因此要预先在每一个（当前文本内容包含的）批注后面增加一个空格当作批注的占位符， PiZhuSpan就作用在这个占位符上面。（相当于占位符替换成了批注，这个占位符对应的索引区间也增加了）
        //这样各个span作用索引之间彼此不影响。
        StringBuilder stringBuilder = new StringBuilder(caiFenDian.textContent);
        LogUtils.sout("-----原始字符串"+caiFenDian.textContent);

        // Example: text "abcdefgh", items [0,2) and [4,6), both annotated. Item 0 inserts at 2 →
        // "ab cdefgh"; item 1 has one earlier annotated item and inserts at 6+1 = 7 → "ab cdef
        // gh". An end at or past the current length appends instead.
        for (int i = 0; i < caiFenDian.innerBeans.size(); i++) {
            CaiFenDian.InnerBean inner = caiFenDian.innerBeans.get(i);
            if (i == 0) { //第一个inner的索引不受影响。
                if (!TextUtils.isEmpty(inner.pizhu)) {
                    //EndIndex 处插入一个空格。 如果EndIndex大于当前最后一个字符序号了，在字符串末尾增加。
                    int outerEnd = inner.end;
                    if (outerEnd > stringBuilder.toString().length() - 1) {
                        stringBuilder.append(" ");
                    } else {
                        stringBuilder.insert(outerEnd, " ");
                    }
                }
            } else {
                //非第一个inner索引需要根据之前有几个有批注的元素进行增加。

                int appendedCharCount = 0;
                // Earlier annotated items equal the spaces already inserted before this item,
                // which relies on the ascending sort.
                for (int j = 0; j < i; j++) {
                    CaiFenDian.InnerBean innerJ = caiFenDian.innerBeans.get(j);
                    if (!TextUtils.isEmpty(innerJ.pizhu)) {
                        appendedCharCount++;
                    }
                }
                LogUtils.sout("-----appended char count "+appendedCharCount);

                //增加空格
                if (!TextUtils.isEmpty(inner.pizhu)) {
                    int outerEnd = inner.end+appendedCharCount;
                    if (outerEnd > stringBuilder.toString().length() - 1) {
                        stringBuilder.append(" ");
                    } else {
                        stringBuilder.insert(outerEnd, " ");
                    }
                }
            }
        }
        // The object now holds padded text, so calling again on it would insert the spaces a
        // second time.
        caiFenDian.textContent = stringBuilder.toString();
        LogUtils.sout("-----添加空格串"+caiFenDian.textContent);

        /*修改内部索引
           原则 ： 得到此内部元素当前有批注的所有元素（在此元素前面）的数组，数组大小对应的值就是偏移量，给当前元素的start和end索引增加这个值就可以了
         */
        for (int i = 0; i < caiFenDian.innerBeans.size(); i++) {
            // Nothing is inserted before item 0, so it never moves.
            if (i == 0)
                continue;
            int appendedCharCount = 0;
            for (int j = 0; j < i; j++) {
                CaiFenDian.InnerBean innerJ = caiFenDian.innerBeans.get(j);
                if (!TextUtils.isEmpty(innerJ.pizhu)) {
                    appendedCharCount++;
                }
            }
            CaiFenDian.InnerBean inner = caiFenDian.innerBeans.get(i);


            // Shifts start and keeps the length: [4,6) in the example becomes [5,7), still over
            // "ef", with its placeholder at index 7.
            int indexCount=inner.end - inner.start;
            inner.start = inner.start + appendedCharCount;
            inner.end=inner.start+indexCount; //修正end索引
        }

        SpannableString spannableString = new SpannableString(caiFenDian.textContent);
        LogUtils.sout("-----原始spannableString"+spannableString);

        //创建spannable，添加span。

        for (CaiFenDian.InnerBean inner : caiFenDian.innerBeans) {
            //红色下划线
            CustomUnderLineNew2 underLineSpan = new CustomUnderLineNew2(context.getResources().getColor(R.color.cce3b30), 2f);
            // 评分
            ScoreSpan scoreSpan = new ScoreSpan.Builder(context)
                    .showScore(inner.showScore) //判断是否需要显示分值
                    .score(inner.score)
                    .needWavy(true) //是否需要显示波浪线
                    .textColorFollowUnderlineColor(false)
                    .build();
            //批注
            PiZhuSpan piZhuSpan = new PiZhuSpan.Builder(context)
                    .keyText(inner.keyText)
                    .score(inner.score)
                    .pizhuText(inner.pizhu) //修改批注文本内容
                    .build();
            //批注点击
            ClickablePiZhuSpan clickablePiZhuSpan = new ClickablePiZhuSpan(piZhuSpan);

            // Underline covers the item, the score its last character, the annotation the
            // placeholder at end; end must be at least 1 and end + 1 within the text, or setSpan
            // throws IndexOutOfBoundsException.
            spannableString.setSpan(underLineSpan, inner.start, inner.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(scoreSpan, inner.end - 1, inner.end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Only items given a placeholder space get the annotation and its click span.
            if (!TextUtils.isEmpty(piZhuSpan.pizhuText)) {
                spannableString.setSpan(piZhuSpan, inner.end, inner.end + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(clickablePiZhuSpan, inner.end, inner.end +1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        LogUtils.sout("-----处理后spannableString"+spannableString);

        return spannableString;
    }
}

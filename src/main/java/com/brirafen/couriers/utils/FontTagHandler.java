/*
 * Styles custom tags met by Html.fromHtml with a color and a text size in pixels. On an opening
 * tag it records the current output length and the tag's color and size attributes on two parallel
 * stacks. On the matching closing tag it pops both and sets spans over the text written in
 * between, so nested tags of the same name pair up innermost first. The attributes are read
 * through reflection because the TagHandler callback does not receive them.
 */
package com.brirafen.couriers.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml 的自定义标签处理: 对 &lt;tag color='..' size='72px'&gt;文字&lt;/tag&gt; 设置颜色与字号 (px)。
 */
public class FontTagHandler implements Html.TagHandler {

    private final String tagName;
    /**
     * Kept in step with attrs: each opening tag pushes onto both and each closing tag pops both.
     */
    private final Deque<int[]> starts = new ArrayDeque<>();
    private final Deque<String[]> attrs = new ArrayDeque<>();

    public FontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            Attributes atts = attributesOf(xmlReader);
            String color = atts == null ? null : atts.getValue("color");
            String size = atts == null ? null : atts.getValue("size");
            // The start offset is the output length before any of the tag's own text is appended.
            starts.push(new int[]{output.length()});
            attrs.push(new String[]{color, size});
            return;
        }
        // A closing tag with no recorded opening tag is ignored.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop()[0];
        String[] a = attrs.pop();
        int end = output.length();
        // An empty tag gets no span.
        if (start >= end) {
            return;
        }
        if (a[0] != null) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(a[0])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // 不认识的颜色名不上色
            }
        }
        if (a[1] != null) {
            try {
                // Accepts forms such as "72px", " 72PX " or "72", each giving 72; any other text
                // leaves the size unchanged.
                int px = Integer.parseInt(a[1].trim().toLowerCase().replace("px", "").trim());
                output.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
                // 字号不是数字时不改字号
            }
        }
    }

    /** 系统 Html 用 TagSoup 解析, 当前元素的属性在 theNewElement.theAtts 里 */
    private static Attributes attributesOf(XMLReader reader) {
        // Any failure, such as a parser without these fields, gives null, and the tag is then
        // styled with neither color nor size.
        try {
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(reader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            return null;
        }
    }
}

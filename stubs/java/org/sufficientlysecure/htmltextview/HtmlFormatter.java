/*
 * Stand-in for html-textview's HtmlFormatter (org.sufficientlysecure.htmltextview), which no
 * registry here serves: HTML to styled text, handed on to Android's Html; list items start a line
 * with a bullet.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_OPTION_USE_CSS_COLORS);
    }
}

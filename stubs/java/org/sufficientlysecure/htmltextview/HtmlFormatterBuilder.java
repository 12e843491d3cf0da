/*
 * Stand-in for html-textview's HtmlFormatterBuilder (org.sufficientlysecure.htmltextview), which no
 * registry here serves: holds the HTML that HtmlFormatter turns into styled text.
 */
package org.sufficientlysecure.htmltextview;

public class HtmlFormatterBuilder {
    private String html = "";

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public String getHtml() {
        return html;
    }
}

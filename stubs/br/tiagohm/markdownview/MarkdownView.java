/*
 * A stand-in for MarkdownView (br.tiagohm.markdownview), not the real library: a WebView that
 * fetches Markdown from a URL off the main thread, renders it to HTML with flexmark and shows it.
 * Style sheets are kept in the order added, each once.
 */
package br.tiagohm.markdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.Scanner;

public class MarkdownView extends WebView {
    private final LinkedList<Object> styleSheets = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView addStyleSheet(Object styleSheet) {
        if (styleSheet != null && !styleSheets.contains(styleSheet)) {
            styleSheets.add(styleSheet);
        }
        return this;
    }

    public void loadMarkdown(String text) {
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(text == null ? "" : text));
        // The page is built without the style sheets kept by addStyleSheet, so in this stub they
        // change nothing shown, unlike the library, which puts them into the page it loads.
        loadDataWithBaseURL("", "<html><body>" + html + "</body></html>", "text/html", "UTF-8", "");
    }

    public void loadMarkdownFromUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = "";
                try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                } catch (Exception ignored) {
                }
                final String markdown = text;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMarkdown(markdown);
                    }
                });
            }
        }).start();
    }
}

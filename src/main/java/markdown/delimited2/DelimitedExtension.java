/*
 * Plugs a custom delimiter into both flexmark stages: the parser gets an InlineDelimiterProcessor
 * built with 1, and the HTML renderer gets DelimitedRendererFactory. Neither option hook changes
 * any setting.
 */
package markdown.delimited2;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.options.MutableDataHolder;

import delimiter.InlineDelimiterProcessor;

public final class DelimitedExtension implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension {

    @Override
    public void rendererOptions(MutableDataHolder options) {
    }

    @Override
    public void parserOptions(MutableDataHolder options) {
    }

    @Override
    public void extend(Parser.Builder parserBuilder) {
        parserBuilder.customDelimiterProcessor(new InlineDelimiterProcessor(1));
    }

    @Override
    public void extend(HtmlRenderer.Builder rendererBuilder, String rendererType) {
        // Only the "HTML" renderer type receives the node renderer factory; any other type is left
        // without it.
        switch (rendererType) {
            case "HTML":
                rendererBuilder.nodeRendererFactory(new DelimitedRendererFactory());
                break;
        }
    }
}

/*
 * Plugs custom inline delimiters into flexmark. The parser side registers a delimiter processor
 * and the renderer side adds HTML node renderers; the extension sets no options of its own.
 */
package markdown.delimited;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.options.MutableDataHolder;

import app.inline.MarkerDelimiterProcessor;
import render.DelimiterRenderers;

public final class DelimitedExtension implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension
{
    @Override
    public final void extend(HtmlRenderer.Builder rendererBuilder, String rendererType)
    {
        // Only the "HTML" renderer type gets the extra node renderers; any other renderer type is
        // left unchanged.
        if (rendererType.equals("HTML"))
        {
            rendererBuilder.nodeRendererFactory(new DelimiterRenderers.HtmlNodeRendererFactory());
        }
    }

    @Override
    public final void extend(Parser.Builder parserBuilder)
    {
        parserBuilder.customDelimiterProcessor(new MarkerDelimiterProcessor(1));
    }

    @Override
    public final void parserOptions(MutableDataHolder options) { }

    @Override
    public final void rendererOptions(MutableDataHolder options) { }
}

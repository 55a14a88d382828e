/*
 * Hooks into both the flexmark parser builder and the HTML renderer builder. Parsing gets a
 * MathDelimiterProcessor built with 1, rendering gets MathNodeRenderer through the nested factory,
 * and the two option hooks add nothing.
 */
package app.markdown.ext;

import app.markdown.MathNodeRenderer;
import app.markdown.delimiter.MathDelimiterProcessor;
import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererFactory;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.options.DataHolder;
import com.vladsch.flexmark.util.options.MutableDataHolder;

// Registers the custom delimiter processor and its HTML renderer
public final class DelimiterExtension implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension {
    @Override
    public void extend(HtmlRenderer.Builder format, String rendererType) {
        // Only the "HTML" renderer type receives the factory; any other type leaves the builder
        // unchanged.
        switch (rendererType) {
            case "HTML":
                format.nodeRendererFactory(new HtmlNodeRendererFactory());
        }

    }

    public static final class HtmlNodeRendererFactory implements NodeRendererFactory {
        @Override
        public NodeRenderer create(DataHolder options) {
            // Each create call returns a new renderer and ignores the supplied options.
            return new MathNodeRenderer();
        }
    }

    @Override
    public void rendererOptions(MutableDataHolder options) {
    }

    @Override
    public void parserOptions(MutableDataHolder options) {

    }

    @Override
    public void extend(Parser.Builder parserBuilder) {
        parserBuilder.customDelimiterProcessor(new MathDelimiterProcessor(1));
    }
}

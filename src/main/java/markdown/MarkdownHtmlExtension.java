/*
 * Plugs custom handling into flexmark: the parser gets a post-processor factory, and HTML
 * renderers get a node renderer factory. The two option hooks leave their data holders untouched.
 */
package markdown;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.options.MutableDataHolder;

public final class MarkdownHtmlExtension implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension {
    @Override
    public final void extend(HtmlRenderer.Builder builder, String rendererType) {
        // Renderers built for any other type string get no custom node renderer, so only plain
        // HTML output uses it.
        if (rendererType.equals("HTML")) {
            builder.nodeRendererFactory(new markdown2.HtmlNodeRenderer.HtmlNodeRendererFactory());
        }
    }

    @Override
    public final void extend(Parser.Builder builder) {
        builder.postProcessorFactory(new markdown2.MentionPostProcessor.MentionPostProcessorFactory());
    }

    @Override
    public final void parserOptions(MutableDataHolder mutableDataHolder) {
    }

    @Override
    public final void rendererOptions(MutableDataHolder mutableDataHolder) {
    }
}

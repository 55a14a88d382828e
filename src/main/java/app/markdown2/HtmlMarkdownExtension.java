/*
 * Plugs into the flexmark parser and renderer. Every parser gets a mention post-processor, and
 * only the HTML renderer type gets a custom node renderer; parser and renderer options are left
 * unchanged.
 */
package app.markdown2;

import com.vladsch.flexmark.html.HtmlRenderer;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.options.MutableDataHolder;

import markdown2.HtmlNodeRenderer;
import markdown2.MentionPostProcessor;

public final class HtmlMarkdownExtension implements
    Parser.ParserExtension,HtmlRenderer.HtmlRendererExtension{

    @Override
    public final void extend(HtmlRenderer.Builder rendererBuilder,String rendererType){
        // Renderer builders of any other type are left untouched by this extension, so they get no
        // custom node renderer.
        if(rendererType.equals("HTML")){
            rendererBuilder.nodeRendererFactory(new HtmlNodeRenderer.HtmlNodeRendererFactory());
        }
    }

    @Override
    public final void extend(Parser.Builder parserBuilder){
        parserBuilder.postProcessorFactory(new MentionPostProcessor.MentionPostProcessorFactory());
    }

    @Override
    public final void parserOptions(MutableDataHolder options){}

    @Override
    public final void rendererOptions(MutableDataHolder options){}
}

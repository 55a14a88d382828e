/*
 * Renders DelimitedInlineNode spans (text between runs of '-') as struck-out text: a <del> tag
 * around the node's rendered children.
 */
package render;

import com.vladsch.flexmark.html.CustomNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRendererFactory;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.util.options.DataHolder;

import java.util.HashSet;
import java.util.Set;

import markdown.delimited.DelimitedInlineNode;

/**
 * Gives flexmark a single handler, for DelimitedInlineNode; other node types are rendered by other
 * renderers.
 */
public final class DelimiterRenderers implements NodeRenderer {
    @Override
    public Set<NodeRenderingHandler<?>> getNodeRenderingHandlers() {
        Set<NodeRenderingHandler<?>> set = new HashSet<>();
        set.add(new NodeRenderingHandler<>(DelimitedInlineNode.class, new CustomNodeRenderer<DelimitedInlineNode>() {
            @Override
            public void render(DelimitedInlineNode node, NodeRendererContext context, HtmlWriter html) {
                // srcPos ties the output to the node's source text, and withAttr lets attribute
                // providers add to the tag. The children are rendered between the opening and
                // closing del tags, so markup nested inside keeps its formatting.
                html.srcPos(node.text).withAttr().tag("del");
                context.renderChildren(node);
                html.tag("/del");
            }
        }));
        return set;
    }

    /**
     * Flexmark calls create with the renderer's options to get a renderer instance; this factory
     * ignores the options.
     */
    public static final class HtmlNodeRendererFactory implements NodeRendererFactory {
        @Override
        public NodeRenderer create(DataHolder options) {
            return new DelimiterRenderers();
        }
    }
}

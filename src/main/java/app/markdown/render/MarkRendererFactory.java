/*
 * Registers one flexmark handler so that each MarkNode is written as an opening mark tag,
 * then its children rendered through the context, then the closing tag.
 */
package app.markdown.render;

import markdown.delimited2.MarkNode;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.html.CustomNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * {@link NodeRenderer NodeRenderer} that renders {@link MarkNode} nodes as {@code <mark>text</mark>}.
 */
public final class MarkRendererFactory implements NodeRenderer {
    public MarkRendererFactory() {
    }

    @Override
    public final Set<NodeRenderingHandler<?>> getNodeRenderingHandlers() {
        HashSet set = new HashSet();
        set.add(new NodeRenderingHandler<>(MarkNode.class, new CustomNodeRenderer() {
            @Override
            public final void render(Node node, NodeRendererContext nodeRendererContext, HtmlWriter htmlWriter) {
                MarkNode delimitedNode = (MarkNode) node;
                MarkRendererFactory.this.getClass();

                // srcPos ties the opening tag to the source position of the node's text, and
                // withAttr makes the tag carry any attributes collected for it.
                htmlWriter.srcPos(delimitedNode.text).withAttr()
                        .tag("mark");
                // Rendering the children, rather than writing raw text, lets nested inline markup
                // inside the mark be converted too.
                nodeRendererContext.renderChildren(delimitedNode);
                htmlWriter.tag("/mark");
            }
        }));
        return set;
    }


}

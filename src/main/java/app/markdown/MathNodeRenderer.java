/*
 * Supplies flexmark with one rendering handler for DelimitedCustomNode. It writes an opening span
 * and delimiter, lets the context render the node's children in between, then writes the matching
 * closing delimiter and span.
 */
package app.markdown;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.html.CustomNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;

import java.util.HashSet;
import java.util.Set;

import app.markdown.ext.DelimitedCustomNode;

// Renders math nodes as <span class="math"> wrapped in \( \) or $$ $$ delimiters.
public final class MathNodeRenderer implements NodeRenderer
{
    @Override
    public final Set<NodeRenderingHandler<?>> getNodeRenderingHandlers() {
        // A fresh set is built on each call and holds only the DelimitedCustomNode handler.
        final Set<NodeRenderingHandler<?>> set = new HashSet<>();
        set.add( new NodeRenderingHandler<>( DelimitedCustomNode.class, new CustomNodeRenderer<DelimitedCustomNode>() {

            @Override
            public final void render(
                    final DelimitedCustomNode node,
                    final NodeRendererContext context,
                    final HtmlWriter html ) {

                html.withAttr().attr( "class", "math" ).tag( "span" );

                // The strong flag picks the delimiter pair: true gives \( ... \), false gives $$
                // ... $$.
                if (node.strong) {
                    html.append( "\\(" );
                }
                else {
                    html.append( "$$" );
                }

                // This call actually renders child nodes of `node` to `html`
                context.renderChildren( node );

                // Must test the same flag as the opening branch so the delimiters come out as a
                // matched pair.
                if (node.strong) {
                    html.append( "\\)" );
                }
                else {
                    html.append( "$$" );
                }

                html.tag( "/span" );

            }
        } ) );
        return set;
    }
}

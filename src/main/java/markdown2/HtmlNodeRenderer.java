/*
 * Renders MentionNode as <span class="mention">@name</span> in HTML output.
 */
package markdown2;

import com.vladsch.flexmark.html.CustomNodeRenderer;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;
import com.vladsch.flexmark.html.renderer.NodeRendererFactory;
import com.vladsch.flexmark.html.renderer.NodeRenderingHandler;
import com.vladsch.flexmark.util.options.DataHolder;

import java.util.HashSet;
import java.util.Set;

public final class HtmlNodeRenderer implements NodeRenderer {
    @Override
    public Set<NodeRenderingHandler<?>> getNodeRenderingHandlers() {
        // A fresh set on each call, holding one handler that ties MentionNode to the renderer
        // below.
        Set<NodeRenderingHandler<?>> set = new HashSet<>();
        set.add(new NodeRenderingHandler<>(MentionNode.class, new CustomNodeRenderer<MentionNode>() {
            @Override
            public void render(MentionNode node, NodeRendererContext context, HtmlWriter html) {
                // srcPos records the mention's source offsets, and withAttr makes the class
                // attribute apply to the span tag written next.
                html.srcPos(node.getChars()).withAttr().attr("class", "mention").tag("span");
                // The mention's characters, "@" included, are written as text content between the
                // opening and closing span tags.
                html.text(node.getChars().toString());
                html.tag("/span");
            }
        }));
        return set;
    }

    /**
     * The options are not read; each call gives a new renderer with no state.
     */
    public static final class HtmlNodeRendererFactory implements NodeRendererFactory {
        @Override
        public NodeRenderer create(DataHolder options) {
            return new HtmlNodeRenderer();
        }
    }
}

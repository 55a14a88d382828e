/*
 * Hands out a new MarkRendererFactory as the node renderer on every create call, ignoring the
 * options passed in.
 */
package markdown.delimited2;

import app.markdown.render.MarkRendererFactory;

import com.vladsch.flexmark.html.renderer.NodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererFactory;
import com.vladsch.flexmark.util.options.DataHolder;

public final class DelimitedRendererFactory implements NodeRendererFactory {
    @Override
    public NodeRenderer create(DataHolder options) {
        return new MarkRendererFactory();
    }
}

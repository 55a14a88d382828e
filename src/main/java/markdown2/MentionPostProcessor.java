/*
 * Splits every "@name" out of parsed text into a MentionNode, keeping the text around it as Text
 * nodes, so the HTML renderer can mark mentions up.
 */
package markdown2;

import com.vladsch.flexmark.ast.Document;
import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.ast.Text;
import com.vladsch.flexmark.parser.block.NodePostProcessor;
import com.vladsch.flexmark.parser.block.NodePostProcessorFactory;
import com.vladsch.flexmark.util.NodeTracker;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MentionPostProcessor extends NodePostProcessor {
    private static final Pattern MENTION = Pattern.compile("(?<![\\w@])@[\\w.-]*\\w");

    @Override
    public void process(NodeTracker state, Node node) {
        BasedSequence chars = node.getChars();
        Matcher matcher = MENTION.matcher(chars);
        // lastEnd marks where the text not yet emitted starts; a match is never empty, so after
        // any match it is above zero.
        int lastEnd = 0;
        while (matcher.find()) {
            if (matcher.start() > lastEnd) {
                // Text before each mention is kept as its own Text node.
                insertBefore(state, node, new Text(chars.subSequence(lastEnd, matcher.start())));
            }
            insertBefore(state, node, new MentionNode(chars.subSequence(matcher.start(), matcher.end())));
            lastEnd = matcher.end();
        }
        // Zero means nothing matched, so the original node stays untouched.
        if (lastEnd == 0) {
            return;
        }
        if (lastEnd < chars.length()) {
            // Example: "hi @bob." gives Text "hi ", MentionNode "@bob" and Text ".", and then the
            // original node is unlinked.
            insertBefore(state, node, new Text(chars.subSequence(lastEnd)));
        }
        node.unlink();
        // The tracker is told of every removal and addition, so the parser keeps its view of the
        // tree in step with these changes.
        state.nodeRemoved(node);
    }

    private static void insertBefore(NodeTracker state, Node node, Node inserted) {
        node.insertBefore(inserted);
        state.nodeAdded(inserted);
    }

    public static final class MentionPostProcessorFactory extends NodePostProcessorFactory {
        public MentionPostProcessorFactory() {
            super(false);
            // Limits processing to Text nodes, so mentions inside other node types are not split
            // out.
            addNodes(Text.class);
        }

        @Override
        public NodePostProcessor create(Document document) {
            return new MentionPostProcessor();
        }
    }
}

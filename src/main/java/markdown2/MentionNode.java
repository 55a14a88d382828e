/*
 * An "@name" mention found in text by MentionPostProcessor.
 */
package markdown2;

import com.vladsch.flexmark.ast.CustomNode;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class MentionNode extends CustomNode {
    public MentionNode(BasedSequence chars) {
        super(chars);
    }

    @Override
    public BasedSequence[] getSegments() {
        return EMPTY_SEGMENTS;
    }
}

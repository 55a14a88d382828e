/*
 * Models an inline node made of an opening marker, inner text and closing marker, in the shape
 * flexmark's delimited-node handling expects. The three segments start as BasedSequence.NULL and
 * can be replaced through the setters, but the strong flag is fixed at construction.
 */
package app.markdown.ext;

import com.vladsch.flexmark.ast.CustomNode;
import com.vladsch.flexmark.ast.DelimitedNode;
import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class DelimitedCustomNode extends CustomNode implements DelimitedNode {
    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;

    public final boolean strong;

    /**
     * Constructs an empty Node.
     */
    public DelimitedCustomNode() {
        // The no-argument form leaves all three segments empty and marks the node as strong.
        strong = true;
    }

    public DelimitedCustomNode(BasedSequence openingMarker, BasedSequence text, BasedSequence closingMarker, boolean strong) {
        // The node's own span runs from the start of the opening marker to the end of the closing
        // marker, so both markers must share one base sequence and the opening marker must come
        // first.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
        this.strong = strong;
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        Node.delimitedSegmentSpanChars(out, openingMarker, text, closingMarker, "text");
    }

    @Override
    public BasedSequence getClosingMarker() {
        return closingMarker;
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public BasedSequence[] getSegments() {
        return new BasedSequence[] { openingMarker, text, closingMarker };
    }

    @Override
    public BasedSequence getText() {
        return text;
    }

    @Override
    public void setClosingMarker(BasedSequence closingMarker) {
        this.closingMarker = closingMarker;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        this.openingMarker = openingMarker;
    }

    @Override
    public void setText(BasedSequence text) {
        this.text = text;
    }
}

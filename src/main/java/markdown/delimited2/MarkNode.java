/*
 * Defines an inline AST node made of three source segments: an opening marker, the enclosed text
 * and a closing marker. The full constructor sets the node's own span to run from the start of the
 * opening marker to the end of the closing marker. The no-argument constructor leaves every
 * segment as BasedSequence.NULL for the setters to fill. Segments are always reported in the order
 * opening, text, closing.
 */
package markdown.delimited2;

import com.vladsch.flexmark.ast.CustomNode;
import com.vladsch.flexmark.ast.DelimitedNode;
import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class MarkNode extends CustomNode implements DelimitedNode {

    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;

    public MarkNode(BasedSequence openingMarker, BasedSequence text, BasedSequence closingMarker) {
        // Taking the span from the opening marker's base sequence requires both markers to come
        // from that same base, with the closing marker not ending before the opening one starts.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    public MarkNode() {
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        this.openingMarker = openingMarker;
    }

    @Override
    public BasedSequence getText() {
        return text;
    }

    @Override
    public void setText(BasedSequence text) {
        this.text = text;
    }

    @Override
    public BasedSequence getClosingMarker() {
        return closingMarker;
    }

    @Override
    public void setClosingMarker(BasedSequence closingMarker) {
        this.closingMarker = closingMarker;
    }

    @Override
    public BasedSequence[] getSegments() {
        return new BasedSequence[]{openingMarker, text, closingMarker};
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        delimitedSegmentSpanChars(out, openingMarker, text, closingMarker, "text");
    }
}

/*
 * An inline node for text between "{{" and "}}": the opening marker, the text and the closing
 * marker, spanning from the start of the opening marker to the end of the closing one.
 */
package markdown.insert;

import com.vladsch.flexmark.ast.CustomNode;
import com.vladsch.flexmark.ast.DelimitedNode;
import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class InsertNode extends CustomNode implements DelimitedNode {
    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;

    /**
     * Each segment replaces its BasedSequence.NULL default here, so the defaults matter only
     * before construction ends.
     */
    public InsertNode(BasedSequence openingMarker, BasedSequence text, BasedSequence closingMarker) {
        // The node's span runs from the opening marker's start to the closing marker's end, taken
        // from the opening marker's base, so both markers must share that base; markers at offsets
        // 4–6 and 10–12 give a node covering 4–12.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public void getAstExtra(StringBuilder out) {
        // Writes each segment's span into the AST dump, with the middle one labelled "text".
        Node.delimitedSegmentSpanChars(out, openingMarker, text, closingMarker, "text");
    }

    @Override
    public BasedSequence[] getSegments() {
        // A new array on each call, always ordered opening, text, closing.
        return new BasedSequence[]{openingMarker, text, closingMarker};
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return openingMarker;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        // The setters change only the stored segment; the node's own span set in the constructor
        // stays as it was.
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
}

/*
 * Represents a span of inline text enclosed by matching opening and closing markers as a node in
 * the flexmark tree. The opening marker, the text and the closing marker are kept as three
 * separate sequences over the same source. The node's own character range runs from the start of
 * the opening marker to the end of the closing marker.
 */
package markdown.delimited;

import com.vladsch.flexmark.ast.CustomNode;
import com.vladsch.flexmark.ast.DelimitedNode;
import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class DelimitedInlineNode extends CustomNode implements DelimitedNode
{
    /**
     * The no-argument form leaves both markers and the text as BasedSequence.NULL and the length
     * at 0 until the setters fill them.
     */
    public DelimitedInlineNode() { }

    public DelimitedInlineNode(final int delimiterLength, final BasedSequence openingMarker, final BasedSequence text, final BasedSequence closingMarker)
    {
        // baseSubSequence takes the span from the underlying source between those two offsets
        // rather than joining the three pieces.
        super(openingMarker.baseSubSequence(openingMarker.getStartOffset(), closingMarker.getEndOffset()));
        this.delimiterLength = delimiterLength;
        this.openingMarker = openingMarker;
        this.text = text;
        this.closingMarker = closingMarker;
    }

    @Override
    public final void getAstExtra(StringBuilder out)
    {
        // Writes the positions of the three segments into the AST dump, with the middle one
        // labelled "text".
        Node.delimitedSegmentSpanChars(out, openingMarker, text, closingMarker, "text");
    }

    @Override
    public final BasedSequence getClosingMarker()
    {
        return closingMarker;
    }

    @Override
    public final BasedSequence getOpeningMarker()
    {
        return openingMarker;
    }

    @Override
    public final BasedSequence[] getSegments()
    {
        // The segments are returned in source order: opening marker, then text, then closing
        // marker.
        return new BasedSequence[]{openingMarker, text, closingMarker};
    }

    @Override
    public final BasedSequence getText()
    {
        return text;
    }

    @Override
    public final void setClosingMarker(final BasedSequence closingMarker)
    {
        this.closingMarker = closingMarker;
    }

    @Override
    public final void setOpeningMarker(final BasedSequence openingMarker)
    {
        this.openingMarker = openingMarker;
    }

    @Override
    public final void setText(final BasedSequence text)
    {
        this.text = text;
    }

    public BasedSequence openingMarker = BasedSequence.NULL;
    public BasedSequence text = BasedSequence.NULL;
    public BasedSequence closingMarker = BasedSequence.NULL;
    /**
     * Holds the number of delimiter characters passed to the constructor; it stays zero for nodes
     * made with the no-argument constructor.
     */
    public int delimiterLength = 0;
}

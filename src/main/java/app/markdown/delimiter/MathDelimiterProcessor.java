/*
 * Parses math spans between dollar signs: "$x$" becomes an inline DelimitedCustomNode (strong)
 * and "$$x$$" a display one. Runs shorter than minLength are left as text.
 */
package app.markdown.delimiter;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.internal.Delimiter;
import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.parser.delimiter.DelimiterProcessor;
import com.vladsch.flexmark.parser.delimiter.DelimiterRun;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import app.markdown.ext.DelimitedCustomNode;

/**
 * Lets the flexmark inline parser pair runs of '$' and wrap the inline nodes between them in a
 * DelimitedCustomNode. The parser asks canBeOpener and canBeCloser which runs may pair,
 * getDelimiterUse how many characters each side gives up, and then process to build the node.
 */
public final class MathDelimiterProcessor implements DelimiterProcessor {
    public final int minLength;

    public MathDelimiterProcessor(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public char getOpeningCharacter() {
        return '$';
    }

    @Override
    public char getClosingCharacter() {
        return '$';
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    @Override
    public boolean canBeOpener(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        // Only a left-flanking run opens and only a right-flanking run closes, so a '$' followed
        // by a space never starts a span.
        return leftFlanking;
    }

    @Override
    public boolean canBeCloser(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        return rightFlanking;
    }

    @Override
    public boolean skipNonOpenerCloser() {
        return false;
    }

    @Override
    public Node unmatchedDelimiterNode(InlineParser inlineParser, DelimiterRun delimiter) {
        return null;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Two characters per side are used whenever both runs have two. Otherwise one is used only
        // if both runs reach minLength. With minLength 1, "$$x$" has an opener of 2 and a closer
        // of 1, so 1 is used. With minLength 2 the same input gives 0.
        if (opener.length() >= 2 && closer.length() >= 2) {
            return 2;
        }
        return opener.length() >= minLength && closer.length() >= minLength ? 1 : 0;
    }

    @Override
    public void process(Delimiter opener, Delimiter closer, int delimitersUsed) {
        // The fourth argument is true only for a one-character pair. The node's text stays
        // BasedSequence.NULL because its children come from the move below.
        DelimitedCustomNode node = new DelimitedCustomNode(opener.getTailChars(delimitersUsed), BasedSequence.NULL, closer.getLeadChars(delimitersUsed), delimitersUsed == 1);
        opener.moveNodesBetweenDelimitersTo(node, closer);
    }
}

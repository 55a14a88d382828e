/*
 * Adds two paired-delimiter syntaxes to the inline parser, chosen by kind: double braces that wrap
 * an InsertNode, and runs of dashes that wrap a DelimitedInlineNode. The parser asks canBeOpener
 * and canBeCloser for each run. For a candidate pair it asks getDelimiterUse, and when that
 * returns more than zero it calls process with that count, which moves the enclosed nodes into the
 * new node.
 */
package app.inline;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.internal.Delimiter;
import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.parser.delimiter.DelimiterProcessor;
import com.vladsch.flexmark.parser.delimiter.DelimiterRun;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import markdown.insert.InsertNode;

import markdown.delimited.DelimitedInlineNode;

public final class MarkerDelimiterProcessor implements DelimiterProcessor {
    // 0 handles "{{...}}", any other value handles runs of '-'
    public final int kind;

    public MarkerDelimiterProcessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean canBeCloser(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        // Only flanking decides; punctuation and whitespace around the run are never consulted.
        return rightFlanking;
    }

    @Override
    public final boolean canBeOpener(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        return leftFlanking;
    }

    @Override
    public final char getClosingCharacter() {
        switch (this.kind) {
            case 0:
                return '}';
            default:
                return '-';
        }
    }

    @Override
    public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Brace pairs match only with exactly two on each side, so "{{{x}}}" gets 0 and is
                // not paired.
                return opener.length() == 2 && closer.length() == 2 ? 2 : 0;
            default:
                // Both dash runs need at least two characters, and the shorter run sets the use:
                // "---" against "--" consumes 2, and that length is stored in the node.
                return (opener.length() < getMinLength() || closer.length() < getMinLength()) ? 0 : Math.min(opener.length(), closer.length());
        }
    }

    @Override
    public final int getMinLength() {
        return 2;
    }

    @Override
    public final char getOpeningCharacter() {
        switch (this.kind) {
            case 0:
                return '{';
            default:
                return '-';
        }
    }

    @Override
    public final void process(Delimiter opener, Delimiter closer, int length) {
        switch (this.kind) {
            case 0:
                // The opener's consumed tail and the closer's consumed lead become the node's
                // markers, and its text part stays empty.
                opener.moveNodesBetweenDelimitersTo(new InsertNode(opener.getTailChars(length), BasedSequence.NULL, closer.getLeadChars(length)), closer);
                return;
            default:
                opener.moveNodesBetweenDelimitersTo(new DelimitedInlineNode(length, opener.getTailChars(length), BasedSequence.NULL, closer.getLeadChars(length)), closer);
                return;
        }
    }

    @Override
    public final boolean skipNonOpenerCloser() {
        return false;
    }

    @Override
    public final Node unmatchedDelimiterNode(InlineParser inlineParser, DelimiterRun delimiterRun) {
        return null;
    }
}

/*
 * Parses highlighted spans between runs of '=', such as "==text==", into MarkNode nodes.
 * Both runs must be at least minLength long; the shorter run sets how many characters are used.
 */
package delimiter;

import com.vladsch.flexmark.ast.Node;
import com.vladsch.flexmark.internal.Delimiter;
import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.parser.delimiter.DelimiterProcessor;
import com.vladsch.flexmark.parser.delimiter.DelimiterRun;
import com.vladsch.flexmark.util.sequence.BasedSequence;

import markdown.delimited2.MarkNode;

public final class InlineDelimiterProcessor implements DelimiterProcessor {
    public final int minLength;

    public InlineDelimiterProcessor(int minLength) {
        this.minLength = minLength;
    }

    @Override
    public char getOpeningCharacter() {
        return '=';
    }

    @Override
    public char getClosingCharacter() {
        return '=';
    }

    @Override
    public int getMinLength() {
        return minLength;
    }

    @Override
    public boolean canBeOpener(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforeIsPunctuation, boolean afterIsPunctuation, boolean beforeIsWhitespace, boolean afterIsWhitespace) {
        // Only a left-flanking run may open, so a run followed by whitespace, as in "== a", never
        // starts a mark.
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
        // No node of its own is built for a run left unmatched.
        return null;
    }

    /**
     * Both runs must reach minLength and only the shorter length is used; with minLength 2, opener
     * "===" and closer "==" give min(3, 2) = 2, leaving one '=' as text, while with minLength 3
     * the same pair gives 0 and nothing matches.
     */
    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        return opener.length() >= minLength && closer.length() >= minLength ? Math.min(opener.length(), closer.length()) : 0;
    }

    @Override
    public void process(Delimiter opener, Delimiter closer, int delimitersUsed) {
        // The opener's tail chars and the closer's lead chars are the delimitersUsed characters
        // next to the enclosed text; the text segment stays NULL because the enclosed content
        // becomes child nodes instead.
        MarkNode node = new MarkNode(opener.getTailChars(delimitersUsed), BasedSequence.NULL, closer.getLeadChars(delimitersUsed));
        // Moves every inline node between the two runs under the new MarkNode, so nested
        // formatting survives inside the mark.
        opener.moveNodesBetweenDelimitersTo(node, closer);
    }
}

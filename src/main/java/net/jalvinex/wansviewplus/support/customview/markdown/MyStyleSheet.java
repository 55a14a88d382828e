package net.jalvinex.wansviewplus.support.customview.markdown;

/**
 * The style of firmware release notes shown in a MarkdownView. All instances are the same style,
 * so they are equal and a view keeps only one.
 */
public class MyStyleSheet {

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == MyStyleSheet.class;
    }

    @Override
    public int hashCode() {
        return MyStyleSheet.class.hashCode();
    }
}

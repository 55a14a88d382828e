/*
 * Contract for objects that produce their own HTML markup as a string.
 */
package app.html.script;

public interface HtmlRenderable {
	String toHTML();
}

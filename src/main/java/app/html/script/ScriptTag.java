/*
 * Renders one script element from fixed attributes; the three-argument constructor sets type to
 * text/javascript.
 */
package app.html.script;

public final class ScriptTag implements HtmlRenderable {

	public final boolean async;

	public final boolean defer;

	public final String src;

	public final String type;

	public ScriptTag(String src2, boolean async2, boolean defer2) {
		this(src2, async2, defer2, "text/javascript");
	}

	public ScriptTag(String src2, boolean async2, boolean defer2, String type2) {
		this.src = src2;
		this.async = async2;
		this.defer = defer2;
		this.type = type2;
	}

	@Override
	public final String toHTML() {
		// Each flag adds its word and a space before src, e.g. src a.js with async only gives
		// <script async src='a.js' type='text/javascript'></script> plus a newline.
		return String.format("<script %s%ssrc='%s' type='%s'></script>\n", new Object[]{this.async ? "async " : "", this.defer ? "defer " : "", this.src, this.type});
	}
}

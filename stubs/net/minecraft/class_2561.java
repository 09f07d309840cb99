// Stand-in for Minecraft's text; colour is dropped.
package net.minecraft;

public class class_2561 {
	private String text;

	private class_2561(String literal) { text = literal; }
	public static class_2561 method_43470(String literal) { return new class_2561(literal); }
	public class_2561 method_27692(class_124 colour) { return this; }
	/**
	 * Plain text here; Minecraft's toString is not.
	 */
	public String toString() { return text; }

	public class_2561 method_10852(class_2561 sibling) {
		text += sibling;
		return this;
	}
}

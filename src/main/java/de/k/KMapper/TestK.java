/*
 * Entry point that runs the icon palette check and rewrite.
 */
package de.k.KMapper;

public class TestK {
	public static void main(String[] args) throws Exception {
		IconColorChecker.checkAll();
	}
}

/*
 * Checks nearest-colour matching and exact ARGB validity against the palette, using opaque and
 * half-transparent inputs.
 */
package de.k.KMapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

public class PagePaletteTest {
	
	@Test
	public void matchesNearestAndRejectsHalfTransparent() {
		PagePalette pp = new PagePalette();
		assertEquals(Color.ORANGE, PagePalette.getColor(pp.matchColor(0xFFF0C010)));
		// matchColor reads only the RGB bits, so the 0x80 alpha is ignored and near-white maps to
		// WHITE.
		assertEquals(Color.WHITE, PagePalette.getColor(pp.matchColor(0x80FAFAFA)));
		assertTrue(PagePalette.isValidColor(Color.ORANGE.getRGB()));
		// This is orange at alpha 0x80, which differs from every opaque palette value.
		assertFalse(PagePalette.isValidColor(0x80FFC800));
	}
}

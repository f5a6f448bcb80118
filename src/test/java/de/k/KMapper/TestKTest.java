/*
 * Runs TestK.main on a fresh icons tree and checks what it prints and rewrites. The tree holds one
 * on-palette PNG, a nested PNG with one off-palette pixel, and a text file. Only the nested PNG
 * must be reported and remapped, with its transparent pixel kept, while the good PNG stays
 * byte-identical.
 */
package de.k.KMapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

public class TestKTest {
	
	/** Writes a PNG whose one row of pixels holds the given ARGB values. */
	private static File png(String path, int... argb) throws Exception {
		BufferedImage img = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
		File file = new File(path);
		file.getParentFile().mkdirs();
		ImageIO.write(img, "png", file);
		return file;
	}
	
	@Test
	public void reportsAndRewritesOnlyOffPalettePngs() throws Exception {
		Path icons = Path.of("icons");
		// Deletes any leftover tree deepest-first, because File.delete removes only empty
		// directories.
		if(Files.exists(icons)){
			Files.walk(icons).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		File good = png("icons/good.png", Color.RED.getRGB(), 0x00123456);
		File bad = png("icons/a/b/bad.png", 0xFF0A0A0A, Color.BLUE.getRGB(), 0x00123456);
		Files.writeString(Path.of("icons/a/notes.txt"), "not a png");
		byte[] goodBytes = Files.readAllBytes(good.toPath());
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try{
			TestK.main(new String[0]);
		}finally{
			System.setOut(stdout);
		}
		
		// Exactly one line is expected; the int concatenates as a negative decimal, since its top
		// bit is set.
		assertEquals("FOUND INVALID IMAGE!(" + 0xFF0A0A0A + "): " + bad + System.lineSeparator(), out.toString());
		BufferedImage img = ImageIO.read(bad);
		// (10,10,10) lies nearest BLACK, at squared distance 300.
		assertEquals(Color.BLACK.getRGB(), img.getRGB(0, 0));
		assertEquals(Color.BLUE.getRGB(), img.getRGB(1, 0));
		assertEquals(0, img.getRGB(2, 0) >>> 24);
		assertArrayEquals(goodBytes, Files.readAllBytes(good.toPath()));
	}
}

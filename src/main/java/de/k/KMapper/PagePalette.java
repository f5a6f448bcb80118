package de.k.KMapper;

import java.awt.Color;

public class PagePalette {
	
	/** The opaque palette colours, indexed from 0; fewer than 128, since -1 marks transparency. */
	private static final Color[] COLORS = {
		Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY, Color.BLACK, Color.RED, Color.PINK,
		Color.ORANGE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN, Color.BLUE
	};
	
	/**
	 * True when argb is one of the palette's colours.
	 */
	public static boolean isValidColor(int argb){
		for(Color c : COLORS){
			if(c.getRGB()==argb){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the index of the palette colour nearest to argb's red, green and blue.
	 */
	public byte matchColor(int argb){
		Color pixel = new Color(argb);
		int best = 0;
		int bestDistance = Integer.MAX_VALUE;
		for(int i = 0; i < COLORS.length; i++){
			int r = COLORS[i].getRed() - pixel.getRed();
			int g = COLORS[i].getGreen() - pixel.getGreen();
			int b = COLORS[i].getBlue() - pixel.getBlue();
			int distance = r*r + g*g + b*b;
			if(distance < bestDistance){
				best = i;
				bestDistance = distance;
			}
		}
		return (byte) best;
	}
	
	public static Color getColor(byte index){
		return COLORS[index];
	}
}

/*
 * Scans every folder under the relative "icons" directory for PNG files whose visible pixels are
 * not valid PagePalette colors, printing each offender and overwriting it in place with a
 * palette-matched copy. checkAll first collects the folder tree recursively into a set and then
 * processes those folders in parallel. For each image, pixels are checked in order, and the first
 * invalid one triggers conversion and rewrite. Fully transparent pixels are ignored by both the
 * check and the conversion.
 */
package de.k.KMapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

public class IconColorChecker {
	
	public static void checkAll() throws IOException{
		File folder = new File("icons");
		
		Set<String> folderData = new HashSet<>();
		getAllFoldersInFolder(folder, folderData);
		
		// Folders are processed concurrently, so printed lines from different folders may
		// interleave.
		folderData.parallelStream().forEach(path -> checkAllFromFolder(path));
		
	}
	
	protected static void checkAllFromFolder(String folder){
		for(File file : getFilesInFolder(new File(folder), "png")){
			
			int invalidColor = checkImage(file);
			if(invalidColor!=-1){
				System.out.println("FOUND INVALID IMAGE!("+invalidColor+"): "+file);
			}
			
		}
		
	}
	
	protected static File[] getFilesInFolder(File folder, String extension){
		return folder.listFiles(FileDBHelper.filter(folder, extension));
	}
	
	protected static void getAllFoldersInFolder(File folder, Set<String> folderSet) throws IOException{
		// The path is added before recursing, so the root folder's own files are scanned too.
		folderSet.add(folder.getPath());
		File[] folders = folder.listFiles(FileDBHelper.subfolders(folder));
		// listFiles returns null when the path is not a readable directory, so a missing "icons"
		// folder aborts the whole scan here.
		if(folders == null){
			throw new IOException("Cannot read folder: "+folder);
		}
		for(File fold : folders){
			getAllFoldersInFolder(fold, folderSet);
		}
	}
	
	/**
	 * Returns the first non-transparent pixel color that is not in the palette,
	 * or -1 if all are valid or it cannot be read. An invalid image is overwritten with a palette-matched version.
	 */
	private static int checkImage(File file){
		try{
			//read image
			BufferedImage img = ImageIO.read(file);
			if(img == null){
				throw new IOException("Cannot decode image: "+file);
			}
			
			//read pixels
			int[] pixels = new int[img.getWidth() * img.getHeight()];
			img.getRGB(0, 0, img.getWidth(), img.getHeight(), pixels, 0, img.getWidth());
			
			for(int i = 0; i < pixels.length; i++){
				// The shift and mask isolate the alpha byte, so 0x80FF0000 gives 0x80 and only
				// alpha 0 is skipped.
				int alpha = (0xff & (pixels[i]>>24));
				if(alpha!=0){
					if(!PagePalette.isValidColor(pixels[i])){
						Pair<BufferedImage, Boolean> pair = convertImage(file);
						try{
							ImageIO.write(pair.getFirst(), "png", file);
						}catch(IOException e){
							// The image is still reported as invalid.
							e.printStackTrace();
						}
						
						// Reports the original ARGB value of the first offending pixel in
						// row-major order.
						return pixels[i];
					}
				}
			}
			
		}catch(IOException e){
			e.printStackTrace();
		}
		return -1;
	}
	
	protected static Pair<BufferedImage, Boolean> convertImage(File file){
		boolean missing = false;
		
		try{
			//read image
			BufferedImage img = ImageIO.read(file);
			
			//read pixels
			int[] pixels = new int[img.getWidth() * img.getHeight()];
			img.getRGB(0, 0, img.getWidth(), img.getHeight(), pixels, 0, img.getWidth());
			
			//pixel array
			byte[] bytes = new byte[img.getWidth() * img.getHeight()];
			
			PagePalette pp = new PagePalette();
			
			for(int i = 0; i < pixels.length; i++){
				int alpha = (0xff & (pixels[i]>>24));
				if(alpha == 0){
					// -1 marks transparent pixels, which are left unset and therefore transparent
					// in the new image.
					bytes[i] = -1;
				} else {
					bytes[i] = pp.matchColor(pixels[i]);
				}
			}
			
			// build palette-matched image
			BufferedImage imgMinified = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);

			for(int y = 0; y< img.getHeight(); y++){
				for(int x = 0; x< img.getWidth(); x++){
					// Row-major indexing matches getRGB's layout, since the scan size equals the
					// width.
					byte b = bytes[x+(y*img.getWidth())];
					if(b!=-1){
						imgMinified.setRGB(x, y, PagePalette.getColor(b).getRGB());
					}
				}
			}
			return Pair.of(imgMinified, missing);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// Any read or conversion error is printed and yields null.
		return null;
	}
	
}

package de.k.KMapper;

import java.io.File;
import java.io.FilenameFilter;

public class FileDBHelper {
	
	/**
	 * Accepts the files in folder whose names end in "." + extension.
	 */
	public static FilenameFilter filter(File folder, String extension){
		return (dir, name) -> name.endsWith("."+extension) && new File(folder, name).isFile();
	}
	
	/**
	 * Accepts the folders in folder.
	 */
	public static FilenameFilter subfolders(File folder){
		return (dir, name) -> new File(folder, name).isDirectory();
	}
}

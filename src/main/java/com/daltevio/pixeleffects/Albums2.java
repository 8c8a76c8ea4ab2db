/*
 * Keeps, for the life of the process, the file paths of saved images, adding each path at most
 * once and removing one on request.
 */
package com.daltevio.pixeleffects;

import java.util.ArrayList;

/** The list of the images the app saved. */
public class Albums2 {

	static ArrayList<String> savedPaths = new ArrayList<String>();

	// remove false adds the path, true takes it off the list
	public static void update(String path, boolean remove) {
		if (remove) {
			savedPaths.remove(path);
		} else if (!savedPaths.contains(path)) {
			savedPaths.add(path);
		}
	}
}

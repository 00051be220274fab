/*
 * Names each cached file by the Md5Util2.md5 value of the URI, adding a short extension from the
 * URI when one is found.
 */
package com.ixlefen;

import android.text.TextUtils;

public class ExtensionFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		String extension = getExtension(imageUri);
		String name = Md5Util2.md5(imageUri);
		return TextUtils.isEmpty(extension) ? name : name + "." + extension;
	}

	public final String getExtension(String uri) {
		int dotPos = uri.lastIndexOf('.');
		int slahPos = uri.lastIndexOf('/');
		// Keeps at most four characters after a last dot that follows the last slash: "x/a.jpeg"
		// gives "jpeg", while "a.jpegx", "a." and "a.b/c" give "".
		String ext = dotPos == -1 ? "" : dotPos > slahPos && uri.length() < dotPos + 2 + 4 ? uri.substring(dotPos + 1, uri.length()) : "";
		return ext;
	}

}

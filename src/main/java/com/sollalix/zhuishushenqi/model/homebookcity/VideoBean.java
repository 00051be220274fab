/*
 * Holds a file path and a type string; getVideoType and setVideoType read and write the field
 * videotype, whose name differs in case.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import java.io.Serializable;

public class VideoBean implements Serializable {
	private static final long serialVersionUID = -6765925267982057678L;

	private String filepath;

	private String videotype;

	public String getFilepath() {
		return filepath;
	}

	public String getVideoType() {
		return videotype;
	}

	public void setFilepath(String str) {
		this.filepath = str;
	}

	public void setVideoType(String str) {
		this.videotype = str;
	}
}

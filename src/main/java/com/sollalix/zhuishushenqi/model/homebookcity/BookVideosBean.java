/*
 * Pairs a cover string with a list of VideoBean entries. It is Serializable with a fixed
 * serialVersionUID, so VideoBean must be Serializable too.
 */
package com.sollalix.zhuishushenqi.model.homebookcity;

import java.io.Serializable;
import java.util.List;

public class BookVideosBean implements Serializable {
	private static final long serialVersionUID = 3460018669465693929L;

	private String cover;

	private List<VideoBean> video;

	public String getCover() {
		return cover;
	}

	public List<VideoBean> getVideo() {
		return video;
	}

	public void setCover(String str) {
		this.cover = str;
	}

	public void setVideo(List<VideoBean> list) {
		this.video = list;
	}
}

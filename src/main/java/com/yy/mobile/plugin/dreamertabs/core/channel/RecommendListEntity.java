/*
 * Carries the search page's recommended channels, whose fields are private and readable only
 * through getters. SearchActivity's recommendation click uses getTopSid and getSubSid to enter a
 * channel.
 */
package com.yy.mobile.plugin.dreamertabs.core.channel;

import com.yy.common.util.DontProguardClass;

import java.util.List;

/**
 * 搜索页推荐频道(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class RecommendListEntity {
	/**
	 * Handed as a whole to RecommendInfoAdapter.setRecommendations.
	 */
	public List<RecommendEntity> list;

	@DontProguardClass
	public static class RecommendEntity {
		private long topSid;
		private long subSid;
		private long asid;
		private String name;
		private String logo;
		private long psu;
		private String gameName;

		public long getTopSid() { return topSid; }

		public long getSubSid() { return subSid; }

		public long getAsid() { return asid; }

		public String getName() { return name; }

		public String getLogo() { return logo; }

		public long getPsu() { return psu; }

		public String getGameName() { return gameName; }
	}
}

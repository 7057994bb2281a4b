/*
 * Holds one page of hot channels for HotChannelListFragment, each with ids, game, name, logo,
 * online count, channel type and an OwProps carrying a uid. All fields are read through getters
 * only.
 */
package com.yy.mobile.plugin.dreamertabs.core.channel;

import com.yy.common.util.DontProguardClass;

import java.util.List;

/**
 * 热门频道列表(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class TabChannelEntity {
	/**
	 * HotChannelListFragment treats a list of exactly its page size as a sign that more pages
	 * exist.
	 */
	public List<ChannelEntity> list;

	@DontProguardClass
	public static class ChannelEntity {
		private long topSid;
		private long subSid;
		private long asid;
		private int gameId;
		private String gameName;
		private String name;
		private String logo;
		/**
		 * This is a boxed Long, unlike the primitive psu of the other entities, so it can be null.
		 */
		private Long psu;
		private int chType;
		private OwProps owProps;

		public long getTopSid() { return topSid; }

		public long getSubSid() { return subSid; }

		public long getAsid() { return asid; }

		public int getGameId() { return gameId; }

		public String getGameName() { return gameName; }

		public String getName() { return name; }

		public String getLogo() { return logo; }

		public Long getPsu() { return psu; }

		public int getChType() { return chType; }

		public OwProps getOwProps() { return owProps; }
	}

	@DontProguardClass
	public static class OwProps {
		private long uid;

		public long getUid() { return uid; }
	}
}

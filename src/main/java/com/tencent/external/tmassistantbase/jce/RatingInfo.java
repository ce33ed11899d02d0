/*
 * Holds a rating count, an average rating and a map from Integer keys to Long counts, all as
 * required JCE tags 0, 1 and 2.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RatingInfo extends JceStruct {
	// Prototype map that tells the decoder the key and value types
	static Map<Integer, Long> cache_ratingDistribution;
	public long ratingCount;
	public double averageRating;
	public Map<Integer, Long> ratingDistribution;

	public RatingInfo() {
		this.ratingCount = 0L;
		this.averageRating = 0.0D;

		this.ratingDistribution = null;
	}

	@Override
	public void writeTo(JceOutputStream out) {
		out.write(this.ratingCount, 0);
		out.write(this.averageRating, 1);
		out.write(this.ratingDistribution, 2);
	}

	@Override
	public void readFrom(JceInputStream in) {
		// Fields are read in tag order 0, 1, 2, matching the order writeTo writes them.
		this.ratingCount = in.read(this.ratingCount, 0, true);
		this.averageRating = in.read(this.averageRating, 1, true);
		// The prototype is built on the first readFrom instead of at class load, and later calls
		// reuse it. Its one Integer-to-Long entry is what the decoder inspects.
		if (cache_ratingDistribution == null) {
			cache_ratingDistribution = new HashMap<Integer, Long>();
			Integer rating = Integer.valueOf(0);
			Long count = Long.valueOf(0L);
			cache_ratingDistribution.put(rating, count);
		}
		this.ratingDistribution = ((Map) in.read((Object) cache_ratingDistribution, 2, true));
	}
}

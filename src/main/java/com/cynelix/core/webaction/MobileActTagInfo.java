/*
 * Holds an activity tag and a tag id as a pair with value-based equals and hashCode, so two
 * instances with the same strings compare equal and hash alike.
 */
package com.cynelix.core.webaction;

public class MobileActTagInfo {
	public String actTag;
	public String tagId;

	public MobileActTagInfo() {

	}

	public MobileActTagInfo(String actTag, String tagId) {
		this.actTag = actTag;
		this.tagId = tagId;
	}

	@Override
	public String toString() {
		return "MobileActTagInfo{" +
				"actTag='" + actTag + '\'' +
				", tagId='" + tagId + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MobileActTagInfo that = (MobileActTagInfo) o;

		// Two null actTag values count as equal; a null on only one side makes the instances
		// unequal.
		if (actTag != null ? !actTag.equals(that.actTag) : that.actTag != null) return false;
		return tagId != null ? tagId.equals(that.tagId) : that.tagId == null;
	}

	@Override
	public int hashCode() {
		// Null fields hash as 0; for example, with both fields null the result is 31 * 0 + 0 = 0.
		int result = actTag != null ? actTag.hashCode() : 0;
		result = 31 * result + (tagId != null ? tagId.hashCode() : 0);
		return result;
	}
}

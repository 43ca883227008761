/*
 * Builds legacy request messages for module 1. Each subclass writes its own fields first and then
 * calls LegacyRequestBase.marshall, which appends the user id, name and token before
 * Request.marshall returns the bytes, so subclass fields come before the shared ones. getCommand
 * separates the simple form (3) from the extended form (1).
 */
package com.elretec.outlet;

import android.util.SparseArray;

import com.elretec.base.Request;

@Deprecated
public class LegacyRequests
{
	/**
	 * Carries only the shared user id, name and token, and its marshall adds nothing of its own.
	 */
	public static class SimpleLegacyRequest extends LegacyRequestBase {
		public SimpleLegacyRequest(long uid) {
			userId = uid;
		}

		@Override
		public byte[] marshall() {
			return super.marshall();
		}
		
		@Override
		public int getCommand() {
			return 3;
		}
	}

	public static class ExtendedLegacyRequest extends LegacyRequestBase {
		private long sid;
		private long cid;
		private int param1;
		/**
		 * SparseArray keeps its keys in ascending order, so marshall writes the extras sorted by
		 * key whatever order they were added in.
		 */
		private SparseArray<byte[]> props = new SparseArray<byte[]>();

		public ExtendedLegacyRequest(long uid, long sid, long cid) {
			userId = uid;
			this.sid = sid;
			this.cid = cid;
		}

		public ExtendedLegacyRequest(long uid, long sid, long cid, int param1) {
			userId = uid;
			this.sid = sid;
			this.cid = cid;
			this.param1 = param1;
		}

		/**
		 * A null array is dropped rather than stored, and reusing a key replaces the earlier
		 * bytes.
		 */
		public void addExtra(int key, byte[] data) {
			if (data == null) return;
			props.put(key, data);
		}

		@Override
		public byte[] marshall() {
			this.writeInt64(sid);
			this.writeInt64(cid);
			this.writeInt(param1);
			// Extras go out as a count followed by key and byte pairs; with none added, only a
			// zero count is written.
			int length = props.size();
			this.writeInt(length);
			for (int idx = 0; idx < length; idx++) {
				int prop = props.keyAt(idx);
				this.writeInt(prop);
				this.writeBytes(props.get(prop));
			}

			return super.marshall();
		}

		@Override
		public int getCommand() {
			return 1;
		}
	}

	public static class LegacyRequestBase extends Request {
		protected long userId;
		protected String name = "";
		protected String token= "";
		
		public void setName(String name) {
			this.name = name;
		}
		
		public void setToken(String token) {
			this.token = token;
		}
		
		@Override
		public byte[] marshall() {
			this.writeInt64(userId);
			this.writeString(name);
			this.writeString(token);

			return super.marshall();
		}
		
		@Override
		public int getModule() {
			return 1;
		}
	}
}

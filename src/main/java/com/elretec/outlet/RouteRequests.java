/*
 * Builds module-4 route requests. Each subclass writes its own fields and then calls
 * RouteRequestBase.marshall, which appends the text string (empty unless set) before
 * Request.marshall returns the bytes. RouteRequest (command 1) sends a single payload.
 * RouteListRequestLegacy (13) and RouteListRequest (14) share one list layout and differ only in
 * their command.
 */
package com.elretec.outlet;

import com.elretec.base.Request;

public class RouteRequests
{
	public static class Route
	{
		public long id;
		public long value;
		public int[] extras;

		public Route() {}

		public Route(long id, long value, int[] extras) {
			this.id = id;
			this.value = value;
			this.extras = extras;
		}
	}

	public static class RouteRequestBase extends Request
	{
		protected String text = "";

		@Override
		public int getModule()
		{
			return 4;
		}

		@Override
		public byte[] marshall()
		{
			writeString(text);
			return super.marshall();
		}
	}

	public static class RouteRequest extends RouteRequestBase
	{
		public int type;
		public long sid;
		public long param1;
		public byte[] payload;
		public byte[] param2;
		public long param3;
		public byte[] param4;

		public RouteRequest(int type, long sid, byte[] data)
		{
			this.type = type;
			this.sid = sid;
			this.payload = data;
			// The two trailing byte fields default to empty arrays and param3 to zero; param1 is
			// not set here and stays 0 unless assigned before marshall.
			this.param2 = "".getBytes();
			this.param3 = 0;
			this.param4 = "".getBytes();
		}

		@Override
		public byte[] marshall()
		{
			writeInt(type);
			writeInt64(sid);
			writeInt64(param1);
			writeBlob(payload);
			writeBytes(param2);
			writeInt64(param3);
			writeBytes(param4);
			return super.marshall();
		}

		@Override
		public int getCommand()
		{
			return 1;
		}
	}

	public static class RouteListRequestLegacy extends RouteRequestBase
	{
		public Route[] routes;

		public RouteListRequestLegacy(Route[] routes)
		{
			this.routes = routes;
		}

		@Override
		public byte[] marshall()
		{
			// A null routes array is sent as a count of 0 with no entries.
			int length = routes != null ? routes.length : 0;
			writeInt(length);
			for (int index = 0; index < length; index++) {
				// A null entry still fills its slot with two zero ids and the one-element array
				// {0}, so the count written above stays accurate.
				if (routes[index] == null) {
					writeUInt32(0L);
					writeUInt32(0L);
					writeIntArray(new int[]{0});
				} else {
					writeUInt32(routes[index].id);
					writeUInt32(routes[index].value);
					writeIntArray(routes[index].extras);
				}
			}
			return super.marshall();
		}

		@Override
		public int getCommand()
		{
			return 13;
		}
	}

	public static class RouteListRequest extends RouteRequestBase
	{
		public Route[] routes;

		public RouteListRequest(Route[] routes)
		{
			this.routes = routes;
		}

		@Override
		public byte[] marshall()
		{
			int length = routes != null ? routes.length : 0;
			writeInt(length);
			for (int index = 0; index < length; index++) {
				// Same placeholder for null entries as the legacy list, so both commands carry
				// identical entry layouts.
				if (routes[index] == null) {
					writeUInt32(0L);
					writeUInt32(0L);
					writeIntArray(new int[]{0});
				} else {
					writeUInt32(routes[index].id);
					writeUInt32(routes[index].value);
					writeIntArray(routes[index].extras);
				}
			}
			return super.marshall();
		}

		@Override
		public int getCommand()
		{
			return 14;
		}
	}
}

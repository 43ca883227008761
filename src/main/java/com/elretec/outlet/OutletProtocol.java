/*
 * Decodes module-4 event messages. ProtocolBase reads the SvcMessageBase header and then an int
 * message type. Each subclass calls super.unmarshall before reading its own fields in a fixed
 * order that must match the sender's layout. The type a constructor assigns is only a default:
 * unmarshall replaces it with the value carried in the data. mapType is a standalone translation
 * of type codes.
 */
package com.elretec.outlet;

import android.util.SparseArray;

import com.elretec.base.Event2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OutletProtocol 
{	public static  int mapType(int type) {
		int mapped = 0;
		switch (type) {
		case 1:
			mapped = 1;
			break;
		case 4:
			mapped = 3;
			break;
		case 5:
			mapped = 5;
			break;
		case 6:
			mapped = 6;
			break;
		case 7:
			mapped = 7;
			break;
		case 8:
			mapped = 8;
			break;
		case 9:
			mapped = 9;
			break;
		case 10:
			mapped = 10;
			break;
		}
		return mapped;
	}

	/**
	 * One entry of ListItemsResponse.items, filled from an id read with readUInt32 and a string
	 * label.
	 */
	public static class Item {
		public long id;
		public String label;
	}

	public static class ProtocolBase extends SvcMessage.SvcMessageBase
	{
		int messageType;

		@Override
		public int getEventType()
		{
			return messageType;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			// Overwrites the constructor default, so after parsing getEventType reports the type
			// carried in the data.
			messageType = readInt();
		}

		@Override
		public int getEventModule()
		{
			return 4;
		}
	}

	public static class BlobResponse extends ProtocolBase
	{
		public int code;
		public byte[] data;

		public BlobResponse()
		{
			messageType = 1;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			code = readInt();
			this.data = readBlob();
		}
	}

	public static class IdListResponse extends ProtocolBase
	{
		public int[] ids;
		public int[] states;

		public IdListResponse()
		{
			messageType = 2;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			ids = readIntArray();
			states = readIntArray();
		}
	}

	public static class PairResponse extends ProtocolBase
	{
		public int v0, v1;

		public PairResponse()
		{
			messageType = 4;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			v0 = readInt();
			v1 = readInt();
		}
	}

	public static class AccountResponse extends ProtocolBase
	{
		public String account;
		public int type;

		public AccountResponse()
		{
			messageType = 5;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			account = readString();
			type = readInt();
		}
	}

	public static class DataResponse extends ProtocolBase
	{
		public long fromId, toId;
		public int kind;
		public byte[] payload;
		public int flags;

		public DataResponse()
		{
			messageType = 6;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			fromId = readInt64();
			toId = readInt64();
			kind = readInt();
			payload = readBytes();
			flags = readInt();
		}
	}

	/**
	 * Reads every DataResponse field first and then one trailing 64-bit value; its constructor
	 * runs after DataResponse's, so the default type becomes 7.
	 */
	public static class ExtendedResponse extends DataResponse
	{
		public long param;

		public ExtendedResponse()
		{
			messageType = 7;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			param = readInt64();
		}
	}

	public static class StatsResponse extends ProtocolBase
	{
		public long from, to;
		public long param;
		public int type;

		public StatsResponse()
		{
			messageType = 8;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			from = readInt64();
			to = readInt64();
			param = readInt64();
			type = readInt();
		}
	}

	public static class DetailResponse extends ProtocolBase
	{
		public long sid;
		public long broadcaster;
		public long targetMic;
		public long xpInVolve;
		public String nickName;
		public String channelName;
		public SparseArray<byte[]> policy = new SparseArray<byte[]>();

		public DetailResponse()
		{
			messageType = 9;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);
			sid = readInt64();
			broadcaster = readInt64();
			targetMic = readInt64();
			xpInVolve = readInt64();
			// The first byte field becomes nickName, decoded as UTF-16LE, and the second becomes
			// channelName, decoded as UTF-8.
			byte[] ways = readBytes();
			byte[] sources = readBytes();
			// Every Java platform must support both charsets, so the catch is not expected to run;
			// if it did, parsing would still go on to the policy entries.
			try {
				this.channelName = new String(sources, "utf-8");
				this.nickName = new String(ways, "utf-16LE");
			} catch(UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Policy entries are a count followed by key and byte pairs; null values are skipped
			// and a repeated key keeps its last value. A count of zero or less reads nothing.
			int length = readInt();
			for (int idx = 0; idx < length; idx++) {
				int prop = readInt();
				byte[] value = readBytes();
				if (value != null) this.policy.put(prop, value);
			}
		}
	}

	public static class ListItemsResponse extends ProtocolBase
	{
		public String name;
		public int type;
		public String gear;
		public long salt;
		public Item[] items;

		public ListItemsResponse()
		{
			messageType = 10;
		}

		@Override
		public void unmarshall(byte[] data)
		{
			super.unmarshall(data);

			name = readString();
			type = readInt();
			gear = readString();
			salt = readUInt32();

			// Each item is read as an unsigned 32-bit id followed by a string; a count of zero or
			// less leaves items as an empty array, not null.
			int length = readInt();
			List<Item> list = new ArrayList<Item>();
			for (int type = 0; type < length; type++) {
				Item item = new Item();
				item.id = readUInt32();
				item.label = readString();
				list.add(item);
			}
			items = list.toArray(new Item[list.size()]);
		}
	}
}

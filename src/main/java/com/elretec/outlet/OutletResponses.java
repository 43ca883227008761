/*
 * Decodes result events, all of which report event type 10002. BaseResponse reads the OutletEvent
 * header, then a result code and a 64-bit id. When a subclass overrides needsSessionMics or
 * needsMultiMics, it also asks YYSdk.queryInfo for the matching mic list, keyed by that id. Every
 * subclass calls super.unmarshall first, so code, id and mic lists are in place before it reads
 * its own trailing fields. The subclasses differ only in which fields they read and which of the
 * two lookups they turn on.
 */
package com.elretec.outlet;

import com.elretec.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class OutletResponses 
{
	/**
	 * Reads a session id, a user id and an int after the base fields, and fetches both mic lists.
	 */
	public static class MicsPairLongIntResponse extends BaseResponse
	{
		public long sid;
		public long uid;
		public int v1;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			sid = readInt64();
			uid = readInt64();
			v1 = readInt();
		}

		@Override
		public boolean needsSessionMics()
		{
			return true;
		}

		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}

	/**
	 * Reads a user id and a status int; neither mic lookup runs.
	 */
	public static class LongIntResponse extends BaseResponse
	{
		public long uid;
		public int status;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			uid = readInt64();
			status = readInt();
		}
	}

	public static class MicsPairLongIntResponseB extends BaseResponse
	{
		public long sid;
		public long uid;
		public int v1;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			sid = readInt64();
			uid = readInt64();
			v1 = readInt();
		}

		@Override
		public boolean needsSessionMics()
		{
			return true;
		}

		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}

	public static class IntPairResponse extends BaseResponse
	{
		public int v1;
		public int v2;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			v1 = readInt();
			v2 = readInt();
		}
	}
	
	public static class LongResponseR extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
		
		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}
	
	public static class LongResponse extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
	}
	
	public static class FlaggedResponse extends BaseResponse
	{
		public long value;
		public boolean enabled;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
			enabled = readBool();
		}
	  
		@Override
		public boolean needsMultiMics()
		{
			return true;
		}		
	}
	
	public static class FlaggedResponseB extends BaseResponse
	{
		public long value;
		public boolean enabled;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
			enabled = readBool();
		}
		
		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}
	
	public static class LongResponseC extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
	
		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}
	
	/**
	 * Keeps only the base code and id; both lookups stay off, so micIds and multiMicIds remain
	 * empty.
	 */
	public static class EmptyResponse extends BaseResponse
	{
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
		}
	}

	public static class IntLongResponse extends BaseResponse
	{
		public int v1;
		public long v2;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			v1 = readInt();
			v2 = readInt64();
		}
	}

	/**
	 * Reads two 64-bit ids and two ints, and fetches only the session mic list.
	 */
	public static class QuadResponse extends BaseResponse
	{
		public long sid;
		public long uid;
		public int v1;
		public int v2;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			sid = readInt64();
			uid = readInt64();
			v1 = readInt();
			v2 = readInt();
		}

		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	/**
	 * Reads nothing past the base fields but still fetches the session mic list.
	 */
	public static class FlagOnlyResponse extends BaseResponse
	{
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	public static class LongResponseD extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
		
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	public static class LongIntQResponse extends BaseResponse {
		public long value;
        public int v1;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            value = readInt64();
            v1 = readInt();
        }

        @Override
        public boolean needsSessionMics() {
            return true;
        }
    }

    /**
     * v1 is boxed and starts as false, so it reads as false rather than null before unmarshall
     * runs.
     */
    public static class BooleanResponse extends BaseResponse {
        public long value;
        public Boolean v1 = false;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            value = readInt64();
            v1 = readBool();
        }

        @Override
        public boolean needsSessionMics() {
            return true;
        }
    }

    /**
     * Same layout as BooleanResponse plus a trailing int, but with neither mic lookup turned on.
     */
    public static class BoolIntResponse extends BaseResponse {
        public long value;
        public Boolean v1 = false;
        public int v2 = 0;

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            value = readInt64();
            v1 = readBool();
            v2 = readInt();
        }
    }
	
	public static class PairLongIntResponse extends BaseResponse
	{
		public long sid;
		public long uid;
		public int v1;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			sid = readInt64();
			uid = readInt64();
			v1 = readInt();
		}
	}
	
	public static class LongResponseE extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
		
		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}
	
	public static class PairLongResponse extends BaseResponse
	{
		public long v1;
		public long v2;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			v1 = readInt64();
			v2 = readInt64();
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	/**
	 * Appends to the list created at construction, so calling unmarshall twice on one instance
	 * collects both sets of ids.
	 */
	public static class ListResponse extends BaseResponse
	{
		public List<Long> uids = new ArrayList<Long>();
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			for (long l : readLongArray())
			{
				uids.add(l);
			}
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	public static class LongResponseF extends BaseResponse
	{
		public long value;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	public static class ListResponseB extends BaseResponse
	{
		public List<Long> uids = new ArrayList<Long>();
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			for (long l : readLongArray())
			{
				uids.add(l);
			}
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	public static class PairLongResponseB extends BaseResponse
	{
		public long v1;
		public long v2;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			v1 = readInt64();
			v2 = readInt64();
		}
	
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}
	}
	
	/**
	 * Same layout as BooleanResponse but without the session mic lookup.
	 */
	public static class BooleanResponseB extends BaseResponse
	{
		public long value;
		public Boolean v1 = false;
		
		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			value = readInt64();
			v1 = readBool();
		}
	}
	
	/**
	 * Has no unmarshall override, so it decodes only the base fields, yet both lookups run.
	 */
	public static class EmptyResponseB extends BaseResponse
	{
		@Override
		public boolean needsSessionMics()
		{
			return true;
		}

		@Override
		public boolean needsMultiMics()
		{
			return true;
		}
	}

	public static class BaseResponse extends OutletEvents.OutletEvent 
	{
		public int code;
		public long id;

		/**
		 * Both lists start empty and stay empty when their lookup is off, or when the query
		 * returns null or fewer than 10 bytes.
		 */
		public List<Long> micIds = new ArrayList<Long>();
		public List<Long> multiMicIds = new ArrayList<Long>();

    public int getCode() {
      return code;
    }

		/**
		 * Every subclass inherits this constructor, so all of them report event type 10002.
		 */
		public BaseResponse()
		{
			eventType = 10002;
		}

		@Override
		public void unmarshall(byte[] data) 
		{
			super.unmarshall(data);
			code = readInt();
			id = readInt64();
			// These checks run inside the base unmarshall, so a subclass turns a lookup on just by
			// overriding the check, not by calling anything itself.
			if (this.needsSessionMics()) {
				// The id is narrowed to int for the query, keeping only its low 32 bits: an id of
				// 4294967301 (2^32 + 5) queries as 5. The second argument, 1 here and 2 below, is
				// what separates the session query from the multi-mic one.
				byte[] temp = YYSdk.queryInfo(1, 1, (int)id);
				// The 10-byte minimum matches the guard inside both info parsers, which return
				// without reading on shorter input.
				if (temp != null && temp.length >= 10) {
					SessionMicInfos.SessMicInfo info = new SessionMicInfos.SessMicInfo();
					info.unmarshall(temp);
					// Replaces the list reference with the parser's own list instead of copying
					// ids into the existing one.
					micIds = info.micIds;
				}
			}
			if (this.needsMultiMics()) {
				byte[] temp = YYSdk.queryInfo(1, 2, (int)id);
				if (temp != null && temp.length >= 10) {
					SessionMicInfos.SessMultiMicInfo info = new SessionMicInfos.SessMultiMicInfo();
					info.unmarshall(temp);
					multiMicIds = info.micIds;
				}
			}
		}
		
		// Whether to query the session mic list for this result's id.
		public boolean needsSessionMics() {
			return false;
		}

		// Whether to query the multi-mic list for this result's id.
		public boolean needsMultiMics() {
			return false;
		}
	}

}

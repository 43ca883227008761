/*
 * Parses mic-id lists returned by the native query in BaseResponse. Inputs shorter than 10 bytes
 * are ignored; otherwise a long array is read, and errors are logged rather than thrown.
 */
package com.elretec.outlet;

import com.elretec.base.Packet;
import com.elretec.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SessionMicInfos 
{
  public static class SessMultiMicInfo extends Packet
  {
    public List<Long> micIds = new ArrayList<Long>();

    @Override
    public void unmarshall(byte[] data)
    {
      if (data.length < 10) return;

      super.unmarshall(data);
      try 
      {
        // readLongArray finishes before any id is added, so a failure there leaves micIds empty.
        for (long l : this.readLongArray()) {
          micIds.add(l);
        }
      } catch(Exception e) {
        Logger.error("YYSDK", "exception on SessMutiMicInfo.unmarshall e=%s", e.toString());
      }
    }
  }
  
  public static class SessMicInfo extends Packet
  {
    public int micType;
    public List<Long> micIds = new ArrayList<Long>();

    @Override
    public void unmarshall(byte[] data)
    {
      if (data.length < 10) return;

      super.unmarshall(data);
      try 
      {
        // The array is read before micType, and ids are added only after micType is read, so if
        // either read fails micIds stays empty.
        long[] tmpList = this.readLongArray();
        micType = readInt();
        for (long l : tmpList) {
          micIds.add(l);
        }
      } catch(Exception e) {
        Logger.error("YYSDK", "exception on SessMicInfo.unmarshall e=%s", e.toString());
      }
    }
  }
}

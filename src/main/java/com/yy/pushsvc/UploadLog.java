/*
 * Copies the lines of a source log whose leading "date time" stamp passes two checks against a
 * begin and an end value into a destination log, then hands the destination and a zip target to
 * d.a. Callers first set the source with setOriLog (which also passes it to setFile), the
 * destination with setDstLog, both bounds and the zip path and name. The line callbacks then run
 * in order: onTraverseFileByLineStart opens an appending writer, onHandleLine filters and writes
 * each line, and onTraverseFileByLineFinish closes the writer and calls d.a. Static helpers parse
 * a request string into two bounds and split a path into directory and file name.
 */
package com.yy.pushsvc;

import com.yy.base.FileHelper;
import com.yy.base.b;
import com.yy.base.d;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class UploadLog extends FileHelper {
  private static final String TAG = "UploadLog";

  public static ArrayList<String> mFileToRemove = new ArrayList<String>();
  /**
   * Non-null only between onTraverseFileByLineStart and onTraverseFileByLineFinish; while it is
   * null, onHandleLine returns RETURN for every line.
   */
  private FileWriter mFileWriter = null;

  private File mOriLog;
  private File mDstLog;
  private String mOriLogPath, mOriLogName;
  private String mDstLogPath, mDstLogName;
  private String mZipPath;
  private String mZipName;
  private b mBeginTime, mEndTime;

  /**
   * Needs exactly five space-separated tokens: tokens 0 and 1 give the begin value, tokens 3 and 4
   * the end value, and token 2 is skipped, so "1-2-3 4:5:6 x 7-8-9 10:11:12" yields two entries.
   * Any other token count returns null, and either entry may be null if its date or time part is
   * malformed.
   */
  public static b[] handleUploadLogDate(String CompleteTime) {
    b[] mBDates = new b[2];
    String[] timesplit = CompleteTime.split(" ");
    if (timesplit.length != 5) {
      return null;
    }

    mBDates[0] = timeStringToDateInfo(timesplit[0], timesplit[1]);
    mBDates[1] = timeStringToDateInfo(timesplit[3], timesplit[4]);
    return mBDates;
  }

  /**
   * Fills a, b and c from the dash-separated date and d, e and f from the colon-separated time;
   * fewer than three parts in either returns null, and a non-integer part makes Integer.valueOf
   * throw NumberFormatException.
   */
  private static b timeStringToDateInfo(String dateString, String timeString) {
    b dataInfo = new b();
    String[] datesplit = dateString.split("-");
    if (datesplit.length < 3) {
      return null;
    } else {
      dataInfo.a = Integer.valueOf(datesplit[0]);
      dataInfo.b = Integer.valueOf(datesplit[1]);
      dataInfo.c = Integer.valueOf(datesplit[2]);
    }

    String[] timesplit = timeString.split(":");
    if (timesplit.length < 3) {
      return null;
    } else {
      dataInfo.d = Integer.valueOf(timesplit[0]);
      dataInfo.e = Integer.valueOf(timesplit[1]);
      dataInfo.f = Integer.valueOf(timesplit[2]);
    }
    String str = dataInfo.a + "-" + dataInfo.b + "-" + dataInfo.c + "-" + dataInfo.d
        + "-" + dataInfo.e + "-" + dataInfo.f;
    return dataInfo;
  }

  /**
   * Inserts the twelve fields before the last dot, so "push.log" with begin 1..6 and end 7..12
   * becomes "push_from_1-2-3-4-5-6_to_7-8-9-10-11-12.log"; "a.b.txt" keeps ".txt", and a name with
   * no dot gets the stamp appended. The ints are not zero-padded.
   */
  public static String uploadFileName(String fileName, b beginDate, b endDate) {
    String ret = null;
    int index = fileName.lastIndexOf(".");
    if (index == -1) {
      ret = fileName + "_from_" + beginDate.a + "-" + beginDate.b + "-" + beginDate.c
          + "-" + beginDate.d + "-" + beginDate.e + "-" + beginDate.f + "_to_" + endDate.a
          + "-"
          + endDate.b + "-" + endDate.c + "-" + endDate.d + "-" + endDate.e + "-"
          + endDate.f;
    } else {
      ret = fileName.substring(0, index) + "_from_" + beginDate.a + "-" + beginDate.b + "-"
          + beginDate.c + "-" + beginDate.d + "-" + beginDate.e + "-" + beginDate.f + "_to_"
          + endDate.a + "-" + endDate.b + "-" + endDate.c + "-" + endDate.d + "-"
          + endDate.e + "-" + endDate.f + fileName.substring(index, fileName.length());
    }

    return ret;
  }

  @Override public HandleAction onHandleLine(String line) {
    // Any unset file, a missing writer or a null line returns RETURN before parsing.
    if (mDstLog == null || mOriLog == null || line == null || mFileWriter == null) {
      return HandleAction.RETURN;
    }
    b currentDate = getTimeFromLine(line);
    // Lines without a parseable leading stamp are skipped, not copied.
    if (currentDate == null) {
      return HandleAction.CONTINUE;
    }

    // A line is copied when a(mBeginTime) is >= 0 and a(mEndTime) is <= 0; each line is flushed
    // right away, so a failed later write keeps the lines already written.
    if ((currentDate.a(mBeginTime) >= 0) && (currentDate.a(mEndTime) <= 0)) {
      try {
        mFileWriter.write(line + '\n');
        mFileWriter.flush();
      } catch (IOException e) {
        e.printStackTrace();
        return HandleAction.BREAK;
      }
      return HandleAction.CONTINUE;
    } else if (currentDate.a(mEndTime) > 0) {
      return HandleAction.BREAK;
    } else {
      return HandleAction.CONTINUE;
    }
  }

  @Override public HandleAction onError() {
    return null;
  }

  /**
   * Passes the whole source file, not the filtered copy, to d.a with the zip target from
   * setDstZip; returns true only when the second d.a call on the joined zip path returns true.
   */
  public boolean uploadLogDirectly() {
    if (mOriLogPath != null && mOriLogName != null) {
      d.a(mOriLogPath, mOriLogName, mZipPath, mZipName);
      if (d.a(mZipPath + File.separator + mZipName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * The path and name are stored even when d.a returns null, so uploadLogDirectly still runs with
   * them; on null the base file is also cleared through setFile(null).
   */
  public boolean setOriLog(String path, String name) {
    mOriLogPath = path;
    mOriLogName = name;
    mOriLog = d.a(path, name);
    if (mOriLog == null) {
      setFile(null);
      return false;
    } else {
      setFile(mOriLog);
      return true;
    }
  }

  /**
   * Only resolves the destination through d.b; it is opened later, at traversal start.
   */
  public boolean setDstLog(String path, String name) {
    mDstLogPath = path;
    mDstLogName = name;
    mDstLog = d.b(path, name);
    if (mDstLog == null) {
      return false;
    } else {
      return true;
    }
  }

  public void setLogBeginTime(b beginTime) {
    mBeginTime = beginTime;
  }

  public void setLogEndTime(b endTime) {
    mEndTime = endTime;
  }

  public void setDstZip(String path, String zipName) {
    mZipPath = path;
    mZipName = zipName;
  }

  /**
   * Expects the line to begin with "Y-M-D H:M:S" split on single spaces; fewer than two tokens, or
   * fewer than three date or time parts, returns null.
   */
  private b getTimeFromLine(String line) {
    String[] splitLine = line.split(" ");
    if (splitLine.length < 2) {
      return null;
    }
    String date = splitLine[0];
    String time = splitLine[1];
    b currentDate = new b();
    String[] dateSplit = date.split("-");
    if (dateSplit.length < 3) {
      return null;
    } else {
      currentDate.a = Integer.valueOf(dateSplit[0]);
      currentDate.b = Integer.valueOf(dateSplit[1]);
      currentDate.c = Integer.valueOf(dateSplit[2]);
    }

    String[] timeSplit = time.split(":");
    if (timeSplit.length < 3) {
      return null;
    } else {
      currentDate.d = Integer.valueOf(timeSplit[0]);
      currentDate.e = Integer.valueOf(timeSplit[1]);
      currentDate.f = Integer.valueOf(timeSplit[2]);
    }
    return currentDate;
  }

  /**
   * Opens in append mode, so anything already in the destination stays and new lines follow it.
   */
  @Override public HandleAction onTraverseFileByLineStart() {
    if (mDstLog == null || mOriLog == null) {
      return HandleAction.RETURN;
    }
    try {
      mFileWriter = new FileWriter(mDstLog, true);
      return HandleAction.NOTHING;
    } catch (IOException e) {
      e.printStackTrace();
      return HandleAction.RETURN;
    }
  }

  /**
   * Nulls the writer after closing, so a new traversal must go through onTraverseFileByLineStart
   * again; then passes the destination and the zip target to d.a.
   */
  @Override public void onTraverseFileByLineFinish() {
    try {
      if (mFileWriter != null) {
        mFileWriter.close();
        mFileWriter = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (mFileWriter != null) {
        try {
          mFileWriter.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    d.a(mDstLogPath, mDstLogName, mZipPath, mZipName);
    if (d.a(mZipPath + File.separator + mZipName)) {

    }
  }

  /**
   * Joins every segment except the last, each preceded by "/": "sdcard/logs/x.txt" gives
   * "/sdcard/logs". A string with no "/" gives an empty string, and because split drops trailing
   * empty strings, "a/b/" gives "/a".
   */
  public static String handleUploadSignalsdkLogPath(String src) {
    String path = "";
    String[] pathSplit = src.split("/");
    if (pathSplit.length == 0 || pathSplit.length == 1) {
      return path;
    }
    for (int i = 0; i < pathSplit.length - 1; i++) {
      path += "/" + pathSplit[i];
    }
    return path;
  }

  /**
   * Takes the last "/" segment: "sdcard/logs/x.txt" gives "x.txt", and a string with no "/" gives
   * an empty string.
   */
  public static String handleUploadSignalsdkLogName(String src) {
    String fileName = "";
    String[] pathSplit = src.split("/");
    if (pathSplit.length == 0 || pathSplit.length == 1) {
      return fileName;
    }
    fileName = pathSplit[pathSplit.length - 1];
    return fileName;
  }
}

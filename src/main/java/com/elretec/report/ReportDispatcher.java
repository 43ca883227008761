package com.elretec.report;

import com.elretec.base.TaskExecutor;
import com.elretec.outlet.StatusCodes;
import com.elretec.sess.SessOpentracingHandler;
import com.elretec.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReportDispatcher {
    private ReportManager reportManager;

    public ReportDispatcher(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public void dispatch(int msgType, byte[] msgBody) {
        switch (msgType) {
            case 1: {
                this.handleAck(msgBody);
            }
            break;
            case 2: {
                this.logPayload(msgBody);
            }
            break;
            case 3: {
                this.handleForward(3, msgType, msgBody);
            }
            break;
            case 4: {
                this.handleSessionUpdate(msgBody);
            }
            break;
            case 5: {
                this.handleUrlReport(msgBody);
            }
            break;
            case 6: {
                this.handleRecord(msgBody);
            }
            break;
            case 10: {
                this.ignoreReserved10(msgBody);
            }
            break;
            case 11: {
                this.ignoreReserved11(msgBody);
            }
            break;
            case 12: {
                this.ignoreReserved12(msgBody);
            }
            break;
            default:
                break;
        }
    }

    public void handleAck(byte[] msgBody) {
        StatusCodes.CountReply ackData = new StatusCodes.CountReply();
        ackData.parseBody(msgBody);
        reportManager.notifyWatchers(ackData);
    }

    public void logPayload(byte[] msgBody) {
        StatusCodes.TextReply logItem = new StatusCodes.TextReply();

        logItem.unmarshall(msgBody);
        Logger.log("CoreLog", logItem.text);
    }

    public void handleForward(int category, int msgType, byte[] msgBody) {
        StatusCodes.CodeReply forward = new StatusCodes.CodeReply();

        forward.parseBody(msgBody);
        reportManager.notifyWatchers(forward);
    }

    public void handleSessionUpdate(byte[] msgBody) {
        StatusCodes.NamedPair session = new StatusCodes.NamedPair();
        session.unmarshall(msgBody);

        SessOpentracingHandler.getInstance().timeoutSpan(session.displayName);

        reportManager.notifyWatchers(session);
    }

    public void handleRecord(byte[] msgBody) {
        StatusCodes.TypeSixReply record = new StatusCodes.TypeSixReply();

        record.unmarshall(msgBody);
        reportManager.notifyWatchers(record);
    }

    public void handleUrlReport(byte[] msgBody) {
        StatusCodes.ChannelInfo2 channelInfo = new StatusCodes.ChannelInfo2();
        channelInfo.unmarshall(msgBody);

        String queryString = (new String(channelInfo.key) + "?" +
                new String(channelInfo.value)).replaceAll("\0", "0");
        if (!channelInfo.isValid) {
            fetchUrl(queryString);
        } else {
            String postBody = new String(channelInfo.signature).replaceAll("\0", "0");
            postUrl(queryString, postBody);
        }
    }

    public static void fetchUrl(final String url) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                InputStream in = null;

                try {
                    URL httpUrl = new URL(url);
                    con = (HttpURLConnection) httpUrl.openConnection();
                    con.setConnectTimeout(5 * 1000);
                    con.setReadTimeout(5 * 1000);
                    // Only the request matters; the response body is not read
                    in = con.getInputStream();

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("CoreLog", "get http data fail, ex:" + e.getLocalizedMessage());

                } finally {
                    if (con != null)
                        con.disconnect();

                    if (in != null) {
                        try {
                            in.close();

                        } catch (IOException e) {
                            Logger.log("CoreLog", "get httpdata Close OutputStream error:%s", e.toString());
                        }
                    }
                }
            }
        });
    }

    private void ignoreReserved10(byte[] msgBody) {
        return;
    }

    private void ignoreReserved12(byte[] msgBody) {
        return;
    }

    private void ignoreReserved11(byte[] msgBody) {
        return;
    }

    public static void postUrl(final String url, final String content) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                OutputStream out = null;

                try {
                    URL httpUrl = new URL(new String(url));
                    con = (HttpURLConnection) httpUrl.openConnection();
                    con.setRequestMethod("POST");
                    con.setConnectTimeout(5 * 1000);
                    con.setDoOutput(true);

                    out = con.getOutputStream();
                    out.write(content.getBytes());
                    out.flush();

                    int resultCode = con.getResponseCode();
                    if (resultCode != HttpURLConnection.HTTP_OK)
                        Logger.log("CoreLog", "fail to post http data, rescode=" + resultCode);
                    else
                        Logger.log("CoreLog", "post http data success");

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("CoreLog", "post http data fail, ex:" + e.getLocalizedMessage());

                } finally {
                    //关闭输出流
                    if (out != null ) {
                        try {
                            out.close();

                        } catch (IOException e) {
                            Logger.log("CoreLog", "post httpdata Close OutputStream error:%s", e.toString());
                        }
                    }

                    if (con != null)
                        con.disconnect();
                }
            }
        });
    }
}

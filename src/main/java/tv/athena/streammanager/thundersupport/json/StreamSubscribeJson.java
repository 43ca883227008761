/*
 * Builds the JSON strings sent for stream subscription. Up to three non-empty stream names become
 * type-tagged entries in a list under the CustomStreamName key, and one shared Gson instance
 * serializes that list. A separate builder writes the JoinWithSubscribeGroup flag.
 */
package tv.athena.streammanager.thundersupport.json;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义雷神订阅json数据的转化规则
 */


public class StreamSubscribeJson {

    /**
     * The shared Gson instance used by buildSubscribeJson writes fields under the SerializedName
     * keys declared below.
     */
    private static Gson gson = new Gson();

    /*
    {
        "CustomStreamName":[
            {
                "streamType":0,
                "streamName":"streamName"
            },
            {
                "streamType":1,
                "streamName":"streamName"
            }
        ]
    }
     */

    public static class StreamData {
        @SerializedName("streamType")
        public int streamType;
        @SerializedName("streamName")
        public String streamName;

        public StreamData(int streamType, String streamName) {
            this.streamType = streamType;
            this.streamName = streamName;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("StreamData{")
                    .append("streamType=")
                    .append(streamType)
                    .append(", streamName='")
                    .append(streamName)
                    .append('\'')
                    .append('}');
            return sb.toString();
        }
    }

    public static class StreamRequest {
        @SerializedName("CustomStreamName")
        public List<StreamData> streams = new ArrayList<>(3);

        /**
         * Null or empty names are dropped, so the list holds zero to three entries, kept in
         * argument order.
         */
        public StreamRequest(String stream0, String stream1, String stream2) {
            if (stream0 != null && !stream0.equals("")) {
                streams.add(createType0(stream0));
            }
            if (stream1 != null && !stream1.equals("")) {
                // The second argument is tagged type 2 and the third type 1, so the type number
                // does not follow argument position. For example, ("a", "", "c") gives
                // {"CustomStreamName":[{"streamType":0,"streamName":"a"},{"streamType":1,"streamName":"c"}]}.
                streams.add(createType2(stream1));
            }
            if (stream2 != null && !stream2.equals("")) {
                streams.add(createType1(stream2));
            }
        }

    }

    private static StreamData createType0(String streamName) {
        return new StreamData(0, streamName);
    }

    private static StreamData createType1(String streamName) {
        return new StreamData(1, streamName);
    }

    private static StreamData createType2(String streamName) {
        return new StreamData(2, streamName);
    }

    /*
    视频流一起订阅发布的协议
    * */
    public static String buildSubscribeJson(String stream0, String stream1, String stream2) {
        StreamRequest request = new StreamRequest(stream0, stream1, stream2);
        return gson.toJson(request);
    }

    public static String buildJoinGroupJson(boolean joinWithSubscribeGroup) {
        // %b writes the boolean as the literal true or false, giving for example
        // {"JoinWithSubscribeGroup":true}.
        return String.format("{\"JoinWithSubscribeGroup\":%b}", joinWithSubscribeGroup);
    }
}

/*
 * Builds the command messages that a Java caller hands to the media engine. Each static factory
 * wraps its arguments in a ProtoMarshallable event class, serializes it, and returns a
 * MediaInvokeEvent that holds the numeric command code and the serialized bytes. Every event
 * class's marshall writes its own evtType first and then its fields in a fixed order. That order,
 * together with the push method chosen for each field, is the wire layout the receiver parses.
 * Factories marshal through a pooled 4 KiB MarshallBuffer, or 16 KiB for encoded video, free it,
 * and return null after logging if anything throws. A few factories send only a code and leave
 * data at its default array.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.Trace;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.bratevik.base.Marshallable;
import com.bratevik.base.MarshallBuffer;
import com.bratevik.base.ProtoMarshallable;
import com.bratevik.buffer.BufferPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state of its own. Every member is a static factory, a constant table or a nested
 * event class, so the only link between calls is the command code each one stamps.
 */
public class MediaInvoke {

	/**
	 * Numeric command codes, grouped by feature rather than by value. Neighbours in the source are
	 * therefore not neighbours in number; for example, MIET_JOIN_CHANNEL is 15 and sits right
	 * above MIET_LOGIN at 12. A code is written both into MediaInvokeEvent.evtType and as the
	 * first int of each marshalled payload. Values must stay distinct and must match what the
	 * receiving side expects. A new command needs an unused number here, an event class that
	 * pushes it first, and a factory.
	 */
	public static class MediaInvokeEventType{
		//invalid
		public static final int MIET_INVALID = 0;
		
		//server
		public static final int MIET_CREATE = 1;
		public static final int MIET_RELEASE = 2;
		public static final int MIET_PREPARE = 3;
		public static final int MIET_UN_PREPARE = 4;
		
		//channel
		public static final int MIET_JOIN_CHANNEL 		= 15;
		/**
		 * Login, join and the server-record pair use codes 12 to 15, while the sub-channel change
		 * uses 5, so the numbering does not follow these comment groups.
		 */
		public static final int MIET_LOGIN 				= 12;
		public static final int MIET_START_SERVER_RECORD = 13;
		public static final int MIET_STOP_SERVER_RECORD 	= 14;
		
		//sub channel
		public static final int MIET_CHANGE_SUB_CHANNEL = 5;
		/**
		 * This code and several others in the table have no factory or event class in this file.
		 * Renumbering them still changes what the receiver sees from any caller that builds events
		 * with them directly.
		 */
		public static final int MIET_SWITCH_SUBSID = 318;
		
		//voice
		public static final int MIET_SWITCH_VOICE 			= 6;
		public static final int MIET_SWITCH_VOICE_BY_UID 	= 16;
		public static final int MIET_IS_VOICE_ENABLED 		= 7;
		public static final int MIET_OPEN_MIC 				= 8;
		public static final int MIET_CLOSE_MIC 				= 9;
		public static final int MIET_SWITCH_VOICE_ALL 		= 17;
		public static final int MIET_IS_MIC_OPENED 			= 10;
		public static final int MIET_ENABLE_MIC 			= 447;
		public static final int MIET_ENABLE_VAD 			= 492;
		public static final int MIET_HANDLE_AUDIO_LINKMIC_SETTING = 459;
		public static final int MIET_SET_AUDIO_SCENE_MODE  = 460;
		public static final int MIET_CHANGE_AUDIO_ENCODE_QUALITY = 453;
		//server event notify
		public static final int MIET_IS_PREPARED 			= 11;
		/**
		 * Signal codes 208 and 210 carry opaque byte payloads from signal2MediaInfo and
		 * signalBroadcast. This class never inspects those bytes.
		 */
		public static final int MIET_SIGNAL_2_MEDIA			= 208;
		public static final int MIET_SIGNAL_BROADCAST 		= 210;
		public static final int MIET_ON_PROTO_LINK_CONNECTED = 308;
		public static final int MIET_ON_SERVICE_LINK_CONNECTED = 310;
		public static final int MIET_ENCODER_UPDATE_INFO   = 448;
		
		//video/render view
		public static final int MIET_ADD_VIEW 	= 101;
		public static final int MIET_REMOVE_VIEW = 102;
		/**
		 * Render frame buffer add and remove (301 and 302) share one layout with the view add and
		 * remove codes 101 and 102: the code, then a single pushInt64 context value.
		 */
		public static final int MIET_ADD_RENDER_FRAME_BUFFER = 301;
		public static final int MIET_REMOVE_RENDER_FRAME_BUFFER = 302;
		
		//video record
		public static final int MIET_START_VIDEO_RECORD = 105;
		public static final int MIET_STOP_VIDEO_RECORD  = 106;
		public static final int MIET_SET_MIX_STREAM_CONFIG = 333;
		public static final int MIET_SET_WATER_MARK 	= 201;
		/**
		 * The video live codes 202 to 205 form a sequence. Open sends the full encoder
		 * configuration, start and stop send only an appId, and close sends only the code.
		 */
		public static final int MIET_VIDEO_LIVE_OPEN 	= 202;
		public static final int MIET_VIDEO_LIVE_CLOSE 	= 203;
		public static final int MIET_VIDEO_LIVE_START 	= 204;
		public static final int MIET_VIDEO_LIVE_STOP 	= 205;
		public static final int MIET_SWITCH_CAMERA 		= 206;
		public static final int MIET_SET_CAMERA_TOUCH_MODE = 207;
		public static final int MIET_NOTIFY_PIC_ADD_TO_RENDER = 315;
		public static final int MIET_NOTIFY_VIDEO_DRAWN = 316;
		public static final int MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA = 325;
		public static final int MIET_GET_VIDEO_ZOOM_FACTOR = 421;
		public static final int MIET_SET_VIDEO_ZOOM_FACTOR = 422;
		public static final int MIET_CONNECT_MIC = 431;
		public static final int MIET_DISCONNECT_MIC = 432;
		public static final int MIET_SETUIDVOLUME = 433;
		public static final int MIET_AP_RTT_INFO = 435;
		public static final int MIET_NOTIFY_RTMP_STREAM = 436;
		public static final int MIET_RTMP_PUBLISH_EXTRA_PARAM = 490;
		public static final int MIET_INVOKE_RTMP_SERVER = 457;
		public static final int MIET_OPERATE_RTMP_CLIENT = 458;
		public static final int MIET_SET_PUBLISH_RTMP_PARAM = 454;
		public static final int MIET_GET_PUBLISH_INITIAL_BITRATE = 455;
		public static final int MIET_ON_APP_BACKGROUND = 317;
		public static final int MIET_UPDATE_WIFI_INFO = 314;
		public static final int MIET_ENABLE_PUSH_FRAMES = 498;
		
		//video set reverb
		public static final int MIET_ENABLE_VOICE_CHANGEREX = 444;
		public static final int MIET_SET_VOICHANGER_TONEEX = 446;
		public static final int MIET_ENABLE_REVERBEX    = 443;
		public static final int MIET_SET_REVERBEX_MODE  = 445;
		public static final int MIET_SET_VOICHANGER_TONE 	  = 430;
		public static final int MIET_ENABLE_VOICE_CHANGER = 428;
		
		
		/**
		 * Codes 449 and 450 are the two reverb codes with event classes here. 449 carries nine
		 * floats and 450 carries seven, each preceded by a byte count.
		 */
		public static final int MIET_SET_REVERBEX_PARA = 449;
		public static final int MIET_SET_REVERB_MODE      = 429;
		public static final int MIET_ENABLE_REVERB        = 427;
		public static final int MIET_AUDIO_SET_VIRTUAL_VOLUME    = 425;
		public static final int MIET_AUDIO_SET_VIRTUAL_MIC_VOLUME = 426;
		public static final int MIET_SET_REVERB_PARA = 450;
		public static final int MIET_ENABLE_ENCODE_DATA_CALLBACK = 499;
		public static final int MIET_ENABLE_AUDIO_RENDER_PTS = 500;
		public static final int MIET_ENABLE_AUDIO_CAPTURE_PTS = 501;
		
		//video vod
		public final static int MIET_VOD_SET_CACHE = 1000;
		public final static int MIET_VOD_MUTE_LIVE_AUDIO = 1001;
		public final static int MIET_VOD_PLAY = 1002;
		public final static int MIET_VOD_PAUSE = 1003;
		public final static int MIET_VOD_STOP = 1004;
		public final static int MIET_VOD_SEEK = 1005;
		public final static int MIET_VOD_GET_PLAY_COUNT = 1006;
		public final static int MIET_ENABLE_AUDIO_INPUTSTREAM = 1007;
		
		//video live
		public final static int MIET_LIVE_SET_SUBSCRIBE_INFO = 801;
		public static final int MIET_LIVE_SET_APPINFO = 800;
		public static final int  MIET_LIVE_START_VIDEO_PUBLISH = 804;
		public static final int MIET_LIVE_START_AUDIO_PUBLISH = 805;
		public static final int MIET_LIVE_STOP_VIDEO_PUBLISH = 807;
		public static final int MIET_LIVE_STOP_AUDIO_PUBLISH = 808;
		public static final int MIET_LIVE_SWITCH_ANCHOR_SYS = 803;
		public static final int MIET_LIVE_SET_PUBLISH_CONFIG = 806;
		public final static int MIET_LIVE_SET_AVP_INFO = 810;
		public final static int MIET_LIVE_GET_STREAM_LINE = 811;
		public final static int MIET_LIVE_SET_ABTEST_CONFIG = 812;
		public final static int MIET_LIVE_AVP_UPDATE_TOKEN = 813;
		/**
		 * Code 439 is produced by two factories, diagnoseAudioIssueInfo and audioDiagnoseInfo,
		 * which yield identical payloads.
		 */
		public final static int MIET_AUDIO_DIAGNOSE = 439;
		public static final int MIET_SIGNAL_SVC_DATA = 440;
		//collect data
		public static final int MIET_GET_TICK_COUNT = 408;
		public static final int MIET_GET_ACTUALLY_BITRATE = 409;
		public static final int MIET_PUSH_BITRATE = 413;
		public static final int MIET_GET_ACTUALLY_FPS = 410;
		
		//push stream
		public static final int MIET_CHANGE_BROADCAST_GROUP = 211;
		public static final int MIET_CALL_SID_FORWARD = 332;
		public static final int MIET_CHANGE_CODE_RATE = 209;
		public static final int MIET_PAUSE_GPU_CAMERA = 414;
		public static final int MIET_RESUME_GPU_CAMERA = 415;
		public static final int MIET_SET_GPU_ORIENT = 416;
		public static final int MIET_UPDATE_LBS_WANIP = 312;
		public static final int MIET_ON_NETWORK_STATE_CHANGE 		= 307;
		public static final int MIET_ON_SERVICE_TYPE 				= 309;
		
		public final static int MIET_SET_DEFAULT_AUDIO_PROXY_ADDR   = 417;
		public final static int MIET_GET_CONFIG = 306;
		public final static int MIET_SET_CONFIGS = 328;
		public final static int MIET_VIEW_PLAY_EVENT_NOTIFY = 423;
		
		public static final int MIET_GET_RUNNING_DATA = 327;
		public final static int MIET_VIDEO_RENDER_EVENT_NOTIFY = 434;
		public static final int MIET_COEFFICIENT_OF_VARIATION = 437;
		public static final int MIET_MEDIA_SIGNAL_PING_RES = 424;
		
		/**
		 * Codes 401 to 407 cover pushing pre-encoded video and audio and raw PCM. Only the video
		 * data push gets a larger marshalling buffer.
		 */
		public static final int MIET_PUSH_ENCODED_VIDEO_DATA = 403;
		public static final int MIET_START_ENCODED_AUDIO_LIVE = 404;
		public static final int MIET_STOP_ENCODED_AUDIO_LIVE = 405;
		public static final int MIET_PUSH_ENCODED_AUDIO_DATA = 406;
		public static final int MIET_PUSH_PCM_AUDIO_DATA = 407;
		public static final int MIET_GET_AUDIO_MODE = 326;
		public static final int MIET_SET_AUDIO_MODE = 313;
		public static final int MIET_START_ENCODED_VIDEO_LIVE = 401;
		public static final int MIET_STOP_ENCODED_VIDEO_LIVE = 402;
		
		public static final int MIET_PUSH_OUTER_AUDIO_DATA = 412;
		public static final int MIET_SESS_U_INFO = 334;
		
		public static final int MIET_SET_CHANNEL_METADATA = 331;
		public static final int MIET_SET_EXTRA_META_DATA = 324;
		public static final int MIET_SET_FLV_PARAM = 323;
		public static final int MIET_UPDATE_TOKEN = 330;
		
		/**
		 * Code 497 pushes frames and 498 enables that path. Both have factories near the end of
		 * the factory list.
		 */
		public static final int MIET_PUSH_FRAMES = 497;
		
		/**
		 * Code 2000 is the largest value in the table and stands apart from every group.
		 */
		public final static int MIET_SET_USER_IPSTACK = 2000;
	}

	
	/**
	 * Envelope handed to the receiver. evtType selects the command and data holds the serialized
	 * payload, whose first int repeats evtType whenever a factory marshals an event class.
	 */
	public static class MediaInvokeEvent
	{
		public int	evtType;
		/**
		 * Starts as a one-element array so that code-only events (release, unprepare, mic open and
		 * close, and others) still carry a non-null array. A marshalling factory replaces it with
		 * HPmarshall's result.
		 */
		public byte	data[] = new byte[1];
	};
	
	/**
	 * The template most factories repeat. It constructs the event object and sets evtType on the
	 * envelope before marshalling, so the catch block can log which command failed. It then
	 * serializes through a pooled 4 KiB MarshallBuffer, frees the buffer and returns the envelope.
	 * Any exception while allocating or marshalling yields null after one log line, so every
	 * caller must null-check. The payload is the create code followed by the signal port as an
	 * int.
	 */
	public static MediaInvokeEvent createInfo(int signalPort){
		MIECreate c = new MIECreate(signalPort);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_CREATE;
        try{
			// 4 * 1024 = 4096 is the size handed to MarshallBuffer for nearly every command.
			// pushEncodedVideoData is the one factory that passes 16 * 1024.
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			// HPmarshall receives the buffer and returns the bytes that become the envelope's
			// data. The event class's own marshall decides what goes into them.
			e.data = c.HPmarshall(buffer);
			// The buffer is freed only after HPmarshall has returned its byte array. Each call
			// takes and releases its own buffer, so factories do not share buffers with one
			// another.
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * A code-only command. No event class is marshalled, so data keeps its default one-element
	 * array and the payload does not repeat the code. No exception path exists, so this never
	 * returns null.
	 */
	public static MediaInvokeEvent releaseInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_RELEASE;
        return e;
	}
	
	/**
	 * The payload after the code is the join flag as a bool, then uid, the top channel id and the
	 * sub channel id. The three longs are written through pushInt.
	 */
	public static MediaInvokeEvent joinInfo(boolean bJoin, long uid, long topSID, long subsid){
		MIEJoinChannel  c = new MIEJoinChannel(bJoin, uid, topSID, subsid); 
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_JOIN_CHANNEL;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * The imsi argument is stored in MIEPrepare as networkInfo and is the only value in this
	 * payload written with pushInt64. The cookie bytes go last with pushBytes32, even though
	 * cookie is the sixth argument.
	 */
	public static MediaInvokeEvent prepareInfo(long uid, long topSID, long subsid,  int wanIp,  int mISP, byte cookie[], int networkType, long imsi){
		MIEPrepare  c = new MIEPrepare(uid, topSID, subsid, wanIp, mISP, cookie, networkType, imsi);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_PREPARE;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * appid, uid, topSid, wan ip, isp and area type go out as ints before the token bytes. The
	 * token is written with pushBytes32, the same method used for the prepare cookie.
	 */
	public static MediaInvokeEvent loginInfo(int appid, long uid, long topSid, int wanIp,  int wanIsp,  int areaType, byte token[]){
		MIELogin  c = new MIELogin(appid, uid, topSid, wanIp, wanIsp, areaType, token);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_LOGIN;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code-only counterpart to prepareInfo. Nothing is marshalled, so it cannot fail or return
	 * null.
	 */
	public static MediaInvokeEvent unPrepareInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_UN_PREPARE;
        return e;
	}
	
	/**
	 * The sub channel comes first and the top channel second. MIEChangeSubChannel stores the top
	 * channel as parentSID and writes the two values in this same order.
	 */
	public static MediaInvokeEvent changeSubChannelInfo(long subsid, long topSid){
		MIEChangeSubChannel  c = new MIEChangeSubChannel(subsid, topSid);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_CHANGE_SUB_CHANNEL;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	
	/**
	 * Sends code 6 with a single bool. switchChannelVoiceByUidInfo adds a uid ahead of the flag,
	 * and switchMuteAllAudios uses code 17 with the same single-bool shape.
	 */
	public static MediaInvokeEvent switchChannelVoiceInfo(boolean bEnable){
		MIESwitchVoice  c = new MIESwitchVoice(bEnable);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SWITCH_VOICE;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Builds the same MIET_AUDIO_DIAGNOSE event as audioDiagnoseInfo further down. The only
	 * difference is whether the envelope code comes from the constant table or from the event
	 * object, and the two hold the same value.
	 */
	public static MediaInvokeEvent diagnoseAudioIssueInfo(int diagnoseType) {
		MIEAudioDiagnose c = new MIEAudioDiagnose(diagnoseType);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvoke.MediaInvokeEventType.MIET_AUDIO_DIAGNOSE;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Parameters arrive as uid and then the flag, and are marshalled in that order: the code, the
	 * uid through pushInt, then the bool.
	 */
	public static MediaInvokeEvent switchChannelVoiceByUidInfo(long uid, boolean bEnable){
		MIESwitchVoiceByUid  c = new MIESwitchVoiceByUid(uid, bEnable);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_BY_UID;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * bEnable is stored in MIESwitchMuteAllAudios under the field name mute and is written
	 * unchanged as one bool after code 17.
	 */
	public static MediaInvokeEvent switchMuteAllAudios(boolean bEnable){
		MIESwitchMuteAllAudios  c = new MIESwitchMuteAllAudios(bEnable);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_ALL;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Marshals MIEIsVoiceEnabled, whose payload is only the code. openMicInfo and
	 * isMicphoneOpenedInfo instead send their codes with the default data array and no marshalling
	 * at all.
	 */
	public static MediaInvokeEvent isChannelVoiceEnabledInfo(){
		MIEIsVoiceEnabled  c = new MIEIsVoiceEnabled();
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_IS_VOICE_ENABLED;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code-only. closeMicphoneInfo and isMicphoneOpenedInfo below follow the same shape, so none
	 * of the three can fail or return null.
	 */
	public static MediaInvokeEvent openMicInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_OPEN_MIC;
        return e;
	}
	
	public static MediaInvokeEvent closeMicphoneInfo(){		
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_CLOSE_MIC;
        return e;
	}
	
	public static MediaInvokeEvent isMicphoneOpenedInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_IS_MIC_OPENED;
        return e;
	}
	
	/**
	 * Code 492 followed by one bool.
	 */
	public static MediaInvokeEvent enableVadInfo(boolean enable){
		MIEEnableVad c = new MIEEnableVad(enable);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_ENABLE_VAD;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Forwards an opaque signalling message. msgId goes out as an int, followed by the raw bytes
	 * through pushBytes32, and the bytes are passed along without being inspected.
	 */
	public static MediaInvokeEvent signal2MediaInfo(int msgId, byte data[]){
        MIESignal2Media c = new MIESignal2Media(msgId, data);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SIGNAL_2_MEDIA;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Same as signal2MediaInfo without a message id: the code, then the bytes through pushBytes32.
	 */
	public static MediaInvokeEvent signalBroadcast(byte data[]){
        MIESignalBroadcast c = new MIESignalBroadcast(data);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SIGNAL_BROADCAST;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * The second argument, named ip here, is stored in MIEOnProtoLinkConnected's uid field. It is
	 * written with pushInt after the wan ip.
	 */
	public static MediaInvokeEvent onProtoLinkConnectedInfo(int wanIP, long ip){
        MIEOnProtoLinkConnected c = new MIEOnProtoLinkConnected(wanIP, ip);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_ON_PROTO_LINK_CONNECTED;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code-only notification, built without an event class.
	 */
	public static MediaInvokeEvent onServiceLinkConnectedInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_ON_SERVICE_LINK_CONNECTED;
        return e;
	}	

	
	/**
	 * The record path arrives already encoded as bytes and is written with pushBytes32. Any
	 * character encoding is chosen by the caller.
	 */
	public static MediaInvokeEvent startServerRecordInfo(byte recordPath[]){
        MIEStartServerRecord c = new MIEStartServerRecord(recordPath);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_START_SERVER_RECORD;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code-only stop that carries no path or id.
	 */
	public static MediaInvokeEvent stopServerRecordInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_STOP_SERVER_RECORD;
        return e;
	}
	

	
	/**
	 * surfaceCtx is a long written with pushInt64, so all 64 bits go into the payload.
	 * removeVideoViewInfo sends the same layout under code 102.
	 */
	public static MediaInvokeEvent addVideoViewInfo(long surfaceCtx){
       MIEAddView c = new MIEAddView(surfaceCtx);
       MediaInvokeEvent e = new MediaInvokeEvent();
       e.evtType = MediaInvokeEventType.MIET_ADD_VIEW;
       try{
		   MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
		   e.data = c.HPmarshall(buffer);
		   buffer.freeBuffer();
		   return e;
       }catch(Exception ex){
       	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
       	return null;
       }
	}
	
	public static MediaInvokeEvent removeVideoViewInfo(long surfaceCtx){
		MIERemoveView c = new MIERemoveView(surfaceCtx);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_REMOVE_VIEW;
        try{
		   MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
		   e.data = c.HPmarshall(buffer);
		   buffer.freeBuffer();
		   return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Uses the same layout as the view pair: code 301, or 302 in removeRenderFrameBufferInfo,
	 * followed by frameCtx through pushInt64.
	 */
	public static MediaInvokeEvent addRenderFrameBufferInfo(long frameCtx){
		MIEAddRenderFrameBuffer c = new MIEAddRenderFrameBuffer(frameCtx);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_ADD_RENDER_FRAME_BUFFER;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	public static MediaInvokeEvent removeRenderFrameBufferInfo(long frameCtx){
		MIERemoveRenderFrameBuffer c = new MIERemoveRenderFrameBuffer(frameCtx);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_REMOVE_RENDER_FRAME_BUFFER;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Sends a config key followed by the int named defValue. Both are ints. getRunningData below
	 * sends only a key, under its own code 327.
	 */
	public static MediaInvokeEvent getConfigInfo(int key, int defValue){
		MIEGetConfig c = new MIEGetConfig(key, defValue);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_GET_CONFIG;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	public static MediaInvokeEvent getRunningData(int key){
		MIEGetRunningData c = new MIEGetRunningData(key);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_GET_RUNNING_DATA;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * The type argument becomes the event's netState field and is the only value after the code.
	 */
	public static MediaInvokeEvent onNetworkStateChangeInfo(int type){
		MIEOnNetworkStateChange c = new MIEOnNetworkStateChange(type);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_ON_NETWORK_STATE_CHANGE;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code 309 followed by one int.
	 */
	public static MediaInvokeEvent onServiceTypeInfo(int type){
		MIEOnServiceType c = new MIEOnServiceType(type);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_ON_SERVICE_TYPE;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * ip, then isp, both written as ints.
	 */
	public static MediaInvokeEvent updateLbsWanIpInfo(int ip, int isp){
		MIEUpdateLbsWanIp c = new MIEUpdateLbsWanIp(ip, isp);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_UPDATE_LBS_WANIP;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	/**
	 * The payload is appid, the start flag, and then the map through pushMap with String values.
	 * The map's iteration order decides the order of the entries in the payload.
	 */
	public static MediaInvokeEvent notifyRtmpStreamInfo(int appid, boolean bStart, Map<String,String> keyValues) {
		MIENotifyRtmpStream c = new MIENotifyRtmpStream(appid, bStart, keyValues);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_NOTIFY_RTMP_STREAM;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Uses the same map encoding as notifyRtmpStreamInfo, preceded only by the appid.
	 */
	public static MediaInvokeEvent setPublishRtmpExtraParamInfo(int nAppid, Map<String,String> params){
        MIESetRtmpPublishExtraParam c = new MIESetRtmpPublishExtraParam(nAppid, params);
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_RTMP_PUBLISH_EXTRA_PARAM;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Two flags precede the map: the start flag first, then the multi-client flag.
	 */
	public static MediaInvokeEvent invokeRtmpServerInfo(boolean bStart, boolean bMultiClient, Map<String,String> keyValues) {
		MIEInvokeRtmpServer c = new MIEInvokeRtmpServer(bStart, bMultiClient, keyValues);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_INVOKE_RTMP_SERVER;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * streamId is written with pushInt64, followed by the operation int as nOpType and then the
	 * string map.
	 */
	public static MediaInvokeEvent operateRtmpClientInfo(long streamId, int nOpType, Map<String,String> extraParam) {
		MIEOperateRtmpClient c = new MIEOperateRtmpClient(streamId, nOpType, extraParam);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_OPERATE_RTMP_CLIENT;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * typ is stored as the event's mode. In the payload, the key bytes come before the mode, and
	 * the uid array comes last through pushIntArray.
	 */
	public static MediaInvokeEvent startVideoRecordInfo(int appId, byte[] key, int typ, long uids[]){
		MIEStartVideoRecord c = new MIEStartVideoRecord(appId, key, typ, uids);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_START_VIDEO_RECORD;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Only the appId follows the code.
	 */
	public static MediaInvokeEvent stopVideoRecordInfo(int appId){
		MIEStopVideoRecord c = new MIEStopVideoRecord(appId);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_STOP_VIDEO_RECORD;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * The image bytes precede the geometry: width, height, x offset, y offset, and an origin int
	 * whose named values are in WaterMarkOrig.
	 */
	public static MediaInvokeEvent setVideoWaterMarkInfo(byte data[] , int nWidth, int nHeight, int nOffsetX, int nOffsetY, int iOrig){
		MIESetWaterMark c = new MIESetWaterMark(data, nWidth, nHeight, nOffsetX, nOffsetY, iOrig);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SET_WATER_MARK;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Uses the short MIEVideoLiveOpen constructor. The payload carries the caller's recordQuality
	 * and surface, with the built-in defaults for every other field: 640x480, 15 fps and bitrate
	 * 800.
	 */
	public static MediaInvokeEvent videoLiveOpenInfo(int recordQuality, long surfaceCtx){
		MIEVideoLiveOpen c = new MIEVideoLiveOpen(recordQuality, surfaceCtx);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_OPEN;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Uses the full constructor, which sets recordQuality to 4 regardless of the arguments. Both
	 * open factories send the same eleven fields after code 202.
	 */
	public static MediaInvokeEvent videoLiveOpenCustomInfo(long surfaceCtx, int videoWidth, int videoHeight, int frameRate , int bitrate, int encodePreset,
            int cameraType,int encodeRotation, int encodeType){
		MIEVideoLiveOpen c = new MIEVideoLiveOpen(surfaceCtx, videoWidth, videoHeight, frameRate, bitrate, encodePreset, cameraType, encodeRotation, encodeType);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_OPEN;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * A code-only close, the counterpart of the two open factories.
	 */
	public static MediaInvokeEvent videoLiveCloseInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_CLOSE;
        return e;
	}
	
	/**
	 * Code 204 with the appId. videoLiveStopInfo sends the same shape under 205.
	 */
	public static MediaInvokeEvent videoLiveStartInfo(int appId){
		MIEVideoLiveStart c = new MIEVideoLiveStart(appId);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_START;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	public static MediaInvokeEvent videoLiveStopInfo(int appId){
		MIEVideoLiveStop c = new MIEVideoLiveStop(appId);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_STOP;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * The flag is stored as frontCamera and sent as one bool.
	 */
	public static MediaInvokeEvent switchCameraInfo(boolean bFront){
		MIESwitchCamera c = new MIESwitchCamera(bFront);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SWITCH_CAMERA;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Code 207 with the touch mode as one int.
	 */
	public static MediaInvokeEvent setCameraTouchModeInfo(int mode){
		MIESetCameraTouchMode c = new MIESetCameraTouchMode(mode);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_SET_CAMERA_TOUCH_MODE;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Sends rssi as one int under code 314.
	 */
	public static MediaInvokeEvent updateWifiInfo(int rssi) {
		MIEUpdateWifiInfo c = new MIEUpdateWifiInfo(rssi);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_UPDATE_WIFI_INFO;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Arguments come in the order appid, uid, publishId, flvId, url, coderate, proxytype, and the
	 * payload keeps that order. The url bytes are written with pushBytes rather than pushBytes32.
	 */
	public static MediaInvokeEvent setFlvParam(int appid ,long uid ,int publishId ,int flvId ,byte url [] ,int coderate, int proxytype) {
		MIESetFlvParam c = new MIESetFlvParam(appid , uid ,publishId , flvId ,url ,coderate ,proxytype);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_SET_FLV_PARAM;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * nProtocol is stored as the event's appId and bAppend as bForward. The map is expanded entry
	 * by entry rather than through a single pushMap, because each value is itself a map.
	 */
	public static MediaInvokeEvent setChannelMetaData(int nProtocol, long sid, long subSid,
                                   boolean bAppend, Map<Long,ChannelMetaData> channelIdToMetaDatas) {
		MIESetChannelMetaData c = new MIESetChannelMetaData(nProtocol,sid,subSid,bAppend,channelIdToMetaDatas);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_SET_CHANNEL_METADATA;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * All six values are written in argument order. The Integer parameter of MIECallSidForward
	 * receives an autoboxed int here, so it is never null.
	 */
	public static MediaInvokeEvent sidForward(int appId, long sid, long subSid, int  lineId, boolean start, long modelType) {
		MIECallSidForward c = new MIECallSidForward(appId,sid, subSid,lineId,start,modelType);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = MediaInvokeEventType.MIET_CALL_SID_FORWARD;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * From here on, most factories read evtType from the event object rather than the constant
	 * table. Each constructor assigns its own constant, so the envelope code and the payload's
	 * leading int still agree.
	 */
	public static MediaInvokeEvent startEncodedVideoLive(int appid, int encodeType, int roomType, int videoWidth, int videoHeight, int fps, int bitrate) {
		MIEStartEncodedVideoLive c = new MIEStartEncodedVideoLive(appid, encodeType, roomType, videoWidth, videoHeight, fps, bitrate);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Only the appid follows code 402.
	 */
	public static MediaInvokeEvent stopEncodedVideoLive(int appid) {
		MIEStopEncodedVideoLive c = new MIEStopEncodedVideoLive(appid);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * The one factory that gives MarshallBuffer 16 * 1024 = 16384 instead of 4096, matching its
	 * frame-sized payload. pts and dts are ints here, written before the frame bytes.
	 */
	public static MediaInvokeEvent pushEncodedVideoData(int iFrameType, int iEncodeType, int iPts, int iDts, byte[] iData) {
		MIEPushEncodedVideoData c = new MIEPushEncodedVideoData(iFrameType, iEncodeType, iPts, iDts, iData);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			// A frame payload is the bytes plus five ints. Only this call site sizes its buffer
			// above the 4 KiB used everywhere else.
			MarshallBuffer buffer = new MarshallBuffer(16 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Channels, then sample rate, both as ints.
	 */
	public static MediaInvokeEvent startEncodedAudioLive(int channels, int sampleRate) {
		MIEStartEncodedAudioLive c = new MIEStartEncodedAudioLive(channels, sampleRate);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Although it has no parameters, this still marshals an event class, so its data holds the
	 * serialized code rather than the default array.
	 */
	public static MediaInvokeEvent stopEncodedAudioLive() {
		MIEStopEncodedAudioLive c = new MIEStopEncodedAudioLive();
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Codec id, timestamp, then the bytes through pushBytes32.
	 */
	public static MediaInvokeEvent pushEncodedAudioData(int iRawCodecId, int ts, byte iData[]) {
		MIEPushEncodedAudioData c = new MIEPushEncodedAudioData(iRawCodecId, ts, iData);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The parameters come in the order timestamp, path count, data, denoise flag, but the payload
	 * writes data last, after the denoise flag.
	 */
	public static MediaInvokeEvent pushPcmAudioData(int timeStamp, int mPathNum, byte[] data, int mDenoiseEnable) {
		MIEPushPcmAudioData c = new MIEPushPcmAudioData(timeStamp, mPathNum, data, mDenoiseEnable);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Sends nine floats in a fixed order. MIESetReverbExParameter writes a byte count ahead of
	 * them.
	 */
	public static MediaInvokeEvent setReverbExParameter(float mRoomSize,float mPreDelay,float mReverberance,float mHfDamping,
			float mToneLow,float mToneHigh,float mWetGain,float mDryGain,float mStereoWidth) {
		MIESetReverbExParameter c = new MIESetReverbExParameter(mRoomSize,mPreDelay,mReverberance,mHfDamping,
				mToneLow,mToneHigh,mWetGain,mDryGain,mStereoWidth);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Sends seven floats, again preceded by their byte count.
	 */
	public static MediaInvokeEvent setReverbParameter(float mroomsize, float mrevtime, float mdamping,
			float minputbandwidth, float mdrylevel, float mearlylevel, float mtaillevel) {
		MIESetReverbParameter c = new MIESetReverbParameter(mroomsize,mrevtime,mdamping,minputbandwidth,mdrylevel,mearlylevel,mtaillevel);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * The audio bytes are the first argument but the last field written, after mix type, sample
	 * rate and channel count.
	 */
	public static MediaInvokeEvent PushOuterAudioData(byte data[], int mixType, int sampleRate, int channel) {
		MIEPushOuterAudioData c = new MIEPushOuterAudioData(data, mixType, sampleRate, channel);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Tick count, mix type, codec type and frame count go out as ints, followed by the bytes and
	 * then the volume int array.
	 */
	public static MediaInvokeEvent PushFrames(byte data[], int tickCount, int mixType, int codecType, int[] volume, int frameNum) {
		MIEPushFrames c = new MIEPushFrames(data, tickCount, mixType, codecType, volume, frameNum);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Code 498 followed by one bool.
	 */
	public static MediaInvokeEvent EnablePushFrames(boolean enable) {
		MIEEnablePushFrames c = new MIEEnablePushFrames(enable);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * userType is stored as rolers. uid and subSid are longs written through pushInt, followed by
	 * the rolers int.
	 */
	public static MediaInvokeEvent sessUInfo(long uid, long subSid, int userType) {
		MIESessUInfo c = new MIESessUInfo(uid, subSid, userType);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Marshals MIEGetTickCount, whose payload is the code alone.
	 */
	public static MediaInvokeEvent getTickCount() {
		MIEGetTickCount c = new MIEGetTickCount();
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * Marshals MIEGetActuallyBitrate, so data is a real payload holding only code 409.
	 * getActuallyBitrateInfo sends the same code with the default data array instead.
	 */
	public static MediaInvokeEvent getActuallyBitrate() {
		MIEGetActuallyBitrate c = new MIEGetActuallyBitrate();
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Same shape as getActuallyBitrate, but with code 410.
	 */
	public static MediaInvokeEvent getActuallyFps() {
		MIEGetActuallyFps c = new MIEGetActuallyFps();
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}

	/**
	 * The value is kept as mBitRateInKbps and written as one int.
	 */
	public static MediaInvokeEvent pushBitrate(int bitrate) {
		MIEPushBitrate c = new MIEPushBitrate(bitrate);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Byte keys with Integer values, written through pushMap with Integer.class.
	 */
	public static MediaInvokeEvent SetExtraMetaData(Map<Byte, Integer> metadata){
		MIESetExtraMetaData c = new MIESetExtraMetaData(metadata);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The int map is written first, then the string map, each through pushMap.
	 */
	public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> intData, Map<Integer, String> strData){
		MIESetExtraAnchorBroadcastData c = new MIESetExtraAnchorBroadcastData(intData, strData);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The payload is user group and stream ids as int64, the play event type as an int, and
	 * happenTime last as int64.
	 */
	public static MediaInvokeEvent viewPlayEvent(long userGroupId, long streamId, int playEventType, long happenTime) {
		MIEViewPlayEvent c = new MIEViewPlayEvent(userGroupId,streamId,playEventType,happenTime);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The list is expanded item by item by MIEVideoRenderEvent rather than through pushCollection.
	 */
	public static MediaInvokeEvent videoRenderEvent(ArrayList<VideoRenderNotify> items) {
		MIEVideoRenderEvent c = new MIEVideoRenderEvent(items);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The double coefficient is scaled to thousandths and truncated to an int inside the event
	 * constructor, so precision below 0.001 is dropped before marshalling.
	 */
	public static MediaInvokeEvent coefficientOfVariationOfRenderIntervalEvent(long userGroupId, long streamId, long renderMilliTs, double coef) {
		MIECoefficientOfVariationOfRenderIntervalEvent c = new MIECoefficientOfVariationOfRenderIntervalEvent(userGroupId,streamId,renderMilliTs,coef);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Eleven values are written in argument order: one int, four int64 stamps, four ints and two
	 * bools.
	 */
	public static MediaInvokeEvent media2SignalPingRes(int stamp, long signalJavaRecvReqStamp, long signalCppRecvSReqtamp,
															long mSignalJavaRecvRspStamp, long mMediaJavaRecvRspStamp, int apIp,
															int apLinkstatus, int apRTT, int  lastApResStamp, boolean apNoRes, boolean joinSuccess) {
		MIEMedia2SignalPingRes c = new MIEMedia2SignalPingRes(stamp, signalJavaRecvReqStamp, signalCppRecvSReqtamp, mSignalJavaRecvRspStamp,
				mMediaJavaRecvRspStamp, apIp, apLinkstatus, apRTT, lastApResStamp, apNoRes, joinSuccess);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * appId, then the config map through pushMap with Integer values.
	 */
	public static MediaInvokeEvent setConfigsInfo(int appid, Map<Integer, Integer> configs) {
		MIESetConfigs c = new MIESetConfigs(appid, configs);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Leaves data at its default one-element array. The receiver sees code 409 without the
	 * serialized payload that getActuallyBitrate produces.
	 */
	public static MediaInvokeEvent getActuallyBitrateInfo(){
        MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_BITRATE;
        return e;
	}
	/**
	 * The address bytes go through pushBytes32 and the ports through pushShortArray.
	 */
	public static MediaInvokeEvent setDefaultAudioProxyAddr(byte[] ip, short[] ports) {
		MIESetDefaultAudioProxyAddr c = new MIESetDefaultAudioProxyAddr(ip, ports);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Produces the same code and payload as diagnoseAudioIssueInfo: code 439, then one int.
	 */
	public static MediaInvokeEvent audioDiagnoseInfo(int diagnose) {
		MIEAudioDiagnose c = new MIEAudioDiagnose(diagnose);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Code 453 followed by the quality int. MIEChangeAudioEncodeQuality's default of 2 is always
	 * replaced by this argument.
	 */
	public static MediaInvokeEvent changeAudioEncodeQuality(int mAudioQuality) {
		MIEChangeAudioEncodeQuality c = new MIEChangeAudioEncodeQuality(mAudioQuality);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Code 459 followed by one bool.
	 */
	public static MediaInvokeEvent handleAudioLinkMicSetting(boolean mIsLinkMic) {
		MIEHandleAudioLinkMicSetting c = new MIEHandleAudioLinkMicSetting(mIsLinkMic);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Code 460 followed by one int. The class default of 4 never reaches the payload, because the
	 * constructor overwrites it.
	 */
	public static MediaInvokeEvent setAudioSceneMode(int mAudioSceneMode) {
		MIESetAudioSceneMode c = new MIESetAudioSceneMode(mAudioSceneMode);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * appId, bitrate, frame rate, width and height, all ints, in that order.
	 */
	public static MediaInvokeEvent encoderUpdateInfo(int mAppId,int mBitRate,int mFrameRate,int mWidth,int mHeight) {
		MIEEncoderUpdateInfo c = new MIEEncoderUpdateInfo(mAppId,mBitRate,mFrameRate,mWidth,mHeight);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The flag is a boxed Boolean and is passed through unchanged. The two strings follow it
	 * through pushString16.
	 */
	public static MediaInvokeEvent setPublishRtmpParam(Boolean mOpenRtmp, String mUrl, String mPlayPath) {
		MIESetPublishRtmpParam c = new MIESetPublishRtmpParam(mOpenRtmp, mUrl, mPlayPath);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The definition level and the maximum bitrate, both ints.
	 */
	public static MediaInvokeEvent getPublishInitialBitRate(int mDefinitionLevel, int mMaxBitRate) {
		MIEGetPublishInitialBitRate c = new MIEGetPublishInitialBitRate(mDefinitionLevel, mMaxBitRate);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Canvas size, bitrate and fps come first, then one record per stream layout, then the param
	 * string.
	 */
	public static MediaInvokeEvent setMixStreamConfig(int width, int height, int bitrate, int fps, Map<Long,VideoLayout> streamLayout, String param) {
		MIESetMixStreamConfig c = new MIESetMixStreamConfig(width, height, bitrate, fps, streamLayout, param);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The url goes through pushString16, followed by the two cache bounds, which are longs written
	 * through pushInt.
	 */
	public static MediaInvokeEvent vodSetCache(String mUrl,long mMinCache, long mMaxCache) {
		MIEVodSetCache c = new MIEVodSetCache(mUrl,mMinCache,mMaxCache);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	/**
	 * Code 1001 followed by one bool.
	 */
	public static MediaInvokeEvent vodMuteLiveAudio(boolean mMute) {
		MIEVodMuteLiveAudio c = new MIEVodMuteLiveAudio(mMute);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Only the url follows the code.
	 */
	public static MediaInvokeEvent vodPlay(String mUrl) {
		MIEVodPlay c = new MIEVodPlay(mUrl);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The url, then the pause flag.
	 */
	public static MediaInvokeEvent vodPause(String mUrl,boolean mPause) {
		MIEVodPause c = new MIEVodPause(mUrl,mPause);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Same layout as vodPlay, with code 1004.
	 */
	public static MediaInvokeEvent vodStop(String mUrl) {
		MIEVodStop c = new MIEVodStop(mUrl);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The url, then the position as a long written through pushInt.
	 */
	public static MediaInvokeEvent vodSeek(String mUrl,long mPosition) {
		MIEVodSeek c = new MIEVodSeek(mUrl,mPosition);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Code 1006 alone, marshalled.
	 */
	public static MediaInvokeEvent vodGetPlayCount() {
		MIEVodGetPlayCount c = new MIEVodGetPlayCount();
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * appId, then the live scene id as sceneId.
	 */
	public static MediaInvokeEvent marshalLiveSetAppInfo(int appId, int liveSceneId){
		MIELiveSetAppInfo c = new MIELiveSetAppInfo(appId,liveSceneId);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The four maps are written in this argument order, each as its own section. All four must be
	 * non-null, because the event calls size() on each.
	 */
	public static MediaInvokeEvent marshalLiveSetSubscribeInfo(Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAnchor,
                                        						Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupsAnchor,
                                        						Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAudience,
                                        						Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupsAudience){
		MIELiveSetSubscribeInfo c = new MIELiveSetSubscribeInfo(appIdToStreamsAnchor,appIdToGroupsAnchor,appIdToStreamsAudience,appIdToGroupsAudience);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			// Logs the payload length on success; this payload's size scales with the number of
			// streams and groups in all four maps.
			Trace.info("MeidaSdk", "[InvokeEvent] marshalLiveSetSubscribeInfo, datasize:" + e.data.length);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The group names are written as a collection whose length field uses E_SHORT, followed by the
	 * stream config map.
	 */
	public static MediaInvokeEvent marshalLiveStartVideoPublish(int appId, 
								        String publishStreamName, 
								        boolean isPublishAsStreamName, 
								        ArrayList<String> groupNames, 
								        Map<Integer, Integer> streamCfg) {
		MIELiveStartVideoPublish c = new MIELiveStartVideoPublish(appId,publishStreamName,isPublishAsStreamName,groupNames,streamCfg);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Byte-for-byte the same layout as the video publish, under code 805.
	 */
	public static MediaInvokeEvent marshalLiveStartAudioPublish(int appId, String publishStreamName, boolean isPublishAsStreamName, ArrayList<String> groupNames, Map<Integer, Integer> streamCfg){
		MIELiveStartAudioPublish c = new MIELiveStartAudioPublish(appId,publishStreamName,isPublishAsStreamName,groupNames,streamCfg);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * appId, stream name, then the config map. There is no flag or group list.
	 */
	public static MediaInvokeEvent marshalLiveSetPublishConfig(int appId, String publishStreamName, Map<Integer, Integer> streamCfg){
		MIELiveSetPublishConfig c = new MIELiveSetPublishConfig(appId,publishStreamName,streamCfg);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * appId and stream name only, under 808. The video stop uses 807 with the same shape.
	 */
	public static MediaInvokeEvent marshalLiveStopAudioPublish(int appId, String publishStreamName){
		MIELiveStopAudioPublish c = new MIELiveStopAudioPublish(appId,publishStreamName);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	public static MediaInvokeEvent marshalLiveStopVideoPublish(int appId, String publishStreamName){
		MIELiveStopVideoPublish c = new MIELiveStopVideoPublish(appId,publishStreamName);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * The address bytes use pushBytes, and the time cost int follows them.
	 */
	public static MediaInvokeEvent marshalSetAvpInfo(byte[] addrInfo, int timeCost){
		MIESetAvpInfo c = new MIESetAvpInfo(addrInfo,timeCost);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
	/**
	 * Code 803 followed by one bool.
	 */
	public static MediaInvokeEvent marshalLiveSwitchAnchorSys(boolean isAnchorSys){
		MIESwitchAnchorSys c = new MIESwitchAnchorSys(isAnchorSys);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
	}
	
    /**
     * Uses a single-section version of the subscribe encoding and logs the payload length on
     * success.
     */
    public static MediaInvokeEvent marshallLiveGetStreamLineInfo(Map<Integer, ArrayList<LiveStreamInfo>> appIdToStream) {
    	MIELiveGetStreamLineInfo c = new MIELiveGetStreamLineInfo(appIdToStream);
    	MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			Trace.info("MeidaSdk", "[InvokeEvent] marshallLiveGetStreamLineInfo, datasize:" + e.data.length);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
    }
    
    /**
     * The int map, then the string map.
     */
    public static MediaInvokeEvent marshallLiveSetABTestConfig(Map<Integer, Integer> intMap, Map<Integer, String> strMap) {
    	MIELiveSetABTestConfig c = new MIELiveSetABTestConfig(intMap, strMap);
    	MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
    }
    
    /**
     * Both byte arrays use pushBytes, token first. MIEUpdateToken, which has no factory here, uses
     * pushBytes32 instead.
     */
    public static MediaInvokeEvent marshalUpdateAvpToken(byte[] token, byte[] bizAuthExtInfo) {
    	MIEUpdateAvpToken c = new MIEUpdateAvpToken(token, bizAuthExtInfo);
    	MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try {
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		} catch (Exception ex) {
			Trace.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + e.evtType);
			return null;
		}
    }
	
	/**
	 * Code 499 followed by one bool.
	 */
	public static MediaInvokeEvent enableEncodeDataCallBack(boolean enable){
		MIEEnableEncodeDataCallBack c = new MIEEnableEncodeDataCallBack(enable);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = c.evtType;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] exception, evtType:" + e.evtType);
        	return null;
        }
	}
	
	/**
	 * Its log line names the method, unlike the generic message most factories use.
	 */
	public static MediaInvokeEvent enableAudioRenderPTS(boolean enable){
		MIEEnableAudioRenderPTS c = new MIEEnableAudioRenderPTS(enable);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = c.evtType;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] enableAudioRenderPTS exception, evtType:" + e.evtType);
        	return null;
        }
	}

	/**
	 * Code 501 followed by one bool, with its own log text.
	 */
	public static MediaInvokeEvent enableAudioCapturePTS(boolean enable){
		MIEEnableAudioCapturePTS c = new MIEEnableAudioCapturePTS(enable);
		MediaInvokeEvent e = new MediaInvokeEvent();
        e.evtType = c.evtType;
        try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
        }catch(Exception ex){
        	Trace.info("MeidaSdk","[InvokeEvent] enableAudioCapturePTS exception, evtType:" + e.evtType);
        	return null;
        }
	}


	/**
	 * type is stored as m_enable, an int rather than a bool, and is followed by the uid through
	 * pushInt.
	 */
	public static MediaInvokeEvent marshalEnableAudioInputStream(int type, long uid){
		MIEEnableAudioInputStream c = new MIEEnableAudioInputStream(type, uid);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		}catch(Exception ex){
			Trace.info("MeidaSdk","[InvokeEvent] enableAudioInputStream exception, evtType:" + e.evtType);
			return null;
		}
	}


	/**
	 * The stack value is a long written through pushInt under code 2000.
	 */
	public static MediaInvokeEvent marshalSetUserIpStack(long stack){
		MIESetUserIpStack c = new MIESetUserIpStack(stack);
		MediaInvokeEvent e = new MediaInvokeEvent();
		e.evtType = c.evtType;
		try{
			MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
			e.data = c.HPmarshall(buffer);
			buffer.freeBuffer();
			return e;
		}catch(Exception ex){
			Trace.info("MeidaSdk","[InvokeEvent] setUserIpStack exception, evtType:" + e.evtType);
			return null;
		}
	}

	//event classes define
	public static class MIECreate extends ProtoMarshallable
	{
		/**
		 * Every event class declares a public final evtType, set by its constructor to the class's
		 * own code. It is public so factories can copy it into the envelope.
		 */
		public final int evtType;
		private int signalPort;
		
		public MIECreate(int signalPort){
			evtType = MediaInvokeEventType.MIET_CREATE;
			this.signalPort = signalPort;
		}
		@Override
		public byte[] marshall(){
			// Each marshall pushes evtType before any field, so a receiver can dispatch on the
			// first int of the payload alone.
			pushInt(evtType);
			pushInt(signalPort);
			// super.marshall() turns everything pushed so far into the returned bytes, so every
			// push must come before this call.
			return super.marshall();
		}
	};
	
	public static class MIEJoinChannel extends ProtoMarshallable
	{
		public final int evtType;
		private boolean bJoin;
		private long uid;
		private long topSID;
		private long subSID;
		public MIEJoinChannel(boolean bJoin, long uid, long topSID, long subSID){
			evtType = MediaInvokeEventType.MIET_JOIN_CHANNEL;
			this.bJoin = bJoin;
			this.uid = uid;
			this.topSID = topSID;
			this.subSID = subSID;
		}
		@Override
		public byte[] marshall(){
			// The wire order is code, join flag, uid, top sid, sub sid. The three longs go through
			// pushInt, while surface and stream ids elsewhere use pushInt64.
			pushInt(evtType);
			pushBool(bJoin);
			pushInt(uid);
			pushInt(topSID);
			pushInt(subSID);
			return super.marshall();
		}
	};
	
	public static class MIEPrepare extends ProtoMarshallable
	{
		public final int evtType;
		private long 	uid;
		private long     topSID;
		private long     subSID;
		private int 	wanIp;
		private int 	mISP;
		private int 	networkType;
		private long networkInfo;
		private byte     cookie[];
		/**
		 * The parameter order differs from the wire order: cookie is the sixth argument but is
		 * written last, and netType is stored as networkType.
		 */
		public MIEPrepare(long uid, long topSID, long subSID, int wanIp, int mISP, byte cookie[], int netType, long networkInfo){
			evtType = MediaInvokeEventType.MIET_PREPARE;
			this.uid = uid;
			this.topSID = topSID;
			this.subSID = subSID;
			this.wanIp = wanIp;
			this.mISP = mISP;
			this.networkType = netType;
			this.networkInfo = networkInfo;
			this.cookie = cookie;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(uid);
			pushInt(topSID);
			pushInt(subSID);
			pushInt(wanIp);
			pushInt(mISP);
			pushInt(networkType);
			// networkInfo is the only 64-bit field in this payload. Moving it or switching it to
			// pushInt would shift every byte after it.
			pushInt64(networkInfo);
			pushBytes32(cookie);
			return super.marshall();
		}
	};
	
	public static class MIELogin extends ProtoMarshallable
	{
		public final int evtType;
		private int 	appid;
		private long 	uid;
		private long     topSID;
		private int 	wanIp;
		private int 	wanIsp;
		private int 	areaType;
		private byte     token[];
		public MIELogin(int appid, long uid, long topSID, int wanIp, int wanIsp, int areaType, byte token[]){
			evtType = MediaInvokeEventType.MIET_LOGIN;
			this.appid = appid;
			this.uid = uid;
			this.topSID = topSID;
			this.wanIp = wanIp;
			this.wanIsp = wanIsp;
			this.areaType = areaType;
			this.token = token;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(appid);
			pushInt(uid);
			pushInt(topSID);
			pushInt(wanIp);
			pushInt(wanIsp);
			pushInt(areaType);
			// The token is the only variable-length field and comes last, after six ints.
			pushBytes32(token);
			return super.marshall();
		}
	};

	public static class MIEChangeSubChannel extends ProtoMarshallable
	{
		public final int evtType;
		private long 	subSID;
		private long     parentSID;
		public MIEChangeSubChannel(long subSID, long parentSID){
			evtType = MediaInvokeEventType.MIET_CHANGE_SUB_CHANNEL;
			this.subSID = subSID;
			this.parentSID = parentSID;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The sub channel is written before the parent.
			pushInt(subSID);
			pushInt(parentSID);
			return super.marshall();
		}
	};
	
	public static class MIESwitchVoice extends ProtoMarshallable
	{
		public final int evtType;
		private boolean 	enable;
		public MIESwitchVoice(boolean enable){
			evtType = MediaInvokeEventType.MIET_SWITCH_VOICE;
			this.enable = enable;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// A single bool after code 6. MIEEnableVad below has the same shape under 492.
			pushBool(enable);
			return super.marshall();
		}
	};	
	
	public static class MIEEnableVad extends ProtoMarshallable
	{
		public final int evtType;
		private boolean 	enable;
		public MIEEnableVad(boolean enable){
			evtType = MediaInvokeEventType.MIET_ENABLE_VAD;
			this.enable = enable;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushBool(enable);
			return super.marshall();
		}
	}
	public static class MIEStartEncodedAudioLive extends ProtoMarshallable
	{
		public final int evtType;
		private int channels;
		private int sampleRate;
		public MIEStartEncodedAudioLive(int channels, int sampleRate){
			evtType = MediaInvokeEventType.MIET_START_ENCODED_AUDIO_LIVE;
			this.channels = channels;
			this.sampleRate = sampleRate;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The channel count comes before the sample rate.
			pushInt(channels);
			pushInt(sampleRate);
			return super.marshall();
		}
	}
	
	public static class MIEStopEncodedAudioLive extends ProtoMarshallable
	{
		public final int evtType;
		public MIEStopEncodedAudioLive(){
			evtType = MediaInvokeEventType.MIET_STOP_ENCODED_AUDIO_LIVE;
		}
		@Override
		public byte[] marshall(){
			// The payload is only code 405.
			pushInt(evtType);
			return super.marshall();
		}
	}
	
	public static class MIEPushEncodedVideoData extends ProtoMarshallable
	{
		public final int evtType;
		private int 	iFrameType;
		private int   iEncodeType;
		private int 	iPts;
		private int 	iDts;
		private byte     iData[];
		public MIEPushEncodedVideoData(int iFrameType, int iEncodeType, int iPts, int iDts, byte iData[]){
			evtType = MediaInvokeEventType.MIET_PUSH_ENCODED_VIDEO_DATA;
			this.iFrameType = iFrameType;
			this.iEncodeType = iEncodeType;
			this.iPts = iPts;
			this.iDts = iDts;
			this.iData = iData;
		}
		@Override
		public byte[] marshall(){
			// The payload is code, frame type, encode type, pts, dts, and then the frame bytes
			// last.
			pushInt(evtType);
			pushInt(iFrameType);
			pushInt(iEncodeType);
			pushInt(iPts);
			pushInt(iDts);
			pushBytes32(iData);
			return super.marshall();
		}
	}
	
	public static class MIEPushEncodedAudioData extends ProtoMarshallable
	{
		public final int evtType;
		private int 	iRawCodecId;
		private int	    ts;
		private byte     data[];
		public MIEPushEncodedAudioData(int iRawCodecId, int ts, byte data[]){
			evtType = MediaInvokeEventType.MIET_PUSH_ENCODED_AUDIO_DATA;
			this.iRawCodecId = iRawCodecId;
			this.ts = ts;
			this.data = data;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(iRawCodecId);
			pushInt(ts);
			// The bytes are written last, after codec id and timestamp.
			pushBytes32(data);
			return super.marshall();
		}
	}
	
	public static class MIEPushPcmAudioData extends ProtoMarshallable
	{
		public final int evtType;
		private int    timeStamp;
		/**
		 * The initializer of 1 is always replaced by the constructor argument.
		 */
		private int    mPathNum = 1;
		private byte    data[];
		private int    mDenoiseEnable; //降噪开关
		public MIEPushPcmAudioData(int timeStamp, int mPathNum, byte[] data, int mDenoiseEnable){
			evtType = MediaInvokeEventType.MIET_PUSH_PCM_AUDIO_DATA;
			this.timeStamp = timeStamp;
			this.data = data;
			this.mPathNum = mPathNum;
			this.mDenoiseEnable = mDenoiseEnable;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(timeStamp);
			pushInt(mPathNum);
			// The denoise flag is written before the bytes, even though the constructor takes the
			// bytes first.
			pushInt(mDenoiseEnable);
			pushBytes32(data);
			return super.marshall();
		}
	}
	public static class MIESetReverbExParameter extends ProtoMarshallable
	{
		public final int evtType;
		private float mRoomSize,mPreDelay,mReverberance,mHfDamping,
		mToneLow,mToneHigh,mWetGain,mDryGain,mStereoWidth;
		public MIESetReverbExParameter(float mRoomSize,float mPreDelay,float mReverberance,float mHfDamping,
				float mToneLow,float mToneHigh,float mWetGain,float mDryGain,float mStereoWidth){
			evtType = MediaInvokeEventType.MIET_SET_REVERBEX_PARA;
			this.mRoomSize = mRoomSize;
			this.mPreDelay = mPreDelay;
			this.mReverberance = mReverberance;
			this.mHfDamping = mHfDamping;
			this.mToneLow = mToneLow;
			this.mToneHigh = mToneHigh;
			this.mWetGain = mWetGain;
			this.mDryGain = mDryGain;
			this.mStereoWidth = mStereoWidth;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// Writes the byte length of the float block: nine parameters times four bytes per Java
			// float gives 36. Adding or removing a parameter means changing both this count and
			// the pushFloat list below.
			pushInt(9*4);
			pushFloat(mRoomSize);
			pushFloat(mPreDelay);
			pushFloat(mReverberance);
			pushFloat(mHfDamping);
			pushFloat(mToneLow);
			pushFloat(mToneHigh);
			pushFloat(mWetGain);
			pushFloat(mDryGain);
			pushFloat(mStereoWidth);
			return super.marshall();
		}
	}
	public static class MIESetReverbParameter extends ProtoMarshallable
	{
		public final int evtType;
		private float mroomsize,mrevtime,mdamping,minputbandwidth,
		mdrylevel,mearlylevel,mtaillevel;
		public MIESetReverbParameter(float mroomsize, float mrevtime, float mdamping,
				float minputbandwidth, float mdrylevel, float mearlylevel, float mtaillevel){
			evtType = MediaInvokeEventType.MIET_SET_REVERB_PARA;
			this.mroomsize = mroomsize;
			this.mrevtime = mrevtime;
			this.mdamping = mdamping;
			this.minputbandwidth = minputbandwidth;
			this.mdrylevel = mdrylevel;
			this.mearlylevel = mearlylevel;
			this.mtaillevel = mtaillevel;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// Seven floats times four bytes gives 28, counted the same way as in the extended
			// variant.
			pushInt(7*4);
			pushFloat(mroomsize);
			pushFloat(mrevtime);
			pushFloat(mdamping);
			pushFloat(minputbandwidth);
			pushFloat(mdrylevel);
			pushFloat(mearlylevel);
			pushFloat(mtaillevel);
			return super.marshall();
		}
	}
	
	public static class MIESwitchVoiceByUid extends ProtoMarshallable
	{
		public final int evtType;
		private boolean enable;
		private long uid;
		public MIESwitchVoiceByUid(long uid, boolean enable){
			evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_BY_UID;
			this.uid = uid;
			this.enable = enable;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The uid goes before the enable flag, matching the constructor's parameter order.
			pushInt(uid);
			pushBool(enable);
			return super.marshall();
		}
	};
		
	public static class MIESwitchMuteAllAudios extends ProtoMarshallable
	{
		public final int evtType;
		private boolean mute;
		public MIESwitchMuteAllAudios(boolean mute){
			evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_ALL;
			this.mute = mute;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The mute field is written as one bool after code 17.
			pushBool(mute);
			return super.marshall();
		}
	};
	
	public static class MIEIsVoiceEnabled extends ProtoMarshallable
	{
		public final int evtType;
		public MIEIsVoiceEnabled(){
			evtType = MediaInvokeEventType.MIET_IS_VOICE_ENABLED;
		}
		@Override
		public byte[] marshall(){
			// The payload is only code 7.
			pushInt(evtType);
			return super.marshall();
		}
	};	
	
	public static class MIEStartServerRecord extends ProtoMarshallable
	{
		public final int evtType;
		private byte recordPathRef[];		
		public MIEStartServerRecord(byte recordPath[]){
			evtType = MediaInvokeEventType.MIET_START_SERVER_RECORD;
			this.recordPathRef = recordPath;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The path bytes are the only field.
			pushBytes32(recordPathRef);
			return super.marshall();
		}
	};

	public static class MIEAddView extends ProtoMarshallable
	{
		public final int evtType;
		private long surfaceCtx;
		public MIEAddView(long surfaceCtx){
			evtType = MediaInvokeEventType.MIET_ADD_VIEW;
			this.surfaceCtx = surfaceCtx;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// surfaceCtx goes through pushInt64. MIERemoveView writes the same two fields under
			// code 102.
			pushInt64(surfaceCtx);
			return super.marshall();
		}
	};

	public static class MIERemoveView extends ProtoMarshallable
	{
		public final int evtType;
		private long surfaceCtx;
		public MIERemoveView(long surfaceCtx){
			evtType = MediaInvokeEventType.MIET_REMOVE_VIEW;
			this.surfaceCtx = surfaceCtx;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt64(surfaceCtx);
			return super.marshall();
		}
	};
	
	public static class MIEAddRenderFrameBuffer extends ProtoMarshallable {
		public final int evtType;
		private long frameCtx;
		public MIEAddRenderFrameBuffer(long frameCtx){
			evtType = MediaInvokeEventType.MIET_ADD_RENDER_FRAME_BUFFER;
			this.frameCtx = frameCtx;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// frameCtx uses pushInt64 in both render frame buffer classes.
			pushInt64(frameCtx);
			return super.marshall();
		}
	};
	
	public static class MIERemoveRenderFrameBuffer extends ProtoMarshallable {
		public final int evtType;
		private long frameCtx;
		public MIERemoveRenderFrameBuffer(long frameCtx){
			evtType = MediaInvokeEventType.MIET_REMOVE_RENDER_FRAME_BUFFER;
			this.frameCtx = frameCtx;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt64(frameCtx);
			return super.marshall();
		}
	};
	
	public static class MIEStartVideoRecord extends ProtoMarshallable
	{
		public final int evtType;
		private int appId;
		private byte key[];
		private int mode;
		private long uids[];
		public MIEStartVideoRecord(int appId, byte key[], int mode, long uids[]){
			evtType = MediaInvokeEventType.MIET_START_VIDEO_RECORD;
			this.appId = appId;
			this.key = key;
			this.mode = mode;
			this.uids = uids;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(appId);
			// The key bytes come before the mode int, and the uid array is written last.
			pushBytes32(key);
			pushInt(mode);
			// uids is a long array passed to pushIntArray, the same method name MIEPushFrames uses
			// for its int array.
			pushIntArray(uids);
			return super.marshall();
		}
	};
	
	public static class MIEStopVideoRecord extends ProtoMarshallable
	{
		public final int evtType;
		private int appId;
		public MIEStopVideoRecord(int appId){
			evtType = MediaInvokeEventType.MIET_STOP_VIDEO_RECORD;
			this.appId = appId;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// Only appId follows code 106.
			pushInt(appId);
			return super.marshall();
		}
	};
	
	public static class MIESetWaterMark extends ProtoMarshallable
	{
		public final int evtType;
		private byte data[]; 
		private int width;	
		private int height;	
		private int nOffsetX;
		private int nOffsetY;
		/**
		 * The initializer OrigRightBottom (3) is always replaced by the constructor's OrigType
		 * argument.
		 */
		private int OrigType = WaterMarkOrig.OrigRightBottom;
		
		public MIESetWaterMark(byte data[] , int nWidth, int nHeight, int nOffsetX, int nOffsetY, int OrigType){
			evtType = MediaInvokeEventType.MIET_SET_WATER_MARK;
			this.data = data; 
			this.width = nWidth;	
			this.height = nHeight;	
			this.nOffsetX = nOffsetX;
			this.nOffsetY = nOffsetY;
			this.OrigType = OrigType;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The image bytes precede the five geometry ints.
			pushBytes32(data);
			pushInt(width);
			pushInt(height);
			pushInt(nOffsetX);
			pushInt(nOffsetY);
			pushInt(OrigType);
			return super.marshall();
		}
	};

	public static class MIEVideoLiveOpen extends ProtoMarshallable
	{
		public final int evtType;
		/**
		 * These initializers are what the two-argument constructor leaves in place. recordQuality
		 * is overwritten by both constructors; otherwise the result is 640x480 at 15 fps, bitrate
		 * 800, cameraType 1 and encodeType 1, with encodePreset and encodeRotation at 0.
		 */
		private int recordQuality = 1; 
		private int videoWidth = 640;	
		private int videoHeight = 480;
		private int frameRate = 15;
		private int bitrate = 800;
		private int encodePreset;
		/**
		 * No constructor assigns captureVideoOrientation, so it is always written as 1.
		 */
		private int captureVideoOrientation = 1;	
		private int cameraType = 1;
		private int  encodeRotation;
	    private int  encodeType = 1;
		private long surfaceCtx;
		public MIEVideoLiveOpen(int recordQuality, long  surfaceCtx){
			evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_OPEN;
			this.recordQuality = recordQuality;
			this.surfaceCtx = surfaceCtx;
		}
		
		public MIEVideoLiveOpen(long surfaceCtx, int videoWidth, int videoHeight, int frameRate , int bitrate, int encodePreset,
				                  int cameraType,int encodeRotation, int encodeType){
			evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_OPEN;
		    // The custom-configuration path always sends recordQuality 4, whatever value the short
		    // constructor would have been given.
		    this.recordQuality = 4;
		    this.surfaceCtx = surfaceCtx;
		    this.videoWidth = videoWidth;
		    this.videoHeight = videoHeight;
		    this.frameRate = frameRate;
		    this.bitrate = bitrate;
		    this.encodePreset = encodePreset;
		    this.cameraType = cameraType;
		    this.encodeRotation = encodeRotation;
		    this.encodeType = encodeType;
		}
		
		@Override
		public byte[] marshall(){
			// Eleven fields follow the code. The surface context is the only int64, sent right
			// after recordQuality.
			pushInt(evtType);
			pushInt(recordQuality);			
			pushInt64(surfaceCtx);	
			pushInt(videoWidth);
			pushInt(videoHeight);
			pushInt(frameRate);
			pushInt(bitrate);
			pushInt(encodePreset);
			pushInt(captureVideoOrientation);			
			pushInt(cameraType);
			pushInt(encodeRotation);
			pushInt(encodeType);
			return super.marshall();
		}
	};
	
	public static class MIEVideoLiveStart extends ProtoMarshallable
	{
		public final int evtType;
		private int appId;
		public MIEVideoLiveStart(int appId){
			evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_START;
			this.appId = appId;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// Only appId follows code 204. MIEVideoLiveStop writes the same shape with 205.
			pushInt(appId);
			return super.marshall();
		}
	};
	
	public static class MIEVideoLiveStop extends ProtoMarshallable
	{
		public final int evtType;
		private int appId;
		public MIEVideoLiveStop(int appId){
			evtType = MediaInvokeEventType.MIET_VIDEO_LIVE_STOP;
			this.appId = appId;
			
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(appId);
			return super.marshall();
		}
	};
	
	public static class MIESwitchCamera extends ProtoMarshallable
	{
		public final int evtType;
		private boolean frontCamera;
		public MIESwitchCamera(boolean frontCamera){
			evtType = MediaInvokeEventType.MIET_SWITCH_CAMERA;
			this.frontCamera = frontCamera;
			
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The frontCamera flag is sent as one bool.
			pushBool(frontCamera);
			return super.marshall();
		}
	};
	
	public static class MIESetCameraTouchMode extends ProtoMarshallable
	{
		public final int evtType;
		private int touchMode;
		public MIESetCameraTouchMode(int touchMode){
			evtType = MediaInvokeEventType.MIET_SET_CAMERA_TOUCH_MODE;
			this.touchMode = touchMode;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The touch mode is one int.
			pushInt(touchMode);
			return super.marshall();
		}
	};
	
	public static class MIESignal2Media extends ProtoMarshallable
	{
		public final int evtType;
		private int msgId;
		private byte data[];
		public MIESignal2Media(int msgId, byte data[]){
			evtType = MediaInvokeEventType.MIET_SIGNAL_2_MEDIA;
			this.msgId = msgId;
			this.data = data;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// msgId is written before the opaque bytes.
			pushInt(msgId);
			pushBytes32(data);
			return super.marshall();
		}
	};
	
	public static class MIESignalBroadcast extends ProtoMarshallable
	{
		public final int evtType;
		private byte data[];
		public MIESignalBroadcast(byte data[]){
			evtType = MediaInvokeEventType.MIET_SIGNAL_BROADCAST;
			this.data = data;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The bytes alone follow code 210.
			pushBytes32(data);
			return super.marshall();
		}
	};
	
	public static class MIEOnProtoLinkConnected extends ProtoMarshallable
	{
		public final int evtType;
		private int 	wanIp;
		private long uid;
		public MIEOnProtoLinkConnected(int wanIp, long uid){
			evtType = MediaInvokeEventType.MIET_ON_PROTO_LINK_CONNECTED;
			this.wanIp = wanIp;
			this.uid = uid;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// wanIp first, then the uid field, which is a long written through pushInt.
			pushInt(wanIp);
			pushInt(uid);
			return super.marshall();
		}
	};
	
	public static class MIEOnNetworkStateChange extends ProtoMarshallable
	{
		public final int evtType;
		private int 	netState;
		public MIEOnNetworkStateChange(int netState){
			evtType = MediaInvokeEventType.MIET_ON_NETWORK_STATE_CHANGE;
			this.netState = netState;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// netState is the only field.
			pushInt(netState);
			return super.marshall();
		}
	};
	
	public static class MIEOnServiceType extends ProtoMarshallable 
	{
		public final int evtType;
		private int type;
		public MIEOnServiceType(int type){
			evtType = MediaInvokeEventType.MIET_ON_SERVICE_TYPE;
			this.type = type;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The type is the only field after code 309.
			pushInt(type);
			return super.marshall();
		}
	};
	
	public static class MIEGetRunningData extends ProtoMarshallable 
	{
		public final int evtType;
		private int configKey;
		public MIEGetRunningData(int configKey){
			evtType = MediaInvokeEventType.MIET_GET_RUNNING_DATA;
			this.configKey = configKey;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The key is the only field after code 327.
			pushInt(configKey);
			return super.marshall();
		}
	};
	
	public static class MIEGetConfig extends ProtoMarshallable 
	{
		public final int evtType;
		private int configKey;
		private int defaultVal;
		public MIEGetConfig(int configKey, int defaultVal){
			evtType = MediaInvokeEventType.MIET_GET_CONFIG;
			this.configKey = configKey;
			this.defaultVal = defaultVal;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The key, then the default value, both ints.
			pushInt(configKey);
			pushInt(defaultVal);
			return super.marshall();
		}
	};
	
	public static class MIEUpdateLbsWanIp extends ProtoMarshallable 
	{
		public final int evtType;
		private int wanIp;
		private int wanIsp;
		public MIEUpdateLbsWanIp(int wanIp, int wanIsp){
			evtType = MediaInvokeEventType.MIET_UPDATE_LBS_WANIP;
			this.wanIp = wanIp;
			this.wanIsp = wanIsp;
		}
		@Override
		public byte[] marshall(){
			// The wan ip and then the isp, both ints.
			pushInt(evtType);
			pushInt(wanIp);
			pushInt(wanIsp);
			return super.marshall();
		}
	};
	

    public static class MIENotifyRtmpStream extends ProtoMarshallable {
        public final int evtType;
        private int appId;
        private boolean bStart;
        private Map<String, String> cdn;
        public MIENotifyRtmpStream(int appId, boolean bStart, Map<String, String> cdn) {
            evtType = MediaInvokeEventType.MIET_NOTIFY_RTMP_STREAM;
            this.appId = appId;
            this.bStart = bStart;
            this.cdn = cdn;
        }
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushBool(bStart);
            // The map goes last. Its values are declared as String to pushMap, and entries follow
            // the map's own iteration order.
            pushMap(cdn, String.class);
            return super.marshall();
        }
    }
    
	public static class MIESetRtmpPublishExtraParam extends ProtoMarshallable {
        public final int evtType;
        private int appId;
        private Map<String, String> param;
        public MIESetRtmpPublishExtraParam(int appId, Map<String, String> param) {
            evtType = MediaInvokeEventType.MIET_RTMP_PUBLISH_EXTRA_PARAM;
            this.appId = appId;
            this.param = param;
        }
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            // appId precedes the same string-map encoding.
            pushMap(param, String.class);
            return super.marshall();
        }
    }
    
    public static class MIEInvokeRtmpServer extends ProtoMarshallable {
        public final int evtType;
        private boolean bStart;
        private boolean bMultiClient;
        private Map<String, String> extraParam;
        public MIEInvokeRtmpServer(boolean bStart, boolean bMultiClient, Map<String, String> extraParam) {
            evtType = MediaInvokeEventType.MIET_INVOKE_RTMP_SERVER;
            this.bStart = bStart;
            this.bMultiClient = bMultiClient;
            this.extraParam = extraParam;
        }
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // The start flag, then the multi-client flag, then the map.
            pushBool(bStart);
            pushBool(bMultiClient);
            pushMap(extraParam, String.class);
            return super.marshall();
        }
    }
    
    public static class MIEOperateRtmpClient extends ProtoMarshallable {
    	public final int evtType;
    	private long streamId;
    	private int operation;
    	private Map<String, String> extraParam;
    	public MIEOperateRtmpClient(long streamId, int operation, Map<String, String> extraParam) {
    		evtType = MediaInvokeEventType.MIET_OPERATE_RTMP_CLIENT;
    		this.streamId = streamId;
    		this.operation = operation;
    		this.extraParam = extraParam;
    	}
    	@Override
    	public byte[] marshall() {
    		pushInt(evtType);
    		// streamId uses pushInt64, unlike the sid fields of the channel classes.
    		pushInt64(streamId);
    		pushInt(operation);
    		pushMap(extraParam, String.class);
    		return super.marshall();
    	}
    }

	public static class MIEVodSetCache extends ProtoMarshallable {
		public final int evtType;
		/**
		 * The empty-string initializer is replaced by the constructor's url, so a null argument
		 * reaches pushString16 as null.
		 */
		private String mUrl = "";
		private long mMinCache;
		private long mMaxCache;
		public MIEVodSetCache(String url, long minCache, long maxCache) {
			evtType = MediaInvokeEventType.MIET_VOD_SET_CACHE;
			this.mUrl = url;
			this.mMinCache = minCache;
			this.mMaxCache = maxCache;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The url is written as a string through pushString16, then min and max cache are
			// written as longs through pushInt.
			pushString16(mUrl);
			pushInt(mMinCache);
			pushInt(mMaxCache);
			return super.marshall();
		}
	}

	public static class MIEVodMuteLiveAudio extends ProtoMarshallable
	{
	    public final int evtType;
	    private boolean mMute;
	    public MIEVodMuteLiveAudio(boolean mute){evtType = MediaInvokeEventType.MIET_VOD_MUTE_LIVE_AUDIO; mMute = mute;}
	    @Override
	    public byte[] marshall() {
	    	pushInt(evtType);
	        // The mute flag is the only field after code 1001.
	        pushBool(mMute);
	        return super.marshall();
	    }
	}

	public static class MIEVodPlay extends ProtoMarshallable {
		public final int evtType;
		private String mUrl = "";
		public MIEVodPlay(String url) {
			evtType = MediaInvokeEventType.MIET_VOD_PLAY;
			this.mUrl = url;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The url is the only field.
			pushString16(mUrl);
			return super.marshall();
		}
	}

	public static class MIEVodPause extends ProtoMarshallable {
		public final int evtType;
		private String mUrl = "";
		private boolean mPause;
		public MIEVodPause(String url, boolean pause) {
			evtType = MediaInvokeEventType.MIET_VOD_PAUSE;
			this.mUrl = url;
			this.mPause = pause;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushString16(mUrl);
			// The url, then the pause flag.
			pushBool(mPause);
			return super.marshall();
		}
	}

	public static class MIEVodStop extends ProtoMarshallable {
		public final int evtType;
		private String mUrl = "";
		public MIEVodStop(String url) {
			evtType = MediaInvokeEventType.MIET_VOD_STOP;
			this.mUrl = url;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// Same layout as MIEVodPlay, but with code 1004.
			pushString16(mUrl);
			return super.marshall();
		}
	}

	public static class MIEVodSeek extends ProtoMarshallable {
		public final int evtType;
		private String mUrl = "";
		private long mPosition;
		public MIEVodSeek(String url, long position) {
			evtType = MediaInvokeEventType.MIET_VOD_SEEK;
			this.mUrl = url;
			this.mPosition = position;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushString16(mUrl);
			// The position is a long written through pushInt after the url.
			pushInt(mPosition);
			return super.marshall();
		}
	}

	public static class MIEVodGetPlayCount extends ProtoMarshallable {
		public final int evtType;
		public MIEVodGetPlayCount() {
			evtType = MediaInvokeEventType.MIET_VOD_GET_PLAY_COUNT;
		}

		@Override
		public byte[] marshall() {
			// Only code 1006.
			pushInt(evtType);
			return super.marshall();
		}
	}
	public static class MIEEnableAudioInputStream extends ProtoMarshallable {
		public final int evtType;
		private int m_enable;
		private long m_uid;
		public MIEEnableAudioInputStream(int enable, long uid) {
			evtType = MediaInvokeEventType.MIET_ENABLE_AUDIO_INPUTSTREAM;
			this.m_enable = enable;
			this.m_uid = uid;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The enable int comes before the uid long, which is written through pushInt.
			pushInt(m_enable);
			pushInt(m_uid);
			return super.marshall();
		}
	}
	public static class MIESetUserIpStack extends ProtoMarshallable {
		public final int evtType;
		private long m_stack;
		public MIESetUserIpStack(long stack) {
			evtType = MediaInvokeEventType.MIET_SET_USER_IPSTACK;
			this.m_stack = stack;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The long stack value goes through pushInt.
			pushInt(m_stack);
			return super.marshall();
		}
	}
	public static class MIELiveSetAppInfo extends ProtoMarshallable
	{
		public final int evtType;
		private int appId;
		private int sceneId;
		public MIELiveSetAppInfo(int appId, int sceneId){
			evtType = MediaInvokeEventType.MIET_LIVE_SET_APPINFO;
			this.appId = appId;
			this.sceneId = sceneId;
		}

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // appId and then sceneId, both ints.
            pushInt(appId);
            pushInt(sceneId);
            return super.marshall();
        }

	}

	/**
	 * A nested record, not a command: it has no evtType. In this file it is marshalled only inside
	 * MIELiveSetSubscribeInfo and MIELiveGetStreamLineInfo. Its bytes are the stream name through
	 * pushString16, the config count, and then each key and value as ints.
	 */
	public static class LiveStreamInfo extends ProtoMarshallable
	{
		public LiveStreamInfo(String stream_name, Map<Integer, Integer> configs) {
			this.stream_name = stream_name;
			this.configs = configs;
		}
		private String stream_name;
		private Map<Integer, Integer> configs;

        @Override
        public byte[] marshall() {
            pushString16(stream_name);
            // configs must be non-null, because size() is called on it. For example, a name with
            // configs {1:2, 3:4} writes the name, then 2, then 1, 2, 3, 4 in the map's iteration
            // order.
            pushInt(configs.size());
            for (Map.Entry<Integer,Integer> entry : configs.entrySet()) {
            	pushInt(entry.getKey());
            	pushInt(entry.getValue());
            }

            return super.marshall();
        }
	};

	/**
	 * Same byte shape as LiveStreamInfo, with the group name in place of the stream name.
	 */
	public static class LiveGroupInfo extends ProtoMarshallable
	{
		public LiveGroupInfo(String groupId, Map<Integer, Integer> configs) {
			// The constructor's groupId argument is stored as groupName.
			this.groupName = groupId;
			this.configs = configs;
		}
		private String groupName;
		private Map<Integer, Integer> configs;

        @Override
        public byte[] marshall() {
            pushString16(groupName);
            // The count is written from configs.size(), so it always equals the number of key and
            // value pairs the loop writes.
            pushInt(configs.size());
            for (Map.Entry<Integer,Integer> entry : configs.entrySet()) {
            	pushInt(entry.getKey());
            	pushInt(entry.getValue());
            }

            return super.marshall();
        }
	}

	/**
	 * Serializes four maps from app id to lists of stream or group records. The sections are, in
	 * order, anchor streams, anchor groups, audience streams and audience groups. Each section is
	 * a map count followed, per entry, by the key, the list size and each record's bytes.
	 */
	public static class MIELiveSetSubscribeInfo extends ProtoMarshallable
	{
		public final int evtType;
		public MIELiveSetSubscribeInfo(Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAnchor,
									   Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupsAnchor,
									   Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAudience,
									   Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupAudience){
			evtType = MediaInvokeEventType.MIET_LIVE_SET_SUBSCRIBE_INFO;
			this.appIdToStreamsAnchor = appIdToStreamsAnchor;
			this.appIdToGroupsAnchor = appIdToGroupsAnchor;
			this.appIdToStreamsAudience = appIdToStreamsAudience;
			this.appIdToGroupsAudience = appIdToGroupAudience;
		}
		private Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAnchor;//主播
		private Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupsAnchor;
		private Map<Integer, ArrayList<LiveStreamInfo>> appIdToStreamsAudience;//观众
		private Map<Integer, ArrayList<LiveGroupInfo>> appIdToGroupsAudience;
        @Override
        public byte[] marshall() {
            pushInt(evtType);

            byte[] tmp_bytes;
            // For example, with anchor streams {5: [s1, s2]} and the other three maps empty, the
            // payload is code, 1, 5, 2, s1's bytes, s2's bytes, and then 0, 0, 0 for the remaining
            // sections.
            pushInt(appIdToStreamsAnchor.size());
            for (Map.Entry<Integer, ArrayList<LiveStreamInfo>> entry : appIdToStreamsAnchor.entrySet()) {
            	pushInt(entry.getKey());
            	ArrayList<LiveStreamInfo> streams = entry.getValue();
                pushInt(streams.size());
                // An empty list has already written its zero count. The continue only skips the
                // item loop, so the reader sees the key, then 0, and nothing more for that entry.
                if (streams.size() == 0) {
                	continue;
                }
                for (LiveStreamInfo data: streams) {
                	// Each record gets its own pooled buffer. marshall(ByteBuffer) is called with
                	// that buffer's ByteBuffer, then the no-argument marshall returns the record's
                	// bytes, which are copied into mBuffer with put rather than through a push
                	// method. The temporary buffer is freed once per record.
                	MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
    			    data.marshall(buffer.getByteBuffer());
    			    tmp_bytes = data.marshall();
    			    mBuffer.put(tmp_bytes);
    			    buffer.freeBuffer();
    			}
            }

            // The anchor group section repeats the stream section's steps with LiveGroupInfo
            // records.
            pushInt(appIdToGroupsAnchor.size());
            for (Map.Entry<Integer, ArrayList<LiveGroupInfo>> entry : appIdToGroupsAnchor.entrySet()) {
            	pushInt(entry.getKey());
            	ArrayList<LiveGroupInfo> groups = entry.getValue();
                pushInt(groups.size());
                if (groups.size() == 0) {
                	continue;
                }
                for (LiveGroupInfo data: groups) {
                	MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
                	data.marshall(buffer.getByteBuffer());
			        tmp_bytes = data.marshall();
			        mBuffer.put(tmp_bytes);
			        buffer.freeBuffer();
                }
            }

            // The audience sections follow both anchor sections, so the reader must consume all of
            // the anchor data first.
            pushInt(appIdToStreamsAudience.size());
            for (Map.Entry<Integer, ArrayList<LiveStreamInfo>> entry : appIdToStreamsAudience.entrySet()) {
            	pushInt(entry.getKey());
            	ArrayList<LiveStreamInfo> streams = entry.getValue();
                pushInt(streams.size());
                if (streams.size() == 0) {
                	continue;
                }
                for (LiveStreamInfo data: streams) {
                	MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
                	data.marshall(buffer.getByteBuffer());
			        tmp_bytes = data.marshall();
			        mBuffer.put(tmp_bytes);
			        buffer.freeBuffer();
                }
            }

            // The last section. Nothing is pushed after it apart from what super.marshall adds.
            pushInt(appIdToGroupsAudience.size());
            for (Map.Entry<Integer, ArrayList<LiveGroupInfo>> entry : appIdToGroupsAudience.entrySet()) {
            	pushInt(entry.getKey());
            	ArrayList<LiveGroupInfo> groups = entry.getValue();
                pushInt(groups.size());
                if (groups.size() == 0) {
                	continue;
                }
                for (LiveGroupInfo data: groups) {
                	MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
                	data.marshall(buffer.getByteBuffer());
			        tmp_bytes = data.marshall();
			        mBuffer.put(tmp_bytes);
			        buffer.freeBuffer();
                }
            }
            return super.marshall();
        }

	}

	public static class MIELiveStartVideoPublish extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private String publishStreamName;
        private boolean isPublishAsStreamName;
        private ArrayList<String> groupNames;
        private Map<Integer, Integer> streamCfg;
        public MIELiveStartVideoPublish(int appId,String publishStreamName, boolean isPublishAsStreamName, ArrayList<String> groupNames, Map<Integer, Integer> streamCfg){
            evtType = MediaInvokeEventType.MIET_LIVE_START_VIDEO_PUBLISH;
            this.appId = appId;
            this.publishStreamName = publishStreamName;
            this.isPublishAsStreamName = isPublishAsStreamName;
            this.groupNames = groupNames;
            this.streamCfg = streamCfg;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appId);
            pushString16(publishStreamName);
            pushBool(isPublishAsStreamName);
            // The group names are written as a String collection with an E_SHORT length field, and
            // the stream config map follows them.
            pushCollection(groupNames, String.class, Marshallable.ELenType.E_SHORT);
            pushMap(streamCfg, Integer.class);
            return super.marshall();
        }

    }

	public static class MIELiveStartAudioPublish extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private String publishStreamName;
        private boolean isPublishAsStreamName;
        private ArrayList<String> groupNames;
        private Map<Integer, Integer> streamCfg;
        public MIELiveStartAudioPublish(int appId,String publishStreamName, boolean isPublishAsStreamName, ArrayList<String> groupNames, Map<Integer, Integer> streamCfg){
            evtType = MediaInvokeEventType.MIET_LIVE_START_AUDIO_PUBLISH;
            this.appId = appId;
            this.publishStreamName = publishStreamName;
            this.isPublishAsStreamName = isPublishAsStreamName;
            this.groupNames = groupNames;
            this.streamCfg = streamCfg;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appId);
            pushString16(publishStreamName);
            pushBool(isPublishAsStreamName);
            // Identical field order to MIELiveStartVideoPublish. Only the leading code differs,
            // 805 instead of 804.
            pushCollection(groupNames, String.class, Marshallable.ELenType.E_SHORT);
            pushMap(streamCfg, Integer.class);
            return super.marshall();
        }

    }

	public static class MIELiveSetPublishConfig extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private String publishStreamName;
        private Map<Integer, Integer> streamCfg;
        public MIELiveSetPublishConfig(int appId,String publishStreamName, Map<Integer, Integer> streamCfg){
            evtType = MediaInvokeEventType.MIET_LIVE_SET_PUBLISH_CONFIG;
            this.appId = appId;
            this.publishStreamName = publishStreamName;
            this.streamCfg = streamCfg;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appId);
            pushString16(publishStreamName);
            // The config map follows the stream name directly, with no flag or group list in
            // between.
            pushMap(streamCfg, Integer.class);
            return super.marshall();
        }

    }

	public static class MIELiveStopVideoPublish extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private String publishStreamName;
        public MIELiveStopVideoPublish(int appId,String publishStreamName){
            evtType = MediaInvokeEventType.MIET_LIVE_STOP_VIDEO_PUBLISH;
            this.appId = appId;
            this.publishStreamName = publishStreamName;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appId);
            // The stream name is the last field. MIELiveStopAudioPublish writes the same fields
            // under 808.
            pushString16(publishStreamName);
            return super.marshall();
        }

    }

	public static class MIELiveStopAudioPublish extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private String publishStreamName;
        public MIELiveStopAudioPublish(int appId,String publishStreamName){
            evtType = MediaInvokeEventType.MIET_LIVE_STOP_AUDIO_PUBLISH;
            this.appId = appId;
            this.publishStreamName = publishStreamName;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(appId);
            pushString16(publishStreamName);
            return super.marshall();
        }

    }

	public static class MIESetAvpInfo extends ProtoMarshallable
	{
		public final int evtType;
		private byte[] m_addrInfo;
		private int m_costTime;
		public MIESetAvpInfo(byte[] addrInfo, int costTime){
			evtType = MediaInvokeEventType.MIET_LIVE_SET_AVP_INFO;
			this.m_addrInfo = addrInfo;
			this.m_costTime = costTime;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The address bytes use pushBytes, and the cost int follows them.
			pushBytes(m_addrInfo);
			pushInt(m_costTime);
			return super.marshall();
		}

	}

	public static class MIESwitchAnchorSys extends ProtoMarshallable
    {
        public final int evtType;
        private boolean isAnchorSys;
        public MIESwitchAnchorSys(boolean isAnchorSys){
            evtType = MediaInvokeEventType.MIET_LIVE_SWITCH_ANCHOR_SYS;
            this.isAnchorSys = isAnchorSys;
        }

        @Override
        public byte[] marshall(){
            pushInt(evtType);
            // One bool after code 803.
            pushBool(isAnchorSys);
            return super.marshall();
        }

    }

	/**
	 * The single-section form of the subscribe encoding: a map count, then per entry the app id,
	 * the list size and each stream record's bytes.
	 */
	public static class MIELiveGetStreamLineInfo extends ProtoMarshallable
	{
		public final int evtType;
		private Map<Integer, ArrayList<LiveStreamInfo>> appIdToStream;//主播
		public MIELiveGetStreamLineInfo(Map<Integer, ArrayList<LiveStreamInfo>> appIdToStream){
			evtType = MediaInvokeEventType.MIET_LIVE_GET_STREAM_LINE;
			this.appIdToStream = appIdToStream;
		}
        @Override
        public byte[] marshall() {
            pushInt(evtType);

            byte[] tmp_bytes;
            pushInt(appIdToStream.size());
            for (Map.Entry<Integer, ArrayList<LiveStreamInfo>> entry : appIdToStream.entrySet()) {
            	// intValue() gives the same int that automatic unboxing would, so this key is
            	// written exactly as in the subscribe event.
            	pushInt(entry.getKey().intValue());
            	ArrayList<LiveStreamInfo> streams = entry.getValue();
                pushInt(streams.size());
                if (streams.size() == 0) {
                	continue;
                }
                for (LiveStreamInfo info: streams) {
                	MarshallBuffer buffer = new MarshallBuffer(4 * 1024, BufferPool.getInstance());
    			    // The same per-record buffer and put sequence as in MIELiveSetSubscribeInfo.
    			    info.marshall(buffer.getByteBuffer());
    			    tmp_bytes = info.marshall();
    			    mBuffer.put(tmp_bytes);
    			    buffer.freeBuffer();
    			}
            }
            return super.marshall();
        }

	}

	public static class MIELiveSetABTestConfig extends ProtoMarshallable
	{
		public final int evtType;
        public Map<Integer, Integer> config;
        public Map<Integer, String> stringConfig;
        public MIELiveSetABTestConfig(Map<Integer, Integer> intMap, Map<Integer, String> stringMap){
            evtType = MediaInvokeEventType.MIET_LIVE_SET_ABTEST_CONFIG;
            this.config = intMap;
            this.stringConfig = stringMap;
        }
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // The int map comes first, then the string map.
            pushMap(config, Integer.class);
            pushMap(stringConfig, String.class);
            return super.marshall();
        }
	}
	
	public static class MIEUpdateAvpToken extends ProtoMarshallable
	{
		public final int evtType;
		private byte[] m_token;
		private byte[] m_bizAuthExtInfo;
		public MIEUpdateAvpToken(byte[] token, byte[] bizAuthExtInfo){
			evtType = MediaInvokeEventType.MIET_LIVE_AVP_UPDATE_TOKEN;
			m_token = token;
			m_bizAuthExtInfo = bizAuthExtInfo;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The token is written before the extra auth info, both through pushBytes.
			pushBytes(m_token);
			pushBytes(m_bizAuthExtInfo);
			return super.marshall();
		}
	}

	public static class MIESetFlvParam extends ProtoMarshallable
	{
		public final int evtType;
		private int appid;
		private long uid;
		private int flvId;
		private int publishId;
		private byte url[];
		private int coderate;
		private int proxyType;

		/**
		 * The constructor takes publishId before flvId and marshall keeps that order, the reverse
		 * of the field declarations.
		 */
		public MIESetFlvParam( int appid, long uid, int publishId,int flvId,byte url[],int coderate, int proxyType ) {
			evtType = MediaInvokeEventType.MIET_SET_FLV_PARAM;
			this.appid = appid;
			this.uid = uid;
			this.publishId = publishId;
			this.flvId = flvId;
			this.url = url;
			this.coderate = coderate;
			this.proxyType = proxyType;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(appid);
			pushInt(uid);
			pushInt(publishId);
			pushInt(flvId);
			// The url uses pushBytes, and coderate and proxyType follow it.
			pushBytes(url);
			pushInt(coderate);
			pushInt(proxyType);
			return super.marshall();

		}

	}

	/**
	 * A holder for one channel's byte-keyed metadata, used as the value type in
	 * MIESetChannelMetaData's map.
	 */
	public static class ChannelMetaData {

		public Map<Byte, Integer> channelMetaData;
		
		@Override
		public String toString() {  
		    // Builds text such as "ChannelMetaData{channelMetaData= ( 1:5,) }" for a map holding 1
		    // to 5, with a trailing comma after every entry. A null map throws when entrySet() is
		    // called.
		    String result = "ChannelMetaData{channelMetaData= ("; 
		    for (Map.Entry<Byte, Integer> item : channelMetaData.entrySet()) {
		    	result += " "+item.getKey()+":"+item.getValue()+",";
		    }
		    result += ") }"; 
		    return result;  
		}
	};
	public static class MIESetChannelMetaData extends ProtoMarshallable
	{
		public final int evtType;
		
		private int appId;
		private long sid;
		private long subSid;
		private boolean bForward;
		public Map<Long, ChannelMetaData> channelIdToMetaDatas;
		
		/**
		 * appId is declared Integer, and unboxing it into the int field throws
		 * NullPointerException on null. setChannelMetaData passes an autoboxed int, so it is never
		 * null there.
		 */
		public MIESetChannelMetaData(Integer appId, long sid, long subSid, boolean bForward, Map<Long, ChannelMetaData> channelIdToMetaDatas) {
			evtType = MediaInvokeEventType.MIET_SET_CHANNEL_METADATA;
			
			this.appId = appId;
			this.sid = sid;
			this.subSid = subSid;
			this.bForward = bForward;
			this.channelIdToMetaDatas = channelIdToMetaDatas;
		}
		
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			pushInt(appId);
			pushInt(sid);
			pushInt(subSid);
			pushBool(bForward);
			// The channel count is written first. Each entry then contributes its long key through
			// pushInt and that channel's inner map through pushMap.
			pushInt(channelIdToMetaDatas.size());
			for (Map.Entry<Long, ChannelMetaData> item : channelIdToMetaDatas.entrySet()) {
				pushInt( item.getKey().longValue() );
				// Every ChannelMetaData in the map needs its channelMetaData field set, because it
				// is handed directly to pushMap.
				pushMap(item.getValue().channelMetaData, Integer.class);
			}

			return super.marshall();
		}
	}
	public static class MIESetExtraMetaData extends ProtoMarshallable
	{
		public final int evtType;
		public Map<Byte, Integer> metaDatas;
		public MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
			evtType = MediaInvokeEventType.MIET_SET_EXTRA_META_DATA;
			this.metaDatas = metaDatas;
		}
		 @Override
	        public byte[] marshall() {
	            pushInt(evtType);
	            // The map is the only field after code 324.
	            pushMap(metaDatas, Integer.class);
	            return super.marshall();
		 }
	}
	public static class MIESetExtraAnchorBroadcastData extends ProtoMarshallable
	{
		public final int evtType;
		public Map<Integer, Integer> intDatas;
		public Map<Integer, String> stringDatas;
		public MIESetExtraAnchorBroadcastData(Map<Integer, Integer> intDatas, Map<Integer, String> stringDatas) {
			evtType = MediaInvokeEventType.MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA;
			this.intDatas = intDatas;
			this.stringDatas = stringDatas;
		}
		 @Override
	        public byte[] marshall() {
	            pushInt(evtType);
	            // The int map, then the string map, following the constructor's argument order.
	            pushMap(intDatas, Integer.class);
	            pushMap(stringDatas, String.class);
	            return super.marshall();
		 }
	}
	 /**
	  * A plain rectangle: x, y, width and height. The zero initializers are overwritten by the
	  * only constructor.
	  */
	 public static class VideoLayout {
	        public int mX = 0, mY = 0, mW = 0, mH = 0;
	        public VideoLayout(int x, int y, int w, int h) {
	            mX = x;
	            mY = y;
	            mW = w;
	            mH = h;
	        }
	    };
	public static class MIESetMixStreamConfig extends ProtoMarshallable
	{

		public final int evtType;
		private int mWidth;
		private int mHeight;
		private int mBitrate;
		private int mFps;
		public  Map<Long, VideoLayout> mStreamLayout;  
		private String mParam = "";
	
		public MIESetMixStreamConfig(int width, int height, int bitrate, int fps, Map<Long, VideoLayout> streamLayout, String param)
		{
			evtType = MediaInvokeEventType.MIET_SET_MIX_STREAM_CONFIG;
			mWidth = width;
			mHeight = height;
			mBitrate = bitrate;
			mFps = fps;
			mStreamLayout = streamLayout;
			mParam = param;
		
		}
		
		@Override
		public byte[] marshall()
		{
			pushInt(evtType);
			pushInt(mWidth);
			pushInt(mHeight);
			pushInt(mBitrate);
			pushInt(mFps);
		
			// Each stream contributes five values: its long id through pushInt, then x, y, w and
			// h. For example, {7: (0, 0, 320, 240)} writes 1, 7, 0, 0, 320, 240.
			pushInt(mStreamLayout.size());
			for(Map.Entry<Long, VideoLayout> item : mStreamLayout.entrySet())
			{
				pushInt(item.getKey().longValue());
				pushInt(item.getValue().mX);
				pushInt(item.getValue().mY);
				pushInt(item.getValue().mW);
				pushInt(item.getValue().mH);
				
			}
			
			// The param string comes after all layout records, so the reader reaches it only after
			// consuming the count's worth of five-value groups.
			pushString16(mParam);
			return super.marshall();
		}
	}


    public static class MIEGetPublishInitialBitRate extends ProtoMarshallable {
		public final int evtType;
		private int mDefinitionLevel;
		private int mMaxBitRate;
		public MIEGetPublishInitialBitRate(int definitionLevel, int maxBitRate) {
			evtType = MediaInvokeEventType.MIET_GET_PUBLISH_INITIAL_BITRATE;
			mDefinitionLevel = definitionLevel;
			mMaxBitRate = maxBitRate;
		}
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The definition level comes before the maximum bitrate.
			pushInt(mDefinitionLevel);
			pushInt(mMaxBitRate);
			return super.marshall();
		}
	}
    public static class MIESetPublishRtmpParam extends ProtoMarshallable {
		public final int evtType;
		/**
		 * All three initializers are replaced by the constructor's arguments.
		 */
		private Boolean mOpenRtmp = false;
		private String mUrl = "";
		private String mPlayPath = "";
		public MIESetPublishRtmpParam(Boolean openRtmp, String url, String playPath) {
			evtType = MediaInvokeEventType.MIET_SET_PUBLISH_RTMP_PARAM;
			mOpenRtmp = openRtmp;
			mUrl = url;
			mPlayPath = playPath;
		}
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The flag is written first, then the two strings through pushString16.
			pushBool(mOpenRtmp);
			pushString16(mUrl);
			pushString16(mPlayPath);
			return super.marshall();
		}
	}

	public static class MIEEncoderUpdateInfo extends ProtoMarshallable {
		public final int evtType;
		private int mAppId,mBitRate,mFrameRate,mWidth,mHeight;
		public MIEEncoderUpdateInfo(int appId,int bitRate,int frameRate,int width,int height) {
			evtType = MediaInvokeEventType.MIET_ENCODER_UPDATE_INFO;
			mAppId = appId;
			mBitRate = bitRate;
			mFrameRate = frameRate;
			mWidth = width;
			mHeight = height;
		}
		@Override
		public byte[] marshall() {
			// Five ints follow the code, in constructor order.
			pushInt(evtType);
			pushInt(mAppId);
			pushInt(mBitRate);
			pushInt(mFrameRate);
			pushInt(mWidth);
			pushInt(mHeight);
			return super.marshall();
		}
	}

	public static class MIESetAudioSceneMode extends ProtoMarshallable {
        public final int evtType;
		/**
		 * This default of 4 is always overwritten by the only constructor.
		 */
		private int mAudioSceneMode = 4;
	
		public MIESetAudioSceneMode(int audioSceneMode) {
            evtType = MediaInvokeEventType.MIET_SET_AUDIO_SCENE_MODE;
            mAudioSceneMode = audioSceneMode;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushInt(mAudioSceneMode);
			return super.marshall();
		}
	}
	public static class MIEHandleAudioLinkMicSetting extends ProtoMarshallable {
        public final int evtType;
		private boolean mIsLinkMic;
	
		public MIEHandleAudioLinkMicSetting(boolean isLinkMic) {
            evtType = MediaInvokeEventType.MIET_HANDLE_AUDIO_LINKMIC_SETTING;
            mIsLinkMic = isLinkMic;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The link-mic flag is written as one bool.
			pushBool(mIsLinkMic);
			return super.marshall();
		}
	}
	public static class MIEChangeAudioEncodeQuality extends ProtoMarshallable {
        public final int evtType;
		/**
		 * This default of 2 is always overwritten by the only constructor.
		 */
		private int mAudioQuality = 2;
	
		public MIEChangeAudioEncodeQuality(int audioquality) {
            evtType = MediaInvokeEventType.MIET_CHANGE_AUDIO_ENCODE_QUALITY;
            mAudioQuality = audioquality;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushInt(mAudioQuality);
			return super.marshall();
		}
	}
	public static class MIEAudioDiagnose extends ProtoMarshallable {
        public final int evtType;
		private int mAudioDiagnose;
	
		public MIEAudioDiagnose(int audioDiagnose) {
            evtType = MediaInvokeEventType.MIET_AUDIO_DIAGNOSE;
            mAudioDiagnose = audioDiagnose;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The diagnose value is written as one int.
			pushInt(mAudioDiagnose);
			return super.marshall();
		}
	}
	public static class MIEMedia2SignalPingRes extends ProtoMarshallable {
        public final int evtType;
		private int mStamp ;
		private long mSignalJavaRecvReqStamp;
		private long mSignalCppRecvSReqtamp;
		private long mSignalJavaRecvRspStamp;
		private long mMediaJavaRecvRspStamp;
		private int mApIp;
		private int mApLinkstatus;
		private int mApRtt;
		private int mLastApResStamp;
		private boolean mApNoRes;
		/**
		 * The constructor stores every argument unchanged. The two bools are written last.
		 */
		private boolean mJoinSuccess;/* join success or failed . */
	
		public MIEMedia2SignalPingRes(int stamp, long signalJavaRecvReqStamp, long signalCppRecvSReqtamp, long signalJavaRecvRspStamp, long mediaJavaRecvRspStamp,
				int apIp, int apLinkstatus, int apRtt, int lastApResStamp, boolean apNoRes, boolean joinSuccess) {
            evtType = MediaInvokeEventType.MIET_MEDIA_SIGNAL_PING_RES;
            mStamp = stamp;
            mSignalJavaRecvReqStamp = signalJavaRecvReqStamp;
            mSignalCppRecvSReqtamp = signalCppRecvSReqtamp;
            mSignalJavaRecvRspStamp = signalJavaRecvRspStamp;
            mMediaJavaRecvRspStamp = mediaJavaRecvRspStamp;
            mApIp = apIp;
            mApLinkstatus = apLinkstatus;
            mApRtt = apRtt;
            mLastApResStamp = lastApResStamp;
            mApNoRes = apNoRes;
            mJoinSuccess = joinSuccess;
		}
		
		@Override
		public byte[] marshall() {
			// The field widths are mixed: mStamp and the four AP fields are ints, while the four
			// signal and media stamps are int64.
			pushInt(evtType);
			pushInt(mStamp);
			pushInt64(mSignalJavaRecvReqStamp);
			pushInt64(mSignalCppRecvSReqtamp);
			pushInt64(mSignalJavaRecvRspStamp);
			pushInt64(mMediaJavaRecvRspStamp);
			pushInt(mApIp);
			pushInt(mApLinkstatus);
			pushInt(mApRtt);
			pushInt(mLastApResStamp);
			pushBool(mApNoRes);
			pushBool(mJoinSuccess);
			return super.marshall();
		}
	}
	public static class MIECoefficientOfVariationOfRenderIntervalEvent extends ProtoMarshallable
	{
		public final int evtType;
		public long mUserGroupId;
		public long mStreamId;
		public long mIntervalMilliTs;
		public int mCoef;
		
		public MIECoefficientOfVariationOfRenderIntervalEvent(long userGroupId, long streamId, long intervalMilliTs, double coef) {
			evtType = MediaInvokeEventType.MIET_COEFFICIENT_OF_VARIATION;
			mUserGroupId = userGroupId;
			mStreamId = streamId;
			mIntervalMilliTs = intervalMilliTs;
			// Scales to thousandths and truncates toward zero. For example, 0.1234 becomes 123.4
			// and then 123, and -0.0015 becomes -1.5 and then -1. Under Java's narrowing rules,
			// NaN becomes 0 and values beyond the int range clamp to Integer.MIN_VALUE or
			// Integer.MAX_VALUE.
			mCoef = (int)(coef * 1000); // always convert to milli-coef;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushInt64(mUserGroupId);
			pushInt64(mStreamId);
			pushInt64(mIntervalMilliTs);
			pushInt(mCoef);
			return super.marshall();
		}
	}
	public static class MIEVideoRenderEvent extends ProtoMarshallable
	{
		public final int evtType;
		public List<VideoRenderNotify> mItems;
		
		public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> items) {
			evtType = MediaInvokeEventType.MIET_VIDEO_RENDER_EVENT_NOTIFY;
			mItems = items;
		}
		
		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// The count comes from mItems.size(). Each item then adds four int64 values and one
			// int, so the list must be non-null and must not contain null elements.
			pushInt(mItems.size());
			for (VideoRenderNotify item : mItems) {
				
				pushInt64(item.mUserGroupId);
				pushInt64(item.mStreamId);
				pushInt64(item.mPts);
				pushInt64(item.mRenderStamp);
				// mDecodeStamp goes through pushInt, while the other four item fields use
				// pushInt64.
				pushInt(item.mDecodeStamp);
				
			}
			return super.marshall();
		}
	}
	public static class MIEViewPlayEvent extends ProtoMarshallable
	{
		public final int evtType;
		private long mUserGroupId;
		private long mStreamId;
		private int mPlayEventType;
		private long mHappenTime;
		
		public MIEViewPlayEvent( long userGroupId, long streamId, int playEventType, long happenTime) {
			evtType = MediaInvokeEventType.MIET_VIEW_PLAY_EVENT_NOTIFY;
			mUserGroupId = userGroupId;
			mStreamId = streamId;
			mPlayEventType = playEventType;
			mHappenTime = happenTime;
		}
		@Override
		public byte[] marshall() {
			// The play event type is the only int, placed between the stream id and the happen
			// time.
			pushInt(evtType);
			pushInt64(mUserGroupId);
			pushInt64(mStreamId);
			pushInt(mPlayEventType);
			pushInt64(mHappenTime);
			return super.marshall();
		}
		
	}
	public static class MIESetDefaultAudioProxyAddr extends ProtoMarshallable {

		public final int evtType;
		private byte[] ip;
        private short[] ports;
		public MIESetDefaultAudioProxyAddr(byte ip[], short ports[] ){
			evtType = MediaInvokeEventType.MIET_SET_DEFAULT_AUDIO_PROXY_ADDR;
			this.ip = ip;	
			this.ports = ports;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The address bytes use pushBytes32, and the port array follows through
			// pushShortArray.
			pushBytes32(ip);
			pushShortArray(ports);			
			return super.marshall();
		}
	}
	public static class MIEUpdateToken extends ProtoMarshallable {

		public final int evtType;
        private byte[] token;
		public MIEUpdateToken(byte[] token){
			evtType = MediaInvokeEventType.MIET_UPDATE_TOKEN;
			this.token = token;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// The token uses pushBytes32, whereas MIEUpdateAvpToken writes its token with
			// pushBytes.
			pushBytes32(token);
			return super.marshall();
		}
	}
     public static class MIESetConfigs extends ProtoMarshallable {

        public final int evtType;
        private int appId;
        public Map<Integer, Integer> configs;
        public MIESetConfigs(int appid, Map<Integer, Integer> configs){
            evtType = MediaInvokeEventType.MIET_SET_CONFIGS;
            this.appId = appid;
            this.configs = configs;
        }
        @Override
        public byte[] marshall(){
            pushInt(evtType);
			// appId, then the config map with Integer values.
			pushInt(appId);
            pushMap(configs, Integer.class);
            return super.marshall();
        }

    }
    public static class MIECallSidForward extends ProtoMarshallable
    {
        public final int evtType;
        private int appId;
        private long sid;
        private long subSid;
        private int lineId;
        private boolean start;
        private long modelType;
        /**
         * appId is declared Integer, so passing null here throws NullPointerException when it is
         * unboxed into the int field.
         */
        public MIECallSidForward(Integer appId, long sid, long subSid, int lineId, boolean start, long modelType ) {

            evtType = MediaInvokeEventType.MIET_CALL_SID_FORWARD;
            this.appId = appId;
            this.sid = sid;
            this.subSid = subSid;
            this.lineId = lineId;
            this.start = start;
            this.modelType = modelType;
        }
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushInt(sid);
            pushInt(subSid);
            pushInt(lineId);
            pushBool(start);
            // modelType is a long written through pushInt, after the start flag.
            pushInt(modelType);

            return super.marshall();
        }
    }
	public static class MIESessUInfo extends ProtoMarshallable
	{
		public final int evtType;
		private long uid;
		private long subsid;
		private int rolers;
		public MIESessUInfo(long uid, long subsid, int rolers){
			evtType = MediaInvokeEventType.MIET_SESS_U_INFO;
			this.uid = uid;
			this.subsid = subsid;
			this.rolers = rolers;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// uid and subsid are longs written through pushInt, followed by the rolers int.
			pushInt(uid);
			pushInt(subsid);
			pushInt(rolers);
			return super.marshall();
		}
	};
	public static class MIEEnablePushFrames extends ProtoMarshallable
	{
		public final int evtType;
		private boolean enable;
		public MIEEnablePushFrames(boolean enable){
			evtType = MediaInvokeEventType.MIET_ENABLE_PUSH_FRAMES;
			this.enable = enable;
		}
		@Override
		public byte[] marshall(){
			pushInt(evtType);
			// One bool after code 498.
			pushBool(enable);
			return super.marshall();
		}
	};
    public static class MIEPushFrames extends ProtoMarshallable
    {
        public final int evtType;
        private byte[] data;
        private int tickCount;
        private int mixType;
        private int codecType;
        private int[] volume;
        /**
         * This default of 1 is always replaced by the constructor's frameNum.
         */
        private int frameNum = 1;

        public MIEPushFrames(byte[] data, int tickCount, int mixType, int codecType, int[] volume,int frameNum){
            evtType = MediaInvokeEventType.MIET_PUSH_FRAMES;
            this.data = data;
            this.tickCount = tickCount;
            this.mixType = mixType;
            this.codecType = codecType;
            this.volume = volume;
            this.frameNum = frameNum;
        }
        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(tickCount);
            pushInt(mixType);
            pushInt(codecType);
            pushInt(frameNum);
            // The bytes come after the four ints, and the volume int array comes last.
            pushBytes32(data);
            pushIntArray(volume);
            return super.marshall();
        }
    }
    public static class MIEPushOuterAudioData extends ProtoMarshallable
    {
        public final int evtType;
        private byte data[];
        private int mixType;
        private int sampleRate;
        private int channel;
        public MIEPushOuterAudioData(byte data[],int mixType, int sampleRate, int channel ){
        evtType = MediaInvokeEventType.MIET_PUSH_OUTER_AUDIO_DATA;
        this.data = data;
        this.mixType = mixType;
        this.sampleRate = sampleRate;
        this.channel = channel;
        }
        @Override
        public byte[] marshall(){
            pushInt(evtType);
            pushInt(mixType);
            pushInt(sampleRate);
            pushInt(channel);
            // The audio bytes are written after mix type, sample rate and channel, even though the
            // constructor takes them first.
            pushBytes32(data);
            return super.marshall();
       }
    }
    public static class MIEEnableAudioCapturePTS extends ProtoMarshallable
	{
        public final int evtType;
        private boolean enable;

	    public MIEEnableAudioCapturePTS(boolean enable) {
	        evtType = MediaInvokeEventType.MIET_ENABLE_AUDIO_CAPTURE_PTS;
	        this.enable = enable;
	    }

	    @Override
	    public byte[] marshall() {
	        
	        pushInt(evtType);
	        // One bool after code 501. MIEEnableAudioRenderPTS and MIEEnableEncodeDataCallBack use
	        // the same shape with codes 500 and 499.
	        pushBool(enable);
	        
	        return super.marshall();
	    }

	}

	public static class MIEEnableAudioRenderPTS extends ProtoMarshallable
	{
        public final int evtType;
        private boolean enable;

        public MIEEnableAudioRenderPTS(boolean enable) {
            evtType = MediaInvokeEventType.MIET_ENABLE_AUDIO_RENDER_PTS;
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            
            pushInt(evtType);
            pushBool(enable);
            
            return super.marshall();
        }

	}

	public static class MIEEnableEncodeDataCallBack extends ProtoMarshallable
	{
        public final int evtType;
        private boolean enable;

        public MIEEnableEncodeDataCallBack(boolean enable) {
            evtType = MediaInvokeEventType.MIET_ENABLE_ENCODE_DATA_CALLBACK;
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            
            pushInt(evtType);
            pushBool(enable);
            
            return super.marshall();
        }

	}

	public static class MIEGetActuallyFps extends ProtoMarshallable
	{
        public final int evtType;

        public MIEGetActuallyFps() {
            evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_FPS;
        }

        @Override
        public byte[] marshall() {
            
            // The payload is only code 410. MIEGetActuallyBitrate and MIEGetTickCount do the same
            // with 409 and 408.
            pushInt(evtType);
            
            return super.marshall();
        }

	}

	public static class MIEGetActuallyBitrate extends ProtoMarshallable
	{
        public final int evtType;

        public MIEGetActuallyBitrate() {
            evtType = MediaInvokeEventType.MIET_GET_ACTUALLY_BITRATE;
        }

        @Override
        public byte[] marshall() {
            
            pushInt(evtType);
            
            return super.marshall();
        }

	}

	public static class MIEGetTickCount extends ProtoMarshallable
	{
        public final int evtType;

        public MIEGetTickCount() {
            evtType = MediaInvokeEventType.MIET_GET_TICK_COUNT;
        }

        @Override
        public byte[] marshall() {
            
            pushInt(evtType);
            
            return super.marshall();
        }

	}

	public static class MIEPushBitrate extends ProtoMarshallable
	{
        public final int evtType;
        private int mBitRateInKbps;

        public MIEPushBitrate(int bitRateInKbps) {
            evtType = MediaInvokeEventType.MIET_PUSH_BITRATE;
            mBitRateInKbps = bitRateInKbps;
        }

        @Override
        public byte[] marshall() {
            
            pushInt(evtType);
            // The kbps value is the single int after code 413.
            pushInt(mBitRateInKbps);
            
            return super.marshall();
        }

	}
	    
	    public static class MIEStartEncodedVideoLive extends ProtoMarshallable
		{
	        public final int evtType;
	        private int appid;
	        private int encodeType;
	        private int roomType;
	        private int videoWidth;
	        private int videoHeight;
	        private int frameRate;
	        private int bitrate;
	        public MIEStartEncodedVideoLive(int appid, int encodeType, int roomType, int videoWidth,
	                                        int videoHeight, int frameRate, int bitrate){

	            evtType = MediaInvokeEventType.MIET_START_ENCODED_VIDEO_LIVE;
	            this.appid = appid;
	            this.encodeType = encodeType;
	            this.roomType = roomType;
	            this.videoWidth = videoWidth;
	            this.videoHeight = videoHeight;
	            this.frameRate = frameRate;
	            this.bitrate = bitrate;
	        }

	        @Override
	        public byte[] marshall(){

	            // appid, encode type, room type, width, height, frame rate and bitrate, all as
	            // ints, in constructor order.
	            pushInt(evtType);
	            pushInt(appid);
	            pushInt(encodeType);
	            pushInt(roomType);
	            pushInt(videoWidth);
	            pushInt(videoHeight);
	            pushInt(frameRate);
	            pushInt(bitrate);
	            return super.marshall();
	        }

	    };
	    
	    public static class MIEStopEncodedVideoLive extends ProtoMarshallable
		{
	        public final int evtType;
	        private int appid;
	        public MIEStopEncodedVideoLive(int appid){

	            evtType = MediaInvokeEventType.MIET_STOP_ENCODED_VIDEO_LIVE;
	            this.appid = appid;
	        }

	        @Override
	        public byte[] marshall(){

	            pushInt(evtType);
	            // Only the appid follows code 402.
	            pushInt(appid);
	            return super.marshall();
	        }

	    };

	public static class MIEChangeVideoBroadCastGroup extends ProtoMarshallable {
		public final int evtType;
		private int appId;
		private long channelId;

		public MIEChangeVideoBroadCastGroup(int appId, long channelId) {
			evtType = MediaInvokeEventType.MIET_CHANGE_BROADCAST_GROUP;
			this.appId = appId;
			this.channelId = channelId;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			pushInt(appId);
			// appId first, then channelId, a long written through pushInt.
			pushInt(channelId);
			return super.marshall();
		}
	}

	public static class MIEChangeCodeRate extends ProtoMarshallable {
		public final int evtType;
		private int codeRate;
		private int appid;

		public MIEChangeCodeRate(int codeeRate,int appid) {
			evtType = MediaInvokeEventType.MIET_CHANGE_CODE_RATE;
			this.codeRate = codeeRate;
			this.appid =appid;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// codeRate is written before appid, matching the constructor's parameter order.
			pushInt(codeRate);
			pushInt(appid);
			return super.marshall();
		}
	}

	public static class MIEUpdateWifiInfo extends ProtoMarshallable {
		public final int evtType;
		private int rssi;

		public MIEUpdateWifiInfo(int rssi) {
			evtType = MediaInvokeEventType.MIET_UPDATE_WIFI_INFO;
			this.rssi = rssi;
		}

		@Override
		public byte[] marshall() {
			pushInt(evtType);
			// rssi is the only field after code 314.
			pushInt(rssi);
			return super.marshall();
		}
	}
	
	/**
	 * Named origin values for the watermark's OrigType field. MIESetWaterMark's initializer uses
	 * OrigRightBottom (3), though its constructor always replaces it.
	 */
	public static class WaterMarkOrig{
		public final static int OrigLeftTop = 0;
		public final static int OrigLeftBottom = 1;
		public final static int OrigRightTop = 2;
		public final static int OrigRightBottom = 3;
	}
	
};

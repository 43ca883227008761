package com.elretec.outlet;

/**
 * The mic events of the session module (type 10002): the info type comes first and tells them
 * apart.
 */
public class MicProtocol {
    public static class RoomInfoBase extends OutletEvents.OutletEvent {
        private int infoType;

        public RoomInfoBase() {
            eventType = 10002;
        }

        public int getInfoType() {
            return infoType;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            infoType = readInt();
        }
    }

    public static class MicEvent1 extends RoomInfoBase {
    }

    public static class MicEvent2 extends RoomInfoBase {
    }

    public static class MicEvent3 extends RoomInfoBase {
    }

    public static class MicEvent4 extends RoomInfoBase {
    }

    public static class MicEvent5 extends RoomInfoBase {
    }

    public static class MicEvent6 extends RoomInfoBase {
    }

    public static class MicEvent7 extends RoomInfoBase {
    }

    public static class MicEvent8 extends RoomInfoBase {
    }

    public static class MicEvent9 extends RoomInfoBase {
    }

    public static class MicEvent10 extends RoomInfoBase {
    }

    public static class MicEvent11 extends RoomInfoBase {
    }

    public static class MicEvent12 extends RoomInfoBase {
    }

    public static class MicEvent13 extends RoomInfoBase {
    }

    public static class MicEvent14 extends RoomInfoBase {
    }

    public static class MicEvent15 extends RoomInfoBase {
    }

    public static class MicEvent16 extends RoomInfoBase {
    }

    public static class MicEvent17 extends RoomInfoBase {
    }

    public static class MicEvent18 extends RoomInfoBase {
    }

    public static class MicEvent19 extends RoomInfoBase {
    }

    public static class MicEvent20 extends RoomInfoBase {
    }

    public static class MicEvent21 extends RoomInfoBase {
    }

    public static class MicEvent22 extends RoomInfoBase {
    }

    public static class MicEvent23 extends RoomInfoBase {
    }

    public static class MicEvent24 extends RoomInfoBase {
    }

    public static class MicEvent25 extends RoomInfoBase {
    }

    public static class MicEvent26 extends RoomInfoBase {
    }
}

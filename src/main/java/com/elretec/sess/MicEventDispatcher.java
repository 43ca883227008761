package com.elretec.sess;

import android.util.SparseArray;

import com.elretec.outlet.MicProtocol;

public class MicEventDispatcher {
    SparseArray<ISessMicEventHandler> handlers = new SparseArray<ISessMicEventHandler>();
    public SessionImpl listener;

    public MicEventDispatcher(SessionImpl listener) {
        this.listener = listener;

        handlers.put(4, new MicEvent4Handler());
        handlers.put(5, new MicEvent5Handler());
        handlers.put(11, new MicEvent11Handler());
        handlers.put(10, new MicEvent10Handler());
        handlers.put(2, new MicEvent2Handler());
        handlers.put(3, new MicEvent3Handler());
        handlers.put(6, new MicEvent6Handler());
        handlers.put(7, new MicEvent7Handler());
        handlers.put(12, new MicEvent12Handler());
        handlers.put(14, new MicEvent14Handler());
        handlers.put(8, new MicEvent8Handler());
        handlers.put(9, new MicEvent9Handler());
        handlers.put(1, new MicEvent1Handler());
        handlers.put(15, new MicEvent15Handler());
        handlers.put(16, new MicEvent16Handler());
        handlers.put(23, new MicEvent23Handler());
        handlers.put(17, new MicEvent17Handler());
        handlers.put(18, new MicEvent18Handler());
        handlers.put(19, new MicEvent19Handler());
        handlers.put(20, new MicEvent20Handler());
        handlers.put(21, new MicEvent21Handler());
        handlers.put(22, new MicEvent22Handler());
        handlers.put(13, new MicEvent13Handler());
        handlers.put(24, new MicEvent24Handler());
        handlers.put(25, new MicEvent25Handler());
        handlers.put(26, new MicEvent26Handler());
    }

    public void dispatchMicEvent(int type, byte[] data) {
        ISessMicEventHandler handler = handlers.get(type);
        if (handler != null)
            handler.onMicEvent(data, this);
    }

    public class MicEvent1Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent1 evt = new MicProtocol.MicEvent1();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent2Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent2 evt = new MicProtocol.MicEvent2();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent3Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent3 evt = new MicProtocol.MicEvent3();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent4Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent4 evt = new MicProtocol.MicEvent4();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent5Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent5 evt = new MicProtocol.MicEvent5();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent6Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent6 evt = new MicProtocol.MicEvent6();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent7Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent7 evt = new MicProtocol.MicEvent7();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent8Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent8 evt = new MicProtocol.MicEvent8();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent9Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent9 evt = new MicProtocol.MicEvent9();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent10Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent10 evt = new MicProtocol.MicEvent10();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent11Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent11 evt = new MicProtocol.MicEvent11();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent12Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent12 evt = new MicProtocol.MicEvent12();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent13Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent13 evt = new MicProtocol.MicEvent13();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent14Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent14 evt = new MicProtocol.MicEvent14();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent15Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent15 evt = new MicProtocol.MicEvent15();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent16Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent16 evt = new MicProtocol.MicEvent16();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent17Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent17 evt = new MicProtocol.MicEvent17();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent18Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent18 evt = new MicProtocol.MicEvent18();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent19Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent19 evt = new MicProtocol.MicEvent19();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent20Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent20 evt = new MicProtocol.MicEvent20();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent21Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent21 evt = new MicProtocol.MicEvent21();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent22Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent22 evt = new MicProtocol.MicEvent22();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent23Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent23 evt = new MicProtocol.MicEvent23();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent24Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent24 evt = new MicProtocol.MicEvent24();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent25Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent25 evt = new MicProtocol.MicEvent25();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }

    public class MicEvent26Handler implements ISessMicEventHandler {
        @Override
        public void onMicEvent(byte[] info, MicEventDispatcher dispatcher) {
            MicProtocol.MicEvent26 evt = new MicProtocol.MicEvent26();
            evt.unmarshall(info);
            listener.notifyEvent(evt);
        }
    }
}

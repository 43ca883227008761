// Stand-in for the event bus's dispatcher: keeps each subscriber's handler and the message types it takes, and hands messages on.
package tv.athena.core.sly;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SlyBridge {
    private static final String BINDER_SUFFIX = "$$SlyBinder";
    private static final String BINDING_ANNOTATION = "MessageBinding";

    /** What a subscriber's binder gives the bus: the message types it takes, and the handling of one. */
    public interface IMessageHandler {
        ArrayList<? extends MessageInfo> messages();

        void handlerMessage(Message message);
    }

    /** One message type a handler takes; on the main thread or not, after a delay in milliseconds. */
    public static class MessageInfo {
        public final Class<?> messageClass;
        public final boolean mainThread;
        public final boolean sticky;
        public final long delay;

        public MessageInfo(Class<?> messageClass, boolean mainThread, boolean sticky, long delay) {
            this.messageClass = messageClass;
            this.mainThread = mainThread;
            this.sticky = sticky;
            this.delay = delay;
        }
    }

    public static class MessageEntry extends MessageInfo {
        public MessageEntry(Class<?> messageClass, boolean mainThread, boolean sticky, long delay) {
            super(messageClass, mainThread, sticky, delay);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Object, IMessageHandler> handlers = new IdentityHashMap<>();

    /** Subscribes target through its binder `<Class>$$SlyBinder`, or else through its methods marked as message bindings. */
    public void register(Object target) {
        synchronized (handlers) {
            if (handlers.containsKey(target)) {
                return;
            }
        }
        IMessageHandler handler = binderOf(target);
        if (handler == null) {
            handler = ReflectiveHandler.of(target);
        }
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            handlers.put(target, handler);
        }
    }

    public void unregister(Object target) {
        synchronized (handlers) {
            handlers.remove(target);
        }
    }

    public void dispatch(SlyMessage message) {
        List<IMessageHandler> snapshot;
        synchronized (handlers) {
            snapshot = new ArrayList<>(handlers.values());
        }
        for (IMessageHandler handler : snapshot) {
            for (MessageInfo info : handler.messages()) {
                if (info.messageClass.isInstance(message)) {
                    deliver(handler, info, message);
                    break;
                }
            }
        }
    }

    private void deliver(IMessageHandler handler, MessageInfo info, SlyMessage message) {
        Runnable task = () -> {
            Message msg = Message.obtain();
            msg.obj = message;
            handler.handlerMessage(msg);
        };
        if (info.delay > 0) {
            mainHandler.postDelayed(task, info.delay);
        } else if (info.mainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task);
        } else {
            task.run();
        }
    }

    private IMessageHandler binderOf(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(c.getName() + BINDER_SUFFIX, true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Constructor<?> ctor : binder.getDeclaredConstructors()) {
                Class<?>[] types = ctor.getParameterTypes();
                if (types.length == 2 && types[0].isInstance(target) && types[1] == SlyBridge.class) {
                    try {
                        ctor.setAccessible(true);
                        return (IMessageHandler) ctor.newInstance(target, this);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot build " + binder.getName(), e);
                    }
                }
            }
        }
        return null;
    }

    /** Hands a message to each one-argument method of the target that is marked as a message binding and takes it. */
    private static final class ReflectiveHandler implements IMessageHandler {
        private final Object target;
        private final List<Method> methods;
        private final ArrayList<MessageInfo> infos = new ArrayList<>();

        private ReflectiveHandler(Object target, List<Method> methods) {
            this.target = target;
            this.methods = methods;
            for (Method m : methods) {
                infos.add(new MessageInfo(m.getParameterTypes()[0], true, false, 0L));
            }
        }

        static ReflectiveHandler of(Object target) {
            List<Method> methods = new ArrayList<>();
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getParameterTypes().length == 1 && isBinding(m)) {
                        m.setAccessible(true);
                        methods.add(m);
                    }
                }
            }
            return methods.isEmpty() ? null : new ReflectiveHandler(target, methods);
        }

        private static boolean isBinding(Method m) {
            for (Annotation a : m.getAnnotations()) {
                if (a.annotationType().getSimpleName().equals(BINDING_ANNOTATION)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public ArrayList<MessageInfo> messages() {
            return infos;
        }

        @Override
        public void handlerMessage(Message message) {
            for (Method m : methods) {
                if (m.getParameterTypes()[0].isInstance(message.obj)) {
                    try {
                        m.invoke(target, message.obj);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot deliver to " + m, e);
                    }
                }
            }
        }
    }
}

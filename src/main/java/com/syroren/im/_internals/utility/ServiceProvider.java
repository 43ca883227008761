package com.syroren.im._internals.utility;

import androidx.annotation.NonNull;

import com.syroren.im.Error;
import com.syroren.im.model.completion.OnFailure;
import com.syroren.im.model.completion.OnSuccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK's services: loaded once by init, opened in their sort order before login and closed on
 * logout. A service is found by any type it implements.
 */
public final class ServiceProvider {

    public interface Service {
        void initService();

        void openService(@NonNull HMRCompletion completion);

        void closeService();

        int serviceSort();
    }

    /**
     * The services of the SDK, under the package that init names.
     */
    private static final String[] SERVICES = {
            "db.DBService",
            "_internals.ChannelStateServiceImpl",
            "_internals.ChatServiceImpl",
            "_internals.ChatUpgradeService",
            "_internals.ChatStoreServiceImpl",
    };

    private static final List<Service> services = new ArrayList<>();

    private ServiceProvider() {
    }

    public static synchronized void loadServicesIfNeeded(String packageName) {
        if (!services.isEmpty()) {
            return;
        }
        for (String name : SERVICES) {
            try {
                services.add((Service) Class.forName(packageName + "." + name).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Hummer service " + name + " cannot be loaded", e);
            }
        }
        Collections.sort(services, new Comparator<Service>() {
            @Override
            public int compare(Service a, Service b) {
                return a.serviceSort() - b.serviceSort();
            }
        });
        for (Service service : services) {
            service.initService();
        }
    }

    public static synchronized <T> T get(Class<T> type) {
        for (Service service : services) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        return null;
    }

    /**
     * Opens the services one after another; the first failure ends it.
     */
    public static void openServices(HMRCompletion completion) {
        List<Service> list;
        synchronized (ServiceProvider.class) {
            list = new ArrayList<>(services);
        }
        openFrom(list, 0, completion);
    }

    private static void openFrom(final List<Service> list, final int index, final HMRCompletion completion) {
        if (index >= list.size()) {
            CompletionUtils.dispatchSuccess(completion);
            return;
        }
        list.get(index).openService(new HMRCompletion(completion.getRequestId())
                .onSuccess(new OnSuccess() {
                    @Override
                    public void onSuccess() {
                        openFrom(list, index + 1, completion);
                    }
                })
                .onFailure(new OnFailure() {
                    @Override
                    public void onFailure(Error error) {
                        CompletionUtils.dispatchFailure(completion, error);
                    }
                }));
    }

    public static void closeServices() {
        List<Service> list;
        synchronized (ServiceProvider.class) {
            list = new ArrayList<>(services);
        }
        for (Service service : list) {
            service.closeService();
        }
    }
}

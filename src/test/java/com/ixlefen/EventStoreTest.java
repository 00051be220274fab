package com.ixlefen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventStoreTest {
    static class Ping {
    }

    static class SubPing extends Ping {
    }

    static class Listener {
        final List<String> received = new ArrayList<>();

        @Subscribe public void a(Ping e) { received.add("Subscribe"); }
        @EventSubscribe public void b(Ping e) { received.add("EventSubscribe"); }
        @EventSubscriber public void c(Ping e) { received.add("EventSubscriber"); }
        @SubscribeEvent public void d(Ping e) { received.add("SubscribeEvent"); }
        @BusSubscribe public void e(Ping e) { received.add("BusSubscribe"); }
        @BusSubscriber public void f(Ping e) { received.add("BusSubscriber"); }
        @EventHandler public void g(Ping e) { received.add("EventHandler"); }
        @EventReceiver public void h(Ping e) { received.add("EventReceiver"); }
        @FusionSubscriber public void i(Ping e) { received.add("FusionSubscriber"); }
        @OnEvent public void j(Ping e) { received.add("OnEvent"); }
        @Subscribe public void other(String e) { received.add("String"); }
        public void notSubscribed(Ping e) { received.add("none"); }
    }

    @Test
    public void postedEventReachesSubscriberOfEachAnnotationName() {
        Listener listener = new Listener();
        BusProvider.getStore().register(listener);
        BusProvider.getInstance().post(new SubPing());
        EventBus.getStore().unregister(listener);
        BusProvider.getDefault().postEvent(new Ping());

        List<String> expected = new ArrayList<>(List.of("Subscribe", "EventSubscribe", "EventSubscriber",
                "SubscribeEvent", "BusSubscribe", "BusSubscriber", "EventHandler", "EventReceiver",
                "FusionSubscriber", "OnEvent"));
        List<String> received = new ArrayList<>(listener.received);
        received.sort(null);
        expected.sort(null);
        assertEquals(expected, received);
    }
}

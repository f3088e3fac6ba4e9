package com.weldeto.wellness;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test's app under the host, against the stub server, with WeChat present. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostCase {
    protected Host host;

    @Before
    public void startHost() throws Exception {
        host = new Host();
        FakeWeChat.install();
    }

    /** Each expected line ("id: text", or "toast: text") is on the screen. */
    protected void assertShows(String... lines) {
        String screen = host.screen();
        for (String line : lines) {
            assertTrue("expected " + line + " in\n" + screen, screen.contains(" " + line + "\n"));
        }
    }
}

package com.tm.clubhouse;

import org.junit.After;
import org.junit.Before;

/** What each room job test starts and ends with: the app pointed at the backend stand-in; no room left open. */
abstract class RoomJobs {

    @Before
    public void setUp() {
        AppHost.install();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the next test starts outside any room.
        RoomHost.closeRooms();
    }
}

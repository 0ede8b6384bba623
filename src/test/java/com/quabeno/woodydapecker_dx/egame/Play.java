package com.quabeno.woodydapecker_dx.egame;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main class: runs PlaySession (a Robolectric-run method) through JUnit, which
 * launches the game and reads commands from standard input. See README, "Start command".
 */
public class Play {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(PlaySession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

package com.quabeno.woodydapecker_dx.egame;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's session (run by Play, not by the test suite): launches the game through
 * GameDriver, then reads one command a line from standard input until quit or end of input:
 * show | tap X Y | tap NAME | drag X1 Y1 X2 Y2 | wait S | back | quit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySession {
    @Test
    public void play() throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        GameDriver d;
        try {
            d = GameDriver.launch();
        } catch (RuntimeException e) {
            out.println("error: the game did not start: " + trace(e));
            throw e;
        }
        out.println("ready: commands are show, tap X Y, tap NAME, drag X1 Y1 X2 Y2, wait S, back, quit");
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            String[] w = line.split("\\s+");
            try {
                switch (w[0]) {
                    case "quit":
                    case "exit":
                        return;
                    case "show":
                        out.print(d.show());
                        break;
                    case "tap":
                        if (w.length == 3 && isNumber(w[1]) && isNumber(w[2])) {
                            d.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                            out.println("ok");
                        } else if (w.length >= 2) {
                            String name = line.substring(line.indexOf(' ') + 1).trim();
                            String r = d.tap(name);
                            out.println(r != null ? r : "error: no visible menu item or dialog button " + name);
                        } else {
                            out.println("error: tap X Y | tap NAME");
                        }
                        break;
                    case "drag":
                        if (w.length == 5) {
                            d.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
                            out.println("ok");
                        } else {
                            out.println("error: drag X1 Y1 X2 Y2");
                        }
                        break;
                    case "wait":
                        if (w.length == 2 && isNumber(w[1])) {
                            d.waitSeconds(Double.parseDouble(w[1]));
                            out.println("ok");
                        } else {
                            out.println("error: wait S");
                        }
                        break;
                    case "back":
                        d.back();
                        out.println("ok");
                        break;
                    default:
                        out.println("error: unknown command " + w[0]);
                }
            } catch (RuntimeException e) {
                out.println("error: the game threw " + trace(e));
            }
        }
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String trace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}

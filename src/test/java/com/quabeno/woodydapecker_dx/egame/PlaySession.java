package com.quabeno.woodydapecker_dx.egame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's session (run by Play, not by the test suite): launches the game through
 * GameDriver, then reads one command a line from standard input until quit or end of input:
 * show | tap X Y | tap NAME | drag X1 Y1 X2 Y2 | wait S | back | quit.
 * Like a phone's storage, the game's saved preferences outlive the session: they are kept in
 * target/play-state and put back before the next launch (delete it for a first launch).
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySession {
    @Test
    public void play() throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8")); // the game's own prints
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        File state = new File("target/play-state");
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copyXml(state, prefs);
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
                        copyXml(prefs, state);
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
            copyXml(prefs, state); // after every command: the exit dialog's yes ends the process at once
        }
    }

    /** Copies the *.xml files of one folder into another (made if needed); errors are reported, not thrown. */
    private static void copyXml(File from, File to) {
        File[] files = from.listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) return;
        try {
            Files.createDirectories(to.toPath());
            for (File f : files) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            System.err.println("play: cannot copy saved state from " + from + " to " + to + ": " + e);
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

package com.valrarel.mmheartfont2;

// The main module. The activities find it by reflection to run the process globals.
public class main {
    private static boolean processGlobalsRun = false;

    // Runs the process globals of each module once per process
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                xiaomi._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}

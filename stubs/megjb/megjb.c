/*
 * Stand-in for megjb, the billing SDK's native library. CmgameApplication loads it with
 * System.loadLibrary("megjb") at start-up; the build compiles this file into
 * target/native/libmegjb.so so that the load succeeds. It holds nothing.
 */

/*
 * Stand-in for libc++_shared, the C++ runtime LibVLC.loadLibraries() loads first (not the real
 * library): the stand-in player (vlcjni.c) needs none.
 */

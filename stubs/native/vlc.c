/*
 * Stand-in for libvlc (not the real library): LibVLC.loadLibraries() loads it before libvlcjni;
 * all the stand-in player needs is in vlcjni.c.
 */

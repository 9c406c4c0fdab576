/*
 * Stand-in for SinVoice's native library libsinvoice.so (the device's ARM library; it turns text into sound and
 * back). PengYiPengActivity loads it in a static block; the SinVoice stand-in classes in stubs/android call no
 * native code, so this library is empty. Built for the x86-64 Linux host JVM (surefire's java.library.path):
 *   gcc -shared -fPIC -nostdlib -Wl,-s -Wl,--build-id=none -Wl,-z,noseparate-code -Wl,-z,max-page-size=4096 \
 *       -o libsinvoice.so sinvoice.c
 */

/*
 * Stand-in for SinVoice's native library libsinvoice.so (the device's library that turns text into sound and back).
 * PengYiPengActivity loads it in a static block; the SinVoice stand-in classes in stubs/android call no native code,
 * so this library is empty. The build compiles it for the host JVM (pom.xml, execution native-stand-ins) into
 * target/native, which surefire's java.library.path names.
 */

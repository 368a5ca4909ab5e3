/*
 * On Windows, the first call to prepare on each thread runs a 4096-level recursion, sets a
 * thread-local flag for that thread and adds one to a shared counter that preparedThreads reads.
 */
package dev.brabezo.client;

import java.util.concurrent.atomic.AtomicInteger;

public final class WindowsShaderStackGuard {
   private static final boolean WINDOWS = System.getProperty("os.name", "").startsWith("Windows");
   private static final ThreadLocal<Boolean> READY = ThreadLocal.withInitial(() -> false);
   private static volatile long sink;
   private static final AtomicInteger PREPARED = new AtomicInteger();

   private WindowsShaderStackGuard() {
   }

   public static void prepare() {
      // Non-Windows systems and threads already prepared skip the work, so the counter rises at
      // most once per thread.
      if (WINDOWS && !READY.get()) {
         sink = touch(4096, 1L);
         READY.set(true);
         PREPARED.incrementAndGet();
      }
   }

   public static int preparedThreads() {
      return PREPARED.get();
   }

   // Recurses deeply once per thread so the stack pages are touched before shader compilation.
   private static long touch(int depth, long value) {
      if (depth == 0) {
         return value;
      }
      long a = value + depth;
      long b = value ^ depth;
      long c = value * 3L + 7L;
      long d = value + 11L;
      // The return value depends on every level's locals, so each level stays on the stack until
      // its nested call returns.
      return touch(depth - 1, a + b + c + d) ^ a ^ b ^ c ^ d;
   }
}

package com.fs.finger.print.scanner.lock;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

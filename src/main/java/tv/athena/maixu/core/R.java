package tv.athena.maixu.core;

public final class R {
  private R() {
  }
}

package tv.athena.maixu.api;

public final class R {
  private R() {
  }
}

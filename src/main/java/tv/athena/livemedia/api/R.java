package tv.athena.livemedia.api;

public final class R {
  private R() {
  }
}

package tv.athena.streammanager.api;

public final class R {
  private R() {
  }
}

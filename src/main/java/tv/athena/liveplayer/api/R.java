package tv.athena.liveplayer.api;

public final class R {
  private R() {
  }
}

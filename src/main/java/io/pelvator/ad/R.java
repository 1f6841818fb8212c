package io.pelvator.ad;

public final class R {
    private R() {}
}

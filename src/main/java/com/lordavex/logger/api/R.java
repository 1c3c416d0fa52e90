package com.lordavex.logger.api;

public final class R {
    private R() {
    }
}

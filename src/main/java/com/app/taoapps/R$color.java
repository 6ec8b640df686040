package com.app.taoapps;

public final class R$color {
}

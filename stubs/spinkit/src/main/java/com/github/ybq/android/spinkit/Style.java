// Stand-in for the unserved Android-SpinKit library: only the members this app calls.
package com.github.ybq.android.spinkit;

/** The indicator styles the app asks SpriteFactory for. */
public enum Style {
    CIRCLE
}

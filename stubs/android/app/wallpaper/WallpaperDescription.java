package android.app.wallpaper;

/**
 * Stand-in, on the test class path only, for an Android SDK 36 class that android-all 15 lacks.
 * Robolectric 4.18.1's WallpaperManager shadow names it, so WallpaperManager would fail to load
 * without it. Nothing calls it.
 */
public final class WallpaperDescription {
}

package com.gardavel.music;

/**
 * Hand-written counterpart of Hilt's generated injector interface: Hilt_MainActivity casts its
 * activity component to it and then injects the fields itself.
 */
public interface MainActivity_GeneratedInjector {
}

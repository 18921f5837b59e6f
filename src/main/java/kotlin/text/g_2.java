package kotlin.text;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members of its own and only joins Collection with KMappedMarker.
 */
public interface g_2 extends Collection, KMappedMarker {
}

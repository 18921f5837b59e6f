package kotlin.text;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members of its own and only joins Collection with KMappedMarker.
 */
public interface ReadOnlyCollection extends Collection, KMappedMarker {
}

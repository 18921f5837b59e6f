package kotlin.text;

import java.util.Collection;

/**
 * Declares no members of its own and only joins Collection with k2.a_2.
 */
public interface g_2 extends Collection, k2.a_2 {
}

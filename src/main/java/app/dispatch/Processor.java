package app.dispatch;

import q2.G_2;

/**
 * Base for transforms; each subclass defines what process returns.
 */
public abstract class Processor {
    public abstract Object process(Object object);

    @Override
    public String toString() {
        return G_2.a(this) + "@" + G_2.b(this);
    }
}

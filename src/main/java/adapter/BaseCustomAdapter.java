/*
 * Abstract subclass of BaseAdapter that declares no members of its own.
 */
package adapter;

import android.widget.BaseAdapter;

public abstract class BaseCustomAdapter extends BaseAdapter {
}
